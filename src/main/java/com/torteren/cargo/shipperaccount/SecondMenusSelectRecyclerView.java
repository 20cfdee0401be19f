/*
 * Vertical list of QcCompanyMenus whose rows are MenuSelectItemView items. It differs from
 * SecondMenusRecyclerView only in that row view.
 */
package com.torteren.cargo.shipperaccount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import accountui.MenuSelectItemView;
import app.list.BaseRecyclerView;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

public class SecondMenusSelectRecyclerView extends BaseRecyclerView<QcCompanyMenus> {
    public SecondMenusSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLinearManagerOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public View createItemView(int position) {
        // position is ignored, so every row gets the same kind of fresh MenuSelectItemView.
        MenuSelectItemView menuSelectItemView = new MenuSelectItemView(getContext());
        return menuSelectItemView;
    }
}
