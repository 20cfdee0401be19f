/*
 * Builds the home screen's bottom navigation with three equal-width tabs and their content views,
 * then selects the first tab. Tab titles, text sizes, icons, colours and content views are matched
 * by position: index 0 pairs the source-order title with financeView, index 1 the waybill title
 * with cargoView, and index 2 the mine title with userCenterView. The title string is the tab's
 * identity: it is the item tag, the selected-tab value and the argument to onTabChanged, which
 * refreshes the user center when its tab is chosen.
 */
package app.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.qcui.R;
import com.torteren.qcui.view.DragFloatingImageButton;
import com.torteren.qcui.view.tab.TabView;

import app.listener.ViewActionClickListener;
import app.skin.SkinManager;
import app.util.AppUtils;
import app.waybill2.FilterStateListener;
import app.waybill2.WaybillTabLayout;

import cargo.navigation.CallbackAdapter;

import tab.BottomTabView;
import tab.TabItemView;

import ui.sourceorder.OrderListContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTabView extends BottomTabView {
    public WaybillTabLayout cargoView;
    public OrderListContainer financeView;
    public UserCenterView userCenterView;

    public HomeTabView(Context context) {
        super(context, null, 0);
        // The arrays below must each hold at least as many entries as this list, because the loop
        // reads indexes 0 to 2 from all of them.
        List<String> tabs = Arrays.asList(AppUtils.getString2(R.string.tab_source_order), AppUtils.getString2(R.string.tab_waybill), AppUtils.getString2(R.string.tab_mine));
        int tabTextColor = R.color.selector_home_tab_text;
        // Dimensions come back in pixels and are converted to sp because TextView.setTextSize with
        // one argument reads its value as sp.
        int[] titleSizes = {AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_15)), AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_15)), AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_15))};
        int[] drawables = {R.drawable.tab_home_cargo, R.drawable.tab_home_order, R.drawable.tab_home_mine};
        ColorStateList[] titleColors = {AppUtils.getColorStateList2(tabTextColor), AppUtils.getColorStateList2(tabTextColor), AppUtils.getColorStateList2(tabTextColor)};
        tabTitles = tabs;
        TabView tabView = (TabView) findViewById(R.id.layout_tab);
        tabLayout = tabView;
        // Children from the inflated layout are cleared, so the strip holds only the items and
        // dividers added in this loop.
        tabView.removeAllViews();
        for (int i = 0; i < 3; i++) {
            String title = tabs.get(i);
            int titleSize = titleSizes[i];
            int drawable = drawables[i];
            ColorStateList titleColor = titleColors[i];
            TabItemView itemView = new TabItemView(tabView.getContext());
            itemView.titleView.setText(title);
            itemView.titleView.setTextSize(titleSize);
            itemView.titleView.setTextColor(titleColor);
            itemView.titleView.setGravity(Gravity.CENTER);
            SkinManager.Holder.INSTANCE.setSkinAttribute(itemView.titleView, "textDrawable", drawable);
            // The title doubles as the tag, so a tab is identified by its text rather than by its
            // position.
            itemView.setTag(title);
            itemView.setOnClickListener(new ViewActionClickListener(tabView, 10));
            // Zero width with weight 1 makes the three items split equally whatever width the
            // dividers leave.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParams.gravity = Gravity.CENTER;
            itemParams.weight = 1.0F;
            tabView.addView(itemView, itemParams);
            // no divider after the last tab
            if (i == 2) {
                break;
            }
            // Three tabs give five children in the order tab, divider, tab, divider, tab; each
            // divider is 1dp wide and full height, inset 12dp top and bottom.
            TextView divider = new TextView(tabView.getContext());
            divider.setBackgroundColor(AppUtils.getColor2(R.color.color_tab_driver));
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(AppUtils.getDimensionPx(R.dimen.dp1), LinearLayout.LayoutParams.MATCH_PARENT);
            dividerParams.gravity = Gravity.CENTER_VERTICAL;
            int dp12 = R.dimen.dp12;
            dividerParams.setMargins(0, AppUtils.getDimensionPx(dp12), 0, AppUtils.getDimensionPx(dp12));
            tabView.addView(divider, dividerParams);
        }
        tabLayout.setOnTabClickListener(new CallbackAdapter(this, 10));
        SkinManager.Holder.INSTANCE.setSkinAttribute(tabLayout, "background", getTabBackground());

        WaybillTabLayout waybillLayout = new WaybillTabLayout(context);
        cargoView = waybillLayout;
        // The filter header is stored in the dialog field first, because the next line reads that
        // field to install it as the header.
        waybillLayout.dialog = new FilterStateListener(waybillLayout, waybillLayout.getContext());
        waybillLayout.setHeaderViewWithParams(waybillLayout.dialog, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The floating button sits at the bottom right with a 10dp margin on every side, and it
        // starts hidden.
        waybillLayout.floatingButton = new DragFloatingImageButton(waybillLayout.getContext(), null);
        waybillLayout.floatingButton.setExtraHeight(AppUtils.getDimensionPx(R.dimen.dp_48));
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int margin = AppUtils.getDimensionPx(R.dimen.dp_10);
        buttonParams.setMargins(margin, margin, margin, margin);
        DragFloatingImageButton floatingButton = waybillLayout.floatingButton;
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        waybillLayout.addView(floatingButton, buttonParams);
        waybillLayout.floatingButton.setVisibility(View.GONE);
        // Seven lists are handed over in this order, with tab ids 0, 1, 2, 3, 4, 20 and 8; the
        // lists for ids 4 and 8 are also kept in fields of the layout so they can be reached
        // directly.
        ArrayList<com.torteren.cargo.view.waybill.WaybillTabLayout> waybillLists = new ArrayList<>();
        com.torteren.cargo.view.waybill.WaybillTabLayout firstList = new com.torteren.cargo.view.waybill.WaybillTabLayout(waybillLayout.getContext());
        firstList.setTabId(0);
        waybillLists.add(firstList);
        com.torteren.cargo.view.waybill.WaybillTabLayout secondList = new com.torteren.cargo.view.waybill.WaybillTabLayout(waybillLayout.getContext());
        secondList.setTabId(1);
        waybillLists.add(secondList);
        com.torteren.cargo.view.waybill.WaybillTabLayout thirdList = new com.torteren.cargo.view.waybill.WaybillTabLayout(waybillLayout.getContext());
        thirdList.setTabId(2);
        waybillLists.add(thirdList);
        com.torteren.cargo.view.waybill.WaybillTabLayout fourthList = new com.torteren.cargo.view.waybill.WaybillTabLayout(waybillLayout.getContext());
        fourthList.setTabId(3);
        waybillLists.add(fourthList);
        waybillLayout.listViewTab4 = new com.torteren.cargo.view.waybill.WaybillTabLayout(waybillLayout.getContext());
        waybillLayout.listViewTab4.setTabId(4);
        waybillLists.add(waybillLayout.listViewTab4);
        com.torteren.cargo.view.waybill.WaybillTabLayout sixthList = new com.torteren.cargo.view.waybill.WaybillTabLayout(waybillLayout.getContext());
        sixthList.setTabId(20);
        waybillLists.add(sixthList);
        waybillLayout.listViewTab8 = new com.torteren.cargo.view.waybill.WaybillTabLayout(waybillLayout.getContext());
        waybillLayout.listViewTab8.setTabId(8);
        waybillLists.add(waybillLayout.listViewTab8);
        waybillLayout.setDataList(waybillLists);

        financeView = new OrderListContainer(context);

        userCenterView = new UserCenterView(context);
        // Listed in the same order as tabTitles, so each content view sits at its title's index.
        tabViews = Arrays.asList(financeView, cargoView, userCenterView);

        contentContainer = (FrameLayout) findViewById(R.id.bottom_tab_content_container);
        contentContainer.setVisibility(View.VISIBLE);

        // The first title is stored as the selected tab and marked on screen, and onTabChanged
        // runs for it once at construction.
        if (tabTitles != null && !tabTitles.isEmpty()) {
            String title = tabTitles.get(0);
            selectedTab = title;
            setTabSelected(title);
            onTabChanged(title);
        }
    }

    @Override
    public void onTabChanged(String title) {
        // The null check skips the refresh whenever userCenterView has not been assigned.
        if (AppUtils.getString2(R.string.tab_mine).equals(title) && userCenterView != null) {
            userCenterView.refresh();
        }
    }

}
