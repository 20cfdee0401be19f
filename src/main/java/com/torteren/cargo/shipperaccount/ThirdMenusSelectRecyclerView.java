/*
 * Vertical list of third-level menus drawn as MenuIconTextView rows. A tap is not handled here.
 * Instead, the tapped QcCompanyMenus is posted on the THIRD_MENUS_CLICK bus channel for whatever
 * observes it.
 */
package com.torteren.cargo.shipperaccount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import accountui.MenuIconTextView;
import app.list.BaseRecyclerView;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;
import com.torteren.qcui.util.LiveDataBus;

public class ThirdMenusSelectRecyclerView extends BaseRecyclerView {
    public ThirdMenusSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLinearManagerOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public View createItemView(int position) {
        MenuIconTextView menuIconTextView = new MenuIconTextView(getContext());
        return menuIconTextView;
    }

    /**
     * 触发第三级菜单Item点击事件
     */
    @Override
    public void onItemClick(View itemView, Object data) {
        // With the raw BaseRecyclerView type, data arrives as Object and must be cast. A
        // non-QcCompanyMenus item throws, while null is posted as null.
        QcCompanyMenus item = (QcCompanyMenus)data;
        LiveDataBus.get().with("THIRD_MENUS_CLICK").postValue(item);
    }
}
