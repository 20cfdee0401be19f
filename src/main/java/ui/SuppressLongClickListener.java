/*
 * One shared listener that consumes every long click by returning true, so no other long-click
 * handling follows.
 */
package ui;

import android.view.View;

public final class SuppressLongClickListener implements View.OnLongClickListener {
    public static final SuppressLongClickListener instance = new SuppressLongClickListener();

    // 拦截长按事件
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
