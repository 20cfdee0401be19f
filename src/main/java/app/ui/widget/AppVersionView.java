/*
 * Full-screen update prompt: showUpdate fills the tip text, wires the cancel and confirm buttons
 * and shows the view in a non-cancelable dialog, and confirm goes to UpdateClickListener, which
 * may start ApkDownloadThread. The download thread and this view share the public fields appUrl,
 * apkPath, apkFile, progress and cancelled; the thread writes them off the main thread and reports
 * through handler. ProgressHandler applies progress to the bar and percentage text and, on
 * completion, posts apkPath to LiveDataBus under "INSTALL_APK". Detaching dismisses the dialog and
 * drops queued handler messages.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.invoice.InvoiceClickHandler;
import app.util.DialogFactory;

import com.torteren.qcui.R;
import com.torteren.qcui.bean.AppVersionInfo;
import com.torteren.qcui.util.LiveDataBus;

import java.io.File;
import java.lang.ref.WeakReference;

public class AppVersionView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Checked by ApkDownloadThread after each written chunk; true stops the download loop.
     */
    public boolean cancelled = false;
    /**
     * Created during field initialisation, so the handler is bound to the Looper of the thread
     * that constructs this view.
     */
    public Handler handler = new ProgressHandler(this);
    /**
     * Percentage from 0 to 100, written by the download thread and read by ProgressHandler on the
     * handler thread.
     */
    public int progress;
    public RelativeLayout progressContainer;
    public Dialog dialog;
    public String appUrl;
    public String apkPath;
    public File apkFile;

    public TextView tipText;
    public TextView cancelText;
    public TextView confirmText;
    public ProgressBar progressBar;
    public TextView progressText;

    public View.OnClickListener externalListener;

    /**
     * Exceptions from dismiss are logged and swallowed, so callers such as onDetachedFromWindow
     * and UpdateClickListener can call this whatever state the dialog is in.
     */
    public void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AppVersionView(Context context) {
        super(context, null, DEFAULT_VALUE);
        inflate(context, R.layout.popup_app_version, this);
        tipText = findViewById(R.id.tv_version_tip);
        cancelText = findViewById(R.id.tv_version_cancel);
        confirmText = findViewById(R.id.tv_version_confirm);
        progressBar = findViewById(R.id.progress);
        progressText = findViewById(R.id.tv_progress);
        progressContainer = findViewById(R.id.progress_container);
    }

    /**
     * Repeated calls rebind the listeners and text each time, but a new dialog is created only
     * when none exists or the current one is not showing.
     */
    public void showUpdate(AppVersionInfo versionInfo, View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        appUrl = versionInfo.getAppurl();
        externalListener = confirmListener;
        tipText.setText(versionInfo.getContent());
        cancelText.setOnClickListener(new InvoiceClickHandler(
                this, cancelListener, 2));
        // Visibility is only ever set to VISIBLE here, so for a forced update the cancel button
        // keeps whatever visibility the layout gave it.
        if (!versionInfo.isForce()) cancelText.setVisibility(View.VISIBLE);
        confirmText.setOnClickListener(new UpdateClickListener(
                this, versionInfo, confirmListener));
        if (dialog == null || (!dialog.isShowing())) {
            try {
                dialog = DialogFactory.createFullScreenDialog(getContext(), this);
                // Not cancelable, so the back key and outside taps do not close the prompt; only
                // the buttons or dismissDialog do.
                dialog.setCancelable(false);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        dismissDialog();
        // After the dialog is dismissed and the view detached, pending progress and completion
        // messages are removed so none reach a detached view.
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static and holding only a WeakReference, so messages waiting in the queue do not keep the
     * view alive.
     */
    public static class ProgressHandler extends Handler {
        public WeakReference<AppVersionView> popupRef;

        public ProgressHandler(AppVersionView appVersionView) {
            popupRef = new WeakReference<>(appVersionView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (popupRef == null) return;
            AppVersionView popup = popupRef.get();
            if (popup == null) return;
            if (msg.what == 1) {// 更新进度条
                // The value is read when the message is handled, not when it was sent, so several
                // queued messages all show the latest progress.
                int percent = popup.progress;
                popup.progressText.setText(percent + "%");
                popup.progressBar.setProgress(popup.progress);
            } else if (msg.what == 2) {// 下载完成
                LiveDataBus.get().with("INSTALL_APK", String.class).postValue(popup.apkPath);
            }
        }
    }
}
