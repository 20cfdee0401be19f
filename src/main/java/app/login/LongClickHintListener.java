/*
 * A single shared long-press listener that copies the app's ICP number string to the clipboard.
 */
package app.login;

import android.view.View;

import app.util.AppUtils;
import com.torteren.cargo.R;

public final class LongClickHintListener implements View.OnLongClickListener {

    public static final LongClickHintListener INSTANCE = new LongClickHintListener();

    @Override
    public final boolean onLongClick(View view) {

        AppUtils.copyToClipboard(AppUtils.getString2(R.string.app_icp_number));

        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

}
