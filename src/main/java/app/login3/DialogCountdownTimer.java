/*
 * Countdown that rewrites the dialog's right button label with the seconds remaining and, at the
 * end, dismisses the owner's countdownDialog and calls onCountdownFinished. It does neither once
 * owner.cancelled is true.
 */
package app.login3;

import android.os.CountDownTimer;

import com.torteren.qcui.R;

import app.popup.ConfirmPopupView;
import app.util.AppUtils;

// 弹窗倒计时
public class DialogCountdownTimer extends CountDownTimer {
    public final BaseFindPswView owner;
    public final ConfirmPopupView dialogView;

    public DialogCountdownTimer(BaseFindPswView owner, long millisInFuture, long countDownInterval, ConfirmPopupView dialogView) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.dialogView = dialogView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (owner.cancelled) return;

        // Integer division plus one rounds up, so 1500 ms left shows 2 and 400 ms left shows 1.
        long seconds = millisUntilFinished / 1000 + 1;
        String text = String.format(AppUtils.getString2(R.string.tip_go_to_home), "" + seconds);
        dialogView.setRightButtonText(text);
    }

    @Override
    public void onFinish() {
        if (owner.cancelled) return;

        // 关闭弹窗
        if (owner.countdownDialog != null) {
            owner.countdownDialog.dismiss();
        }
        // 执行跳转或操作
        owner.onCountdownFinished();
    }
}
