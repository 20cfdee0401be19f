/*
 * Vertical text list that inflates its own layout and adds a BaseRecyclerView list with dividers,
 * created by DelegateListAdapter. Row views and clicks come back to this view through createView
 * and onItemClick, which subclasses override. setDataList also resizes the list so that long lists
 * scroll within half the screen.
 */
package app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppUtils;
import app.util.ScreenUtils;

import com.torteren.qcui.R;

import java.util.List;

/**
 * 基于RecyclerView封装的文本列表
 * 支持自定义View展示和默认展示样式
 *
 * @param <T> 数据类型
 */
public class TextListView<T> extends FrameLayout {
    /**
     * Despite its name, this object is the list view itself; it is added as a child of the
     * container.
     */
    public BaseListAdapter adapter;

    public TextListView(Context context) {
        super(context, null, 0);
        FrameLayout.inflate(context, R.layout.layout_text_list, this);

        LinearLayout containerLayout = (LinearLayout) findViewById(R.id.text_recycler_container);
        adapter = new DelegateListAdapter(this, context);
        DividerItemDecoration dividerLine = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = AppUtils.getDrawable(R.drawable.shape_recycler_driver);
        if (drawable == null) {
            // Construction fails if the divider drawable cannot be loaded.
            throw new IllegalArgumentException("Drawable cannot be null.");
        } else {
            dividerLine.setDrawable(drawable);
            adapter.addItemDecoration(dividerLine);
        }
        adapter.setLinearManagerOrientation(LinearLayoutManager.VERTICAL);

        containerLayout.addView(adapter);
    }

    private void setListMaxHeight(int heightPx) {
        // Replaces the list's layout params with full width (-1) and the given height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, heightPx);
        adapter.setLayoutParams(params);
    }

    public void setDataList(List<T> list) {
        adapter.setDataList(list);
        // A null list counts as 0 items and so gets wrap-content height.
        int listSize = 0;
        if (list != null) {
            listSize = list.size();
        }
        // 超过6条时限制为屏幕高度的一半
        if (listSize > 6) {
            // Example: 7 items on a screen 2000 px tall give a height of 1000 px; 6 or fewer items
            // use wrap content (-2).
            setListMaxHeight(ScreenUtils.getScreenHeight(getContext()) / 2);
        } else {
            setListMaxHeight(-2);
        }
    }

    /**
     * Returning null selects the default row view; subclasses override this and onItemClick to
     * customize rows.
     */
    public View createView(int viewType) {
        return null;
    }

    public void onItemClick(View itemView, T data) {

    }
}
