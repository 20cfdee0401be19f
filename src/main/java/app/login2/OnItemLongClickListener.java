/*
 * Callback for a long press on a list row, receiving the pressed view and that row's data.
 */
package app.login2;

import android.view.View;

public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(View v, T data);
}
