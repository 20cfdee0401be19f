/*
 * Hosts the role list screen. It inflates a layout holding a role list and a draggable floating
 * button, binds both views, routes button clicks to ViewClickHandler, and adds a back button and a
 * title. It then passes REFRESH_ROLE_LIST values to CompanyListCallback with the activity as
 * lifecycle owner.
 */
package com.torteren.cargo.shipperaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.DragFloatingImageButton;

import app.callbacks.CompanyListCallback;
import app.callbacks.ViewClickHandler;
import ui.binding.RoleListBinding;
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;

/**
 * Lists roles and observes REFRESH_ROLE_LIST through CompanyListCallback.
 */
public class RoleListActivity extends ShipperBaseActivity {

    public RoleListBinding binding;

    @Override
    public View createContentView() {
        // Both child views are required; the button is looked up first, then the list.
        View view = getLayoutInflater().inflate(R.layout.role_list_container, null, false);
        DragFloatingImageButton fabButton1 = (DragFloatingImageButton) ViewBindings.findChildViewById(view, R.id.content_actionBtn);
        if (fabButton1 != null) {
            RoleListRecyclerView roleList = (RoleListRecyclerView) ViewBindings.findChildViewById(view, R.id.role_list);
            if (roleList != null) {
                binding = new RoleListBinding((FrameLayout) view, fabButton1, roleList);
                fabButton1.setOnClickListener(new ViewClickHandler(this, 6));
                return binding.root;
            }
        }
        // Getting here with a non-null button means the list lookup failed, so the list id is
        // reported; otherwise the button id is.
        String resourceName = view.getResources().getResourceName(fabButton1 != null ? R.id.role_list : R.id.content_actionBtn);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(AppUtils.getString(R.string.role_text));
        LiveDataBus.get().with("REFRESH_ROLE_LIST", Boolean.class).observe(this, new CompanyListCallback(this, 2));
    }
}
