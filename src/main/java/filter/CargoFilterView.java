/*
 * Extends BaseSelectFilterView with a three-column vertical staggered grid of text tags, added
 * hidden to the superclass container. ValueTagAdapter renders the tags and sends a clicked tag's
 * text back to this view's setValue. onShown is an empty hook that runs each time this view
 * reports a change to VISIBLE.
 */
package filter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torteren.cargo.R;
import com.torteren.cargo.view.filter.BaseSelectFilterView;

import app.util.AppUtils;

public class CargoFilterView extends BaseSelectFilterView {

    public StatusViewAdapter listView;

    public CargoFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CargoFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The field is typed as StatusViewAdapter but holds a ValueTagAdapter bound to this view
        // for click callbacks.
        listView = new ValueTagAdapter(this, context);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off, so the grid does not take part in nested scrolling with
        // its parent.
        listView.setNestedScrollingEnabled(false);
        SpacingDecoration decoration = new SpacingDecoration(8);
        listView.addItemDecoration(decoration);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        // Left, top and right margins come from dimension resources, and the bottom margin is 0.
        // Width is MATCH_PARENT and height is WRAP_CONTENT.
        layoutParams.setMargins(AppUtils.getDimensionPx(R.dimen.horizontal_padding), AppUtils.getDimensionPx(R.dimen.vertical_padding_default), AppUtils.getDimensionPx(R.dimen.horizontal_padding), 0);
        // The list starts hidden. container comes from the superclass.
        listView.setVisibility(GONE);
        container.addView(listView, layoutParams);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires for changes on ancestors, so onShown can run when a
        // parent becomes visible.
        if (visibility == VISIBLE) {
            onShown();
        }

    }

    public void onShown() {

    }

    /**
     * Gives every item a fixed 8 px on each side whatever its position, so neighbouring items end
     * up 16 px apart.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        public SpacingDecoration(int d) {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int top = 8;
            int left = 8;
            int bottom = 8;
            int right = 8;

            outRect.left = left;
            outRect.right = right;
            outRect.bottom = bottom;
            outRect.top = top;
        }
    }

}
