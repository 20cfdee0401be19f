/*
 * Reports the clicked row position to the caller's listener, then closes the popup if it is still
 * showing.
 */
package app.util;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.torteren.qcui.listener.OnItemClickListener;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final OnItemClickListener listener;
    public final ListPopupWindow popupWindow;

    // 构造函数
    public PopupItemClickListener(OnItemClickListener listener, ListPopupWindow popupWindow) {
        this.listener = listener;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final OnItemClickListener listener = this.listener;
        final ListPopupWindow popupWindow = this.popupWindow;

        if (listener != null) {
            listener.onItemClick(position);
        }

        // The listener runs first, so it sees the popup still open; dismiss runs only if it is
        // still showing, since the listener may already have closed it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
