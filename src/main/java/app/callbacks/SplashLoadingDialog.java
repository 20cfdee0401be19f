package app.callbacks;

import android.content.Context;

import com.torteren.cargo.activity.SplashActivity;
import com.torteren.qcui.util.LiveDataBus;

import app.api.CargoApi;
import app.login2.AgreementDialog;

/**
 * 应用协议弹窗，确认后才真正进入业务初始化。
 * Agreement dialog that blocks real bootstrapping until the privacy policy is accepted.
 */
public class SplashLoadingDialog extends AgreementDialog {

    public final SplashActivity activity;

    /**
     * @param activity 启动驱动的 Activity
     * @param context  当前上下文
     */
    public SplashLoadingDialog(SplashActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Acceptance is recorded before startup data loads and before the "initSdk" event is posted.
     */
    @Override
    public void agree() {
        CargoApi.getInstance().setPrivacyAccepted(true);
        // Clearing the field after dismiss means a repeated agree does not dismiss the dialog
        // twice.
        if (activity.splashDialog != null) {
            activity.splashDialog.dismiss();
            activity.splashDialog = null;
        }
        activity.loadStartupData();
        LiveDataBus.get().with("initSdk").postValue(true);
    }
}
