/*
 * Enlarges targetView's touch area by expandPx on every side and installs it as parentView's
 * TouchDelegate.
 */
package app.list;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchAreaExpander implements Runnable {
	public final View targetView;
	public final int expandPx;
	public final View parentView;

	public TouchAreaExpander(View targetView, int expandPx, View parentView) {
		this.targetView = targetView;
		this.expandPx = expandPx;
		this.parentView = parentView;
	}

	@Override
	public final void run() {
		// 向四周扩大 targetView 的点击区域
		Rect rect = new Rect();
		// getHitRect gives bounds in the direct parent's coordinates and is empty before layout,
		// so run this after layout.
		targetView.getHitRect(rect);
		rect.top -= expandPx;
		rect.bottom += expandPx;
		rect.left -= expandPx;
		rect.right += expandPx;
		// setTouchDelegate replaces any delegate already on parentView.
		parentView.setTouchDelegate(new TouchDelegate(rect, targetView));
	}
}
