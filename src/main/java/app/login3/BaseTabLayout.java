/*
 * Generic tab-and-pager container: it inflates a header area and an XTabLayout, creates a
 * ViewPager in code, backs it with a PagerTitleAdapter holding tab titles and items of type T, and
 * links the tabs to the pager. Styling, titles and layout parameters come from overridable getters
 * called during construction. Selecting a tab stores its text in curSelectTabName and then calls
 * onTabSelected. setTabSelect(String) maps a name to its index and forces onTabSelected when that
 * name is already current. setTabsAndData replaces titles and items together and rebinds, while
 * setDataList swaps only the items and notifies the adapter.
 */
package app.login3;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.torteren.qcui.R;
import com.torteren.qcui.view.xtablayout.XTabLayout;

import java.util.Arrays;
import java.util.List;

import app.invoice.InvoiceRecordTabLayout;
import app.skin.SkinManager;
import app.util.AppUtils;
import ui.adapter.PagerTitleAdapter;

public abstract class BaseTabLayout<T> extends RelativeLayout {
    public XTabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout headerLayout;
    public PagerTitleAdapter<T> adapter;
    /**
     * Null until the first selection; afterwards it holds the selected tab's text, or an empty
     * string when that tab has no text.
     */
    public String curSelectTabName;

    public BaseTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.base_tab_layout, this);
        headerLayout = findViewById(R.id.layout_header);
        tabLayout = findViewById(R.id.tablayout);

        tabLayout.setLayoutParams(getTabLayoutParams());
        tabLayout.setBackgroundColor(getTabLayoutBackgroundColor());
        tabLayout.setTabGravity(17);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The name is stored before the hook is called, so onTabSelected overrides can
                // read it through getCurSelectTabName.
                curSelectTabName = tab.getText() == null ? "" : tab.getText().toString();
                BaseTabLayout.this.onTabSelected(curSelectTabName);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        tabLayout.setTabGravity(0);

        SkinManager skinManager = SkinManager.Holder.INSTANCE;
        skinManager.applyResourceAttr(tabLayout, "xTabLayoutTextColor", getTabTextColorStateList());
        skinManager.applyResourceAttr(tabLayout, "xTabLayoutColor", getSelectedTabIndicatorColor());
        tabLayout.setSelectedTabIndicatorHeight(getSelectedTabIndicatorHeight());
        tabLayout.setSelectedIndicatorWidth(getSelectedTabIndicatorWidth());

        // Only instances of InvoiceRecordTabLayout get the first mode; every other subclass gets
        // the second.
        tabLayout.setTabMode(usesScrollableTabMode()
                ? 0
                : 1);


        viewPager = getViewPagerInstance();
        adapter = new PagerTitleAdapter<>();
        String[] tabNames = getTabNames();
        // A null or empty array leaves the titles null, not an empty list.
        adapter.titles = tabNames != null && tabNames.length > 0 ? Arrays.asList(tabNames) : null;
        viewPager.setAdapter(adapter);
        // The code-created pager gets a unique id, since it has none from the inflated layout.
        viewPager.setId(View.generateViewId());
        tabLayout.setupWithViewPager(viewPager);
        RelativeLayout.LayoutParams params = getViewPagerLayoutParams();
        // The pager is placed below the header area, which sits above it even when the header is
        // empty.
        params.addRule(RelativeLayout.BELOW, headerLayout.getId());
        addView(viewPager, params);
    }

    public boolean usesScrollableTabMode() {
        return this instanceof InvoiceRecordTabLayout;
    }

    public int getSelectedTabIndicatorHeight() {
        return 0;
    }

    public int getSelectedTabIndicatorColor() {
        return R.color.color_main;
    }

    public int getSelectedTabIndicatorWidth() {
        return 0;
    }

    /**
     * 获取tab标题数组
     */
    public String[] getTabNames() {
        return null;
    }

    public int getTabTextColorStateList() {
        return R.color.selector_base_tab;
    }

    public int getTabLayoutBackgroundColor() {
        return AppUtils.getColor2(R.color.color_white);
    }

    private void setTabNameList(List<String> tabNameList) {
        adapter.titles = tabNameList;
    }

    public List<String> getTabNamesList() {
        return adapter.titles;
    }

    /**
     * 设置顶部视图
     *
     * @param view 顶部视图
     */
    public void setHeaderView(View view) {
        setHeaderViewWithParams(view, null);
    }

    /**
     * 设置顶部视图及其参数
     *
     * @param view   顶部视图
     * @param params 顶部视图参数
     */
    public void setHeaderViewWithParams(View view, RelativeLayout.LayoutParams params) {
        // The old header is always removed; a null view leaves the header empty without changing
        // its visibility.
        this.headerLayout.removeAllViews();
        if (view != null) {
            this.headerLayout.addView(view);
            this.headerLayout.setVisibility(View.VISIBLE);
            if (params != null) {
                // When params are given, the header is moved below the tab layout.
                params.addRule(RelativeLayout.BELOW, tabLayout.getId());
                this.headerLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * 根据tabString设置tab标题列表和数据列表
     *
     * @param tabString 试原理让tab列表正确显示，而不是Tab + 0/1/2/3...
     * @param list      数据列表
     */
    public void setTabsAndData(String[] tabString, List<T> list) {
        List<String> tabNames = null;
        if (tabString != null && tabString.length > 0) {
            tabNames = Arrays.asList(tabString);
        }
        // Null or empty input clears the titles to null, matching the constructor's handling.
        setTabNameList(tabNames);
        adapter.items = list;
        // The adapter is assigned again so the pager rebuilds its pages, and the tabs are relinked
        // so they read the new titles.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 新建ViewPager对象
     */
    public ViewPager getViewPagerInstance() {
        return new ViewPager(getContext());
    }

    /**
     * 设置Tab布局参数
     */
    public RelativeLayout.LayoutParams getTabLayoutParams() {
        return new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置ViewPager布局参数
     */
    public RelativeLayout.LayoutParams getViewPagerLayoutParams() {
        return new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取tab选择的索引
     */
    public int getSelectedTabPosition() {
        // Returns 0 when the tab layout is null.
        if (tabLayout != null) {
            return tabLayout.getSelectedTabPosition();
        }
        return 0;
    }

    /*
     * 获取当前选中的tab名，和getSelectTabName的区别是，setTabSelect(String tabName)是会判断tabName是否和curSelectTabName相同，相同则过滤掉，这个会在onTabSelected之前赋值，子类可以直接传入该方法以确保获取到的值是正确的
     */
    public String getCurSelectTabName() {
        return curSelectTabName;
    }

    /*
     * 获取当前选中的tab名
     */
    public String getSelectTabName() {
        XTabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        // Returns an empty string when there is no tab at the selected position or that tab has no
        // text.
        return tab == null || tab.getText() == null ? "" : tab.getText().toString();
    }

    public void setTabSelect(int position) {
        // Selection goes through the pager; the linked tab layout follows it.
        viewPager.setCurrentItem(position);
    }

    public void setTabSelect(String tabName) {
        // An empty name, or null or empty titles, leaves the selection unchanged.
        if(!TextUtils.isEmpty(tabName)){
            if (getTabNamesList() != null && !getTabNamesList().isEmpty()) {
                for (int i = 0; i < getTabNamesList().size(); i++) {
                    if (tabName.equals(getTabNamesList().get(i))) {
                        // The flag is read before setCurrentItem, since the tab listener may
                        // update curSelectTabName during that call.
                        boolean alreadySelected = tabName.equals(curSelectTabName);
                        viewPager.setCurrentItem(i);
                        if (alreadySelected) {
                            // Moving to the page that is already current may not fire a tab
                            // selection, so the hook is called directly to let subclasses refresh.
                            onTabSelected(tabName); //当前选中Tab和要设置的Tab相同时,并且需要刷新则手动调用onTabSelected
                        }
                        break;
                    }
                }
            }
        }
    }

    public void onTabSelected(String tabName) {
    }

    public void setDataList(List<T> list) {
        adapter.items = list;
        // Only the items change; the titles stay as they were.
        adapter.notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return adapter.items;
    }
}
