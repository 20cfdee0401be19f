/*
 * Lays a SourceOrderTabView over the whole frame and puts a draggable floating image button above
 * it in the bottom-right corner. Everything is built in the constructor. The two public fields
 * expose the tab view and the button. Button clicks go to a DispatchingClickListener built with
 * the same context.
 */
package ui.sourceorder;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torteren.cargo.R;
import com.torteren.qcui.view.DragFloatingImageButton;

import app.listener.DispatchingClickListener;
import app.skin.SkinManager;
import app.util.AppUtils;

public class OrderListContainer extends FrameLayout {

    public static final int DEFAULT_TYPE = 0;

    public SourceOrderTabView listView;

    public DragFloatingImageButton floatingButton;

    public OrderListContainer(Context context) {
        super(context, null, 0);

        listView = new SourceOrderTabView(context);
        addView(listView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        floatingButton = new DragFloatingImageButton(context, null);
        // The icon is set through the skin manager under the "src" attribute instead of directly
        // on the button.
        SkinManager.Holder.instance.applyResourceAttr(
                floatingButton, "src", R.drawable.icon_shipping_publish_floating);
        floatingButton.setExtraHeight(AppUtils.getDimensionPx(R.dimen.halfTabHeight));
        floatingButton.setOnClickListener(new DispatchingClickListener(
                context, 12));

        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The button is added after the tab view, so the frame draws it on top. Right and bottom
        // gravity with equal margins keep it inset from that corner.
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        int margin = AppUtils.getDimensionPx(R.dimen.defaultPadding);
        params.setMargins(margin, margin, margin, margin);
        addView(floatingButton, params);
    }
}
