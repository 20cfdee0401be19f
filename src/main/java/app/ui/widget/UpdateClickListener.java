/*
 * Confirm handler for the update prompt. For four recognised device brand strings it opens the
 * app's store page through MarketUtils, but only when the version info's flag for that brand
 * equals 1. If no store page opened, an empty appUrl dismisses the dialog and calls
 * confirmListener. Otherwise the prompt switches to a progress state and ApkDownloadThread starts
 * downloading from appUrl.
 */
package app.ui.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.util.AppUtils;
import app.util.MarketUtils;

import com.torteren.qcui.R;
import com.torteren.qcui.bean.AppVersionInfo;

import java.util.Objects;

public final class UpdateClickListener implements View.OnClickListener {
    public final AppVersionView popupView;
    public final AppVersionInfo versionInfo;
    public final View.OnClickListener confirmListener;

    @Override
    public final void onClick(View view) {
        AppVersionView popupView = this.popupView;
        AppVersionInfo versionInfo = this.versionInfo;
        View.OnClickListener confirmListener = this.confirmListener;
        Objects.requireNonNull(popupView);
        boolean launched = false;
        // Compared exactly against lower-case strings; any other or empty brand goes straight to
        // the URL path.
        String brand = MarketUtils.getBrand();
        if (!TextUtils.isEmpty(brand)) {
            if ("oppo".equals(brand)) {
                versionInfo.getOppops();
                if (versionInfo.getOppops() == 1) {
                    // launched takes launchMarket's result, so a store launch that fails falls
                    // back to the URL path below.
                    launched = MarketUtils.launchMarket(popupView.getContext(), popupView.getContext().getPackageName());
                }
            } else if ("vivo".equals(brand)) {
                versionInfo.getVivops();
                if (versionInfo.getVivops() == 1) {
                    launched = MarketUtils.launchMarket(popupView.getContext(), popupView.getContext().getPackageName());
                }
            } else if ("huawei".equals(brand)) {
                versionInfo.getHuaweips();
                if (versionInfo.getHuaweips() == 1) {
                    launched = MarketUtils.launchMarket(popupView.getContext(), popupView.getContext().getPackageName());
                }
            } else if ("xiaomi".equals(brand)) {
                versionInfo.getXiaomips();
                if (versionInfo.getXiaomips() == 1) {
                    launched = MarketUtils.launchMarket(popupView.getContext(), popupView.getContext().getPackageName());
                }
            }
        }
        if (!launched) {
            if (TextUtils.isEmpty(popupView.appUrl)) {
                popupView.dismissDialog();
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
            } else if (TextUtils.isEmpty(popupView.appUrl)) {
                View.OnClickListener onClickListener = popupView.externalListener;
                popupView.dismissDialog();
                if (onClickListener != null) {
                    onClickListener.onClick(popupView);
                }
            } else {
                // Progress state: the bar container is shown, confirm is hidden and the tip shows
                // the downloading text aligned left. Hiding confirm keeps a second tap from
                // starting another thread, while cancel is left as it was.
                popupView.progressContainer.setVisibility(View.VISIBLE);
                popupView.confirmText.setVisibility(View.GONE);
                popupView.tipText.setGravity(Gravity.LEFT);
                popupView.tipText.setText(AppUtils.getString(R.string.downloading));
                new ApkDownloadThread(popupView).start();
            }
        }
    }

    public UpdateClickListener(AppVersionView appVersionView, AppVersionInfo appVersionInfo, View.OnClickListener onClickListener) {
        this.popupView = appVersionView;
        this.versionInfo = appVersionInfo;
        this.confirmListener = onClickListener;
    }
}
