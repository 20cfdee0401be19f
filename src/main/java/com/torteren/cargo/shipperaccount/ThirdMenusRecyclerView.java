/*
 * Vertical list of QcCompanyMenus in which each row is a new MenuLabelView.
 */
package com.torteren.cargo.shipperaccount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import accountui.MenuLabelView;
import app.list.BaseRecyclerView;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

public class ThirdMenusRecyclerView extends BaseRecyclerView<QcCompanyMenus> {


    public ThirdMenusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLinearManagerOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public View createItemView(int position) {
        // position is not used; every call builds a fresh label view, whatever the row.
        MenuLabelView menuLabelView = new MenuLabelView(getContext());
        return menuLabelView;
    }

}
