/*
 * Shows the menus of one role, given by the "id" intent extra, as a searchable two-level list.
 * Typing in the search box is debounced through handler5. The handler asks CargoApi.updateRoleMenu
 * to filter the list's copied data and passes the result back through refreshRoleMenu. The top
 * list reports selection changes to onMenusChanged. That method fills the second list with the
 * children of the selected menu, or swaps both lists for the empty view when there is no data.
 */
package com.torteren.cargo.shipperaccount;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;
import com.torteren.qccore.bean.accountconfig.QcRoleMenu;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;

import app.api.CargoApi;
import http.ApiResponse;
import app.util.AppUtils;
import ui.binding.RoleMenusListBinding;

public class RoleMenusListActivity extends ShipperBaseActivity implements MenusListRecyclerView.MenuSelectListener {

    public RoleMenusListBinding binding;

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_role_menus_list_2, null, false);
        // id always names the view looked up next, so if a lookup returns null the exception below
        // reports exactly that missing view.
        int id = R.id.input_2;
        EditText searchEdit = (EditText) ViewBindings.findChildViewById(view, R.id.input_2);
        if (searchEdit != null) {
            id = R.id.menus_list_2;
            MenusListRecyclerView menusList = (MenusListRecyclerView) ViewBindings.findChildViewById(view, R.id.menus_list_2);
            if (menusList != null) {
                id = R.id.empty_view;
                TextView emptyView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_view);
                if (emptyView != null) {
                    id = R.id.second_menus_list;
                    SecondMenusRecyclerView secondMenusList = (SecondMenusRecyclerView) ViewBindings.findChildViewById(view, R.id.second_menus_list);
                    if (secondMenusList != null) {
                        // The layout root must be a RelativeLayout, or this cast throws.
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new RoleMenusListBinding(root, searchEdit, menusList, emptyView, secondMenusList);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(AppUtils.getString2(R.string.permission_setting));

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // handler5 is assigned by a field initializer, which runs when the activity is
                // constructed, so it is already set when text changes.
                if(handler5!=null) {
                    // Removing any pending search before queuing a new one debounces typing.
                    // Entering "ab" within 200 ms cancels the "a" request, so only "ab" is sent.
                    handler5.removeMessages(REQUEST5);
                    Message message = new Message();
                    message.what = REQUEST5;

                    // Empty text is sent as null, and the handler passes it on to updateRoleMenu
                    // as a null search term.
                    message.obj = (s == null || TextUtils.isEmpty(s.toString())) ? null : s.toString();

                    handler5.sendMessageDelayed(message, 200);
                }
            }

        });

        binding.menusList.setOnMenuSelectListener(this);

        // The role id comes straight from the caller, so a missing extra leaves roleId null.
        String Id = getIntent().getStringExtra("id");

        MenusListRecyclerView menusList = binding.menusList;
        // Set mode and roleId before refresh: mode 0 loads only the menus of this role.
        menusList.mode = 0;
        menusList.roleId = Id;
        menusList.refresh();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so searches start there.
     */
    public Handler handler5 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg==null){
                return;
            }

            // The search text or null, false, the last expanded menu and the list's copied data go
            // to updateRoleMenu. A failure calls refreshRoleMenu with null instead of a filtered
            // result.
            CargoApi.getInstance().updateRoleMenu(msg.obj == null ? null : msg.obj.toString(), false ,binding.menusList.getLastExpendMenu() ,binding.menusList.getCopiedDataList()
                    ,new OnDataFetchListener() {
                @Override
                public void onDataFetchError(ApiResponse apiResponse, int code, String message) {
                    binding.menusList.refreshRoleMenu(null);
                }

                @Override
                public void onDataFetchSuccess(Object o) {
                    QcRoleMenu data = (QcRoleMenu) o;
                    binding.menusList.refreshRoleMenu(data);
                }

            });

        }
    };

    public static final int DEFAULT_POSITION = 0;

    /**
     * Message code for a pending search; removeMessages uses it to cancel the earlier one.
     */
    private static final int REQUEST5 = 1;

    /**
     * Called by the top list when its selection changes. Null or empty data hides both lists,
     * shows the empty view and clears the second list. Otherwise the second list shows the
     * children of currentLevelSelectedData, or nothing when no item is selected. The method does
     * not read level or isSelect.
     */
    @Override
    public void onMenusChanged(int level, List<QcCompanyMenus> data, QcCompanyMenus currentLevelSelectedData, boolean isSelect) {
        if (data == null || data.isEmpty()) {
            binding.menusList.setVisibility(View.GONE);
            binding.secondMenusList.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.secondMenusList.setDataList(null);
        } else {
            binding.menusList.setVisibility(View.VISIBLE);
            binding.secondMenusList.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            binding.secondMenusList.setDataList(currentLevelSelectedData != null ? currentLevelSelectedData.getChildren() : null);
        }
    }

}
