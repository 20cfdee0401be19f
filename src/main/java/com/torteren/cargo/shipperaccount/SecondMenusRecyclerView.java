/*
 * Vertical list of QcCompanyMenus whose rows are MenuGroupView items. RoleMenusListActivity fills
 * it through setDataList with the children of the menu selected in the top list, or with null.
 */
package com.torteren.cargo.shipperaccount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import accountui.MenuGroupView;
import app.list.BaseRecyclerView;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

public class SecondMenusRecyclerView extends BaseRecyclerView<QcCompanyMenus> {
    public SecondMenusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLinearManagerOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public View createItemView(int position) {
        // position is ignored; each call builds a new MenuGroupView.
        MenuGroupView menuGroupView = new MenuGroupView(getContext());
        return menuGroupView;
    }
}
