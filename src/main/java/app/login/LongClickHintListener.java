package app.login;

import android.view.View;

import app.util.AppUtils;

public final class LongClickHintListener implements View.OnLongClickListener {

    /**
     * Holds no state, so this one shared instance serves every view.
     */
    public static final LongClickHintListener INSTANCE = new LongClickHintListener();

    @Override
    public final boolean onLongClick(View view) {

        AppUtils.copyToClipboard(AppUtils.getString2(2131755086));

        // Returning true consumes the long press, so no click follows it.
        return true;
    }

}
