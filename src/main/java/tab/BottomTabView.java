package tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torteren.qcui.R;
import com.torteren.qcui.view.tab.TabView;

import java.util.List;

/**
 * Bottom tab bar container. It marks as selected the tab view whose tag equals a tab id, and shows
 * the page at that id's index in tabTitles. tabLayout, tabViews, tabTitles and contentContainer
 * are public fields set from outside, and each is null-checked before use.
 */
public class BottomTabView
        extends FrameLayout {

    public String selectedTab;
    public TabView tabLayout;

    public List<View> tabViews;
    public List<String> tabTitles;
    public FrameLayout contentContainer;

    public BottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches layout_bottom_tab as children of this frame; no fields are looked up here.
        inflate(context, R.layout.layout_bottom_tab, this);
    }

    public String getSelectTab() {
        return selectedTab;
    }

    public int getTabBackground() {
        return R.drawable.shape_home_tab_background;
    }

    /**
     * Selection and content are matched in different ways. Child tags are compared with tabId,
     * while tabId's index in tabTitles picks the entry in tabViews, so both lists must share one
     * order.
     */
    public void setTabSelected(String tabId) {
        if (tabLayout != null && !TextUtils.isEmpty(tabId)) {
            tabLayout.getChildCount();
            for (int i = 0; i < tabLayout.getChildCount(); i++) {
                View view = tabLayout.getChildAt(i);
                view.setSelected(false);
                Object tag = view.getTag();
                if (tag != null && tag.equals(tabId)) {
                    view.setSelected(true);
                }
            }
        }

        if (tabTitles == null) {
            return;
        }

        // For example, titles [a, b, c] and id b give 1, so tabViews.get(1) replaces the current
        // content. An unknown id gives -1 and leaves the content as it is.
        int position = tabTitles.indexOf(tabId);
        if (contentContainer != null && tabViews != null && !tabViews.isEmpty()
                && position >= 0 && position < tabViews.size()) {
            contentContainer.removeAllViews();
            contentContainer.addView(tabViews.get(position));
        }
    }

    public void onTabChanged(String tabId) {
    }
}
