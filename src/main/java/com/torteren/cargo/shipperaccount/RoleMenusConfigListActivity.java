/*
 * Edits which menus a role can use. The role id comes from the intent; the first-level list loads
 * the company's full menu list for that id, and the selected menu's children fill the second list.
 * The save action goes to ActionClickListener4 with the same role id. Search text is debounced
 * through searchHandler, which asks CargoApi.updateRoleMenu for a filtered result and shows it
 * with refreshRoleMenu. onMenusChanged switches between the empty state and the list layout.
 * applyMenuData is the success path shared by the fetch callbacks.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;
import com.torteren.qccore.bean.accountconfig.QcRoleMenu;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.util.LiveDataBus;

import java.util.List;

import accountui.MenuCheckedListener;
import accountui.MenuChangeObserver;

import app.action.MenuFilterObserver;
import app.action.ViewActionClickListener;
import app.api.CargoApi;
import app.callbacks.ActionClickListener4;
import app.listener.DispatchingClickListener;
import http.ApiResponse;
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;

import cargo.navigation.LiveDataObserver;

import ui.binding.RoleMenusConfigBinding;

public class RoleMenusConfigListActivity extends ShipperBaseActivity implements MenusListRecyclerView.MenuSelectListener {

    public static final int DEFAULT_INDEX = 0;
    public RoleMenusConfigBinding binding;

    /**
     * Runs one search per delayed message. updateRoleMenu receives the message text (null for an
     * empty box), the check-all switch state, the selected first-level menu and a copy of the
     * primary list. A failure shows a null result, which onMenusChanged treats as empty but does
     * not use to hide the search box, because refreshRoleMenu passes false.
     */
    public Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            CargoApi.getInstance().updateRoleMenu(
                    msg.obj == null ? null : msg.obj.toString(),
                    binding.checkAllSwitch.isChecked(),
                    binding.menusList.getLastExpendMenu(),
                    binding.menusList.getCopiedDataList(),
                    new OnDataFetchListener() {
                        @Override
                        public void onDataFetchSuccess(Object result) {
                            QcRoleMenu roleMenu = (QcRoleMenu) result;
                            binding.menusList.refreshRoleMenu(roleMenu);
                        }

                        @Override
                        public void onDataFetchError(ApiResponse apiResponse, int code, String errorMessage) {
                            binding.menusList.refreshRoleMenu(null);
                        }
                    });
        }
    };

    @Override
    public View createContentView() {
        // Views are looked up in order, and missingId is advanced before each lookup so that a
        // failed lookup names exactly that view. Example: if the switch is absent, missingId is
        // switch_check_all when the chain stops.
        View view = getLayoutInflater().inflate(R.layout.activity_role_menus_list, null, false);
        int missingId = R.id.menu_search_layout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.menu_search_layout);
        if (relativeLayout != null) {
            missingId = R.id.search_text_content;
            EditText searchEdit = (EditText) ViewBindings.findChildViewById(view, R.id.search_text_content);
            if (searchEdit != null) {
                missingId = R.id.menus_list;
                MenusListRecyclerView menusList = (MenusListRecyclerView) ViewBindings.findChildViewById(view, R.id.menus_list);
                if (menusList != null) {
                    missingId = R.id.switch_check_all;
                    Switch checkAllSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.switch_check_all);
                    if (checkAllSwitch != null) {
                        missingId = R.id.menu_empty;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.menu_empty);
                        if (textView != null) {
                            missingId = R.id.title_check_all;
                            AppCompatTextView checkAllLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_check_all);
                            if (checkAllLabel != null) {
                                missingId = R.id.title_checked_view;
                                AppCompatTextView selectActionLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_checked_view);
                                if (selectActionLabel != null) {
                                    missingId = R.id.second_menu_list;
                                    SecondMenusSelectRecyclerView menusSelectList = (SecondMenusSelectRecyclerView) ViewBindings.findChildViewById(view, R.id.second_menu_list);
                                    if (menusSelectList != null) {
                                        binding = new RoleMenusConfigBinding((RelativeLayout) view, relativeLayout, searchEdit, menusList, checkAllSwitch, textView, checkAllLabel, selectActionLabel, menusSelectList);
                                        // The listener is set before onCreate refreshes the list,
                                        // so the first result reaches onMenusChanged.
                                        menusList.setOnMenuSelectListener(this);
                                        return binding.rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(AppUtils.getString(R.string.role_assign_text));
        // The role id arrives as the "id" extra and is shared by the save action and the menu
        // list.
        String roleId = getIntent().getStringExtra("id");
        setRightAction(AppUtils.getString(R.string.save), R.drawable.btn_right_bold_small, new ActionClickListener4(this, roleId, 2));
        // Everything below reads binding, so createContentView must already have run by this
        // point.
        binding.checkAllSwitch.setOnCheckedChangeListener(new MenuCheckedListener(this));
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (searchHandler != null) {
                    // 取消上一次未执行的搜索，延迟 200ms 再搜索
                    searchHandler.removeMessages(1);
                    Message message = new Message();
                    message.what = 1;
                    String text = null;
                    if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                        text = editable.toString();
                    }
                    message.obj = text;
                    // Example: typing a and then ab within 200 ms removes the first message, so
                    // only ab is searched.
                    searchHandler.sendMessageDelayed(message, 200);
                }

            }
        });
        binding.checkAllView.setOnClickListener(new DispatchingClickListener(this, 8));
        binding.selectActionView.setOnClickListener(new ViewActionClickListener(this, 4));
        // REFRESH_FIRST_CHECK_ALL is posted by MenusListRecyclerView after each successful
        // all-menus load; all three observers take the activity as lifecycle owner.
        LiveDataBus.get().with("SECOND_MENUS_CLICK", QcCompanyMenus.class).observe(this, new MenuChangeObserver(this));
        LiveDataBus.get().with("THIRD_MENUS_CLICK", QcCompanyMenus.class).observe(this, new MenuFilterObserver(this, 1));
        LiveDataBus.get().with("REFRESH_FIRST_CHECK_ALL", QcRoleMenu.class).observe(this, new LiveDataObserver(this, 2));
        // mode and roleId must be set before refresh so that the load takes the all-menus branch
        // for this role.
        binding.menusList.mode = 1;
        binding.menusList.roleId = roleId;
        binding.menusList.refresh();

    }

    /**
     * A null roleMenu keeps the previous primary list, so later searches still start from it. It
     * also resets the check-all icon to state 0 and shows an empty result. The primary list comes
     * from getPrimaryList, while the shown list comes from getRoleMenus inside refreshRoleMenu.
     */
    public static void applyMenuData(RoleMenusConfigListActivity activity, QcRoleMenu roleMenu) {
        if (roleMenu != null) {
            activity.binding.menusList.setPrimaryDataList(roleMenu.getPrimaryList());
        }
        int checkAllAction = 0;
        if (roleMenu != null) {
            checkAllAction = roleMenu.getAllCheckAllSelectAction();
        }
        activity.updateCheckAllIcon(checkAllAction);
        activity.binding.menusList.refreshRoleMenu(roleMenu);
    }

    /**
     * For an empty or null list, the first and second lists, the select action and the save action
     * are hidden and the empty text is shown. The search box is hidden only when isModeRoleMenus
     * is true, so an empty search result still leaves the box available for editing.
     */
    @Override
    public void onMenusChanged(int type, List<QcCompanyMenus> list, QcCompanyMenus lastExpendMenu, boolean isModeRoleMenus) {
        if (list == null || list.isEmpty()) {
            binding.menusList.setVisibility(View.GONE);
            if (isModeRoleMenus) {
                binding.searchLayout.setVisibility(View.GONE);
                binding.searchEdit.setVisibility(View.GONE);
            }
            hideRightAction();
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.secondMenusList.setVisibility(View.GONE);
            binding.secondMenusList.setDataList(null);
            binding.selectActionView.setVisibility(View.GONE);
        } else {
            // A non-empty list restores the search views and fills the second list with the
            // selected menu's children, or null when no menu is selected.
            binding.menusList.setVisibility(View.VISIBLE);
            binding.searchEdit.setVisibility(View.VISIBLE);
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            binding.secondMenusList.setVisibility(View.VISIBLE);
            binding.secondMenusList.setDataList(lastExpendMenu != null ? lastExpendMenu.getChildren() : null);
            binding.selectActionView.setVisibility(View.VISIBLE);
            // The icon follows the selected menu's selectAction: 0 gives checked_nonei, 2 gives
            // checked_can_yesi and any other value gives checked_yesi. With no selected menu the
            // previous icon stays.
            if (lastExpendMenu != null) {
                int selectAction = lastExpendMenu.selectAction;
                if (selectAction == 0) {
                    binding.selectActionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked_nonei, 0, 0, 0);
                } else if (selectAction == 2) {
                    binding.selectActionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked_can_yesi, 0, 0, 0);
                } else {
                    binding.selectActionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked_yesi, 0, 0, 0);
                }

            }
        }
    }

    /**
     * Returns the box text, or null only when getText returns null.
     */
    public final String getSearchText() {
        return binding.searchEdit.getText() != null ? binding.searchEdit.getText().toString() : null;
    }

    /**
     * Uses the same value-to-icon mapping as the select action icon, and marks the view selected
     * only for 2. For example, action 1 shows checked_yesi with selected false.
     */
    public final void updateCheckAllIcon(int action) {
        if (action == 0) {
            binding.checkAllView.setSelected(false);
            binding.checkAllView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked_nonei, 0, 0, 0);
        } else if (action == 2) {
            binding.checkAllView.setSelected(true);
            binding.checkAllView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked_can_yesi, 0, 0, 0);
        } else {
            binding.checkAllView.setSelected(false);
            binding.checkAllView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked_yesi, 0, 0, 0);
        }
    }

    /**
     * Appends the menu's id only when selectAction is above 0, with a comma before every id but
     * the first. Example: ids 3, 4, 5 with actions 1, 0, 2 give 3,5. sb and menus must not be
     * null.
     */
    public final void appendSelectedMenuId(StringBuilder sb, QcCompanyMenus menus) {
        if (menus.selectAction > 0) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(menus.getId());
        }

    }
}
