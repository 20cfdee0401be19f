/*
 * Starts the activity's search when the keyboard reports the search action or an Enter key.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.torteren.cargo.activity.BaseSearchActivity;

/**
 * 搜索输入框的键盘动作监听
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final BaseSearchActivity activity;

    public SearchEditorActionListener(BaseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled;
        // 3: IME_ACTION_SEARCH, 66: KEYCODE_ENTER
        if (actionId != 3 && (event == null || event.getKeyCode() != 66)) {
            handled = false;
        } else {
            // Enter delivers both a down and an up event. Searching only on ACTION_DOWN, or when
            // there is no event, runs the search once, while returning true consumes both events.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.doSearch();
            }
            handled = true;
        }
        return handled;
    }
}
