/*
 * Shows the user center: the current company name, an action label set to the change-company
 * string, and a menu list. Construction inflates the layout, binds four required child views,
 * routes fetch failures back to refresh, and starts a list refresh. refresh reads the current user
 * and company from CargoApi and builds the optional and fixed menu entries. addTabs then appends
 * settings, assigns first, middle and last backgrounds, may add a contact entry, and pushes the
 * result to the list view.
 */
package app.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.cargo.usercenter.UserCenterListView;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qcui.bean.TabBean;

import app.action.MenuClickListener;
import app.action.MultiClickListener;
import app.action.ViewActionClickListener;
import app.api.CargoApi;
import app.callbacks.ActionClickListener3;
import app.listener.DispatchingClickListener;
import app.util.AppUtils;

import ui.binding.UserCenterBinding;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;
import com.torteren.cargo.R;

public class UserCenterView extends RelativeLayout {
    public static final int DEFAULT_FLAG;
    public UserCenterBinding binding;

    static {
        DEFAULT_FLAG = 0;
    }

    public UserCenterView(Context context) {
        super(context, null, 0);
        View view = inflate(context, R.layout.view_user_center, this);
        initView(view);
    }

    private void initView(View view) {
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // names that view; for example, a missing name_input is reported as name_input, not
        // action_view_11.
        int id = R.id.action_view_11;
        TextView actionView = (TextView) ViewBindings.findChildViewById(view, R.id.action_view_11);
        if (actionView != null) {
            id = R.id.name_input;
            EditText nameInput = (EditText) ViewBindings.findChildViewById(view, R.id.name_input);
            if (nameInput != null) {
                id = R.id.list_view_2;
                UserCenterListView listView = (UserCenterListView) ViewBindings.findChildViewById(view, R.id.list_view_2);
                if (listView != null) {
                    id = R.id.title_bar_2;
                    RelativeLayout titleBar = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.title_bar_2);
                    if (titleBar != null) {
                        binding = new UserCenterBinding((RelativeLayout) view, actionView, nameInput, listView, titleBar);
                        // When a company fetch fails, its message is shown as a toast and refresh
                        // is called on this view again.
                        listView.setOnCompanyFetchListener(new FetchErrorListener(this));
                        binding.listView.refresh();

                        binding.actionView.setText(AppUtils.getString2(R.string.change_company));
                        binding.actionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_switch_company, 0);
                        binding.actionView.setOnClickListener(new DispatchingClickListener(this, 11));
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void refresh() {
        // With no user, or no current company, the name field keeps whatever text it already had.
        if (CargoApi.getInstance().getUserInfo() != null) {
            Crgovos currentCompany = CargoApi.getInstance().getCurrentCompany();
            if (currentCompany != null) {
                String name = currentCompany.getName();
                // An empty company name falls back to the no-company-name string.
                if (TextUtils.isEmpty(name)) {
                    name = AppUtils.getString2(R.string.no_company_name);
                }
                binding.nameInput.setText(name);
            }
        }
        ArrayList<TabBean> menuList = new ArrayList<>();
        // These menu entries appear only when cachedStrings (the menu addresses) holds the matching key.
        if (CargoApi.cachedStrings.contains("finance_account")) {
            menuList.add(new TabBean(AppUtils.getString2(R.string.capital_account_2), true, R.mipmap.ic_menu_finance_account, new ViewActionClickListener(this, 6)));
        }
        if (CargoApi.cachedStrings.contains("record")) {
            menuList.add(new TabBean(AppUtils.getString2(R.string.menu_invoice_record), true, R.mipmap.ic_menu_record, new MenuClickListener(this, 7)));
        }

        // The QR-code entry is added unconditionally, after the optional entries.
        menuList.add(new TabBean(AppUtils.getString2(R.string.source_order_qr_code), true, R.mipmap.ic_menu_about, new ActionClickListener3(this, 6)));
        addTabs(menuList);

        // An empty list falls back to a menu that holds only the settings entry, plus the contact
        // entry when a phone is known.
        if (binding.listView != null) {
            if (binding.listView.getDataList() == null || binding.listView.getDataList().isEmpty()) {
                addTabs(new ArrayList<>());
            }
        }
    }

    /**
     * Mutates the list it is given, so callers must pass a modifiable list, because the settings
     * entry is appended to it.
     */
    public final void addTabs(List<TabBean> menuList) {
        menuList.add(new TabBean(AppUtils.getString2(R.string.title_settings), true, R.mipmap.ic_menu_settings, new MultiClickListener(this, 9)));

        // Backgrounds are assigned by position after settings is added: with only QR code and
        // settings, index 0 gets the first background and index 1 the last; a single entry gets
        // only the first background.
        for (int i = 0; i < menuList.size(); i++) {
            TabBean tab = menuList.get(i);
            if (i == 0) {
                tab.setBackground(R.drawable.bg_menu_item_first);
            } else if (i == menuList.size() - 1) {
                tab.setBackground(R.drawable.bg_menu_item_last);
            } else {
                tab.setBackground(R.drawable.bg_menu_item_middle);
            }
            menuList.set(i, tab);
        }
        Crgovos currentCompany = CargoApi.getInstance().getCurrentCompany();
        String phone = null;
        // The company's contract number is used as the phone only when it is non-empty and not
        // "0".
        if (currentCompany != null && !TextUtils.isEmpty(currentCompany.getContractno()) && !"0".equals(currentCompany.getContractno())) {
            phone = currentCompany.getContractno();
        }
        // The contact entry is added when either the customer phone or the contract number is
        // known, but it carries only the contract number, so it holds null when only the customer
        // phone exists; it is added after the background loop, so it gets no background here.
        if (!TextUtils.isEmpty(CargoApi.getInstance().getCustomerPhone()) || !TextUtils.isEmpty(phone)) {
            menuList.add(new TabBean(1, phone, 0, null));
        }

        if (!menuList.isEmpty()) {
            // Only the first entry gets view type 2, and this is set after every other entry is in
            // place.
            menuList.get(0).viewType = 2;
        }
        binding.listView.setDataList(menuList);
    }
}
