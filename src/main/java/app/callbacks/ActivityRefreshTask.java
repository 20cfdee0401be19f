/*
 * Runnable whose run() dismisses the loading dialog on the activity held in its final field, which
 * the constructor sets once.
 */
package app.callbacks;

import com.torteren.cargo.activity.BaseWeChatShareActivity;

/**
 * 界面取消加载
 */
public final class ActivityRefreshTask implements Runnable {

    public final BaseWeChatShareActivity activity;   //目标Activity

    @Override
    public final void run() {
        activity.dismissLoadingDialog();
    }

    public ActivityRefreshTask(BaseWeChatShareActivity activity) {
        this.activity = activity;
    }
}
