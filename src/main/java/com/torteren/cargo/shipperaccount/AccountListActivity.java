/*
 * Shows the shipper's employee account list with a draggable floating add button.
 * createContentView inflates the layout and builds the binding by hand. onCreate sets the back
 * button and title, attaches a click handler to the button and subscribes to REFRESH_ACCOUNT_LIST
 * so that account changes can reach the screen.
 */
package com.torteren.cargo.shipperaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.action.DispatchClickListener;
import ui.binding.AccountListBinding;
import app.callbacks.AccountStateObserver;
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.DragFloatingImageButton;

public class AccountListActivity extends ShipperBaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public AccountListBinding binding;

    @Override
    public View createContentView() {
        // 初始化账户列表布局
        View view = getLayoutInflater().inflate(R.layout.activity_account_list, null, false);
        // id tracks the view being looked up, so the exception names the first view that was
        // missing: list_view, or add_button when only the button is absent.
        int id = R.id.list_view;
        AccountListRecyclerView listView = (AccountListRecyclerView) ViewBindings.findChildViewById(view, R.id.list_view);
        if (listView != null) {
            id = R.id.add_button;
            DragFloatingImageButton addButton = (DragFloatingImageButton) ViewBindings.findChildViewById(view, R.id.add_button);
            if (addButton != null) {
                // The root is cast to FrameLayout, so the layout's top-level view must be one.
                FrameLayout root = (FrameLayout) view;
                binding = new AccountListBinding(root, listView, addButton);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(AppUtils.getString2(R.string.account_management));
        binding.floatingButton.setOnClickListener(new DispatchClickListener(this,4));

        // 监听员工账户变化
        LiveDataBus.get().with("REFRESH_ACCOUNT_LIST", Boolean.class).observe(this, new AccountStateObserver(this,1));
    }
}
