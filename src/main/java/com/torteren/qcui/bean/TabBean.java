/*
 * Describes one tab: its label, click listener, background and icon resource ids, gravity, and
 * whether left and action icons show. The fields are public and are read directly. Four
 * constructors each set the label and listener plus some of the icon id, left-icon flag or
 * inherited viewType.
 */
package com.torteren.qcui.bean;

import android.view.View;

public class TabBean extends QCBaseBean {

    /**
     * 左
     * **/
    public int gravity = 19;
    /**
     * Only the CharSequence constructor sets showLeftIcon, and no constructor changes
     * showActionIcon or gravity.
     */
    public boolean showLeftIcon = false;
    /**是否显示下箭头*/
    public boolean showActionIcon = true;
    public CharSequence tabName;//标签名
    public View.OnClickListener onClickListener;//点击事件
    /**
     * No constructor takes a background, so it stays 0 unless setBackground is called.
     */
    public int background;//背景图
    public int tabIconResId;

    public TabBean(String tabName, View.OnClickListener onClickListener) {
        this.tabName = tabName;
        this.onClickListener = onClickListener;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public TabBean(String tabName, int tabIconResId, View.OnClickListener onClickListener) {
        this.tabName = tabName;
        this.tabIconResId = tabIconResId;
        this.onClickListener = onClickListener;
    }

    /**
     * This constructor alone takes a CharSequence label, so styled text keeps its spans; the
     * others take a String.
     */
    public TabBean(CharSequence tabName, boolean showLeftIcon,int tabIconResId, View.OnClickListener onClickListener) {
        this.tabName = tabName;
        this.tabIconResId = tabIconResId;
        this.showLeftIcon = showLeftIcon;
        this.onClickListener = onClickListener;
    }

    /**
     * Writes the inherited public viewType field directly rather than through setViewType.
     */
    public TabBean(int viewType,String tabName, int tabIconResId, View.OnClickListener onClickListener) {
        this.viewType = viewType;
        this.tabName = tabName;
        this.tabIconResId = tabIconResId;
        this.onClickListener = onClickListener;
    }
}
