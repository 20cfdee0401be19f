/*
 * Updates the title view to the current page whenever a ViewPager page is selected, filling the
 * format_page string with the one-based page number and the page count. The scroll callbacks do
 * nothing.
 */
package ui;

import androidx.viewpager.widget.ViewPager;

import com.torteren.qcui.R;
import com.torteren.qcui.base.BasePreviewActivity;
import com.torteren.qcui.base.view.BaseTitleView;

import app.util.AppUtils;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final BaseTitleView titleView;
    public final int pageCount;

    public PageChangeListener(BasePreviewActivity a, BaseTitleView titleView, int pageCount) {
        this.titleView = titleView;
        this.pageCount = pageCount;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so selecting position 2 of 5 pages passes 3 and 5.
        titleView.setTitleText(String.format(AppUtils.getString2(R.string.format_page), (position + 1), pageCount));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
