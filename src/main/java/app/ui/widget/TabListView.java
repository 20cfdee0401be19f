/*
 * Vertical menu of full-width text rows built from a TabBean list. setViewItems clears the rows,
 * adds one row per usable tab wired to a ShareAndDetailClickListener, then appends a cancel row
 * wired to MenuClickListener. addTabView builds and styles each row.
 */
package app.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.action.MenuClickListener;
import app.callbacks.ShareAndDetailClickListener;
import app.util.AppUtils;
import com.torteren.qcui.R;
import com.torteren.qcui.bean.TabBean;

import java.util.List;

/**
 *  底部tab弹起菜单
 */
public class TabListView extends LinearLayout {

    public static final int DEFAULT_SELECTED = 0;

    /**
     * Holds the list last passed to setViewItems, which is stored even when it is null or empty.
     */
    public List<TabBean> tabs;

    public TabListView(Context context) {
        super(context, null, 0);
        setOrientation(VERTICAL);
    }

    /**
     * 添加一个文本项
     */
    public final void addTabView(CharSequence text, int bgColor, int bgResId, OnClickListener onClickListener) {
        TextView textView = new TextView(getContext());
        textView.setText(text);

        // A color resource wins over a drawable; callers pass -1 for the unused one: tabs pass a
        // drawable, and the cancel row passes color_white.
        if (bgColor > 0) {
            textView.setBackgroundColor(AppUtils.getColor2(bgColor));
        } else if (bgResId > 0) {
            textView.setBackgroundResource(bgResId);
        }
        textView.setTextColor(AppUtils.getColor2(R.color.color_base_text));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(onClickListener);
        int pad = AppUtils.getDimensionPx(R.dimen.dp20);
        textView.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(textView, tabParams);
    }

    /**
     * 设置tab数据
     */
    public void setViewItems(List<TabBean> tabs) {
        this.tabs = tabs;
        // Returns before removeAllViews, so a null or empty list leaves the rows built earlier,
        // cancel row included, in place.
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        removeAllViews();
        for (int pos = 0; pos < this.tabs.size(); pos++) {
            TabBean tabsView = this.tabs.get(pos);
            // Skipped entries still count toward the list size used below, so if the last entry is
            // skipped, no row gets the high bottom border.
            if (tabsView == null || TextUtils.isEmpty(tabsView.tabName) || tabsView.onClickListener == null) {
                continue;
            }
            int bgResId;
            if (pos == this.tabs.size() - 1) {
                bgResId = R.drawable.shape_bottom_border_high;
            } else {
                bgResId = R.drawable.shape_bottom_border;
            }
            addTabView(tabsView.tabName, -1, bgResId,
                    new ShareAndDetailClickListener(this, tabsView, 3));
        }
        // When the list is non-empty, the cancel row is added even if every tab was skipped.
        addTabView(AppUtils.getString2(R.string.cancel), R.color.color_white, -1,
                new MenuClickListener(this, 11));
    }


    public void clear() {
    }
}
