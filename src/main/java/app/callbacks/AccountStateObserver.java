/*
 * Forwards LiveData changes to whichever activity the action code names. Action 0 takes a
 * QcLiveData on the main screen: its state goes to the source-order tab view, and its Integer
 * payload becomes the selected tab index. Any other action ignores the value and refreshes the
 * account list. The activity is stored as a plain Object and cast in each branch, so the instance
 * passed to the constructor must match the action, or onChanged throws ClassCastException.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import app.home.HomeTabView;
import app.login3.BaseTabLayout;
import com.torteren.cargo.activity.MainActivity;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.cargo.shipperaccount.AccountListActivity;
import com.torteren.qcui.bean.QcLiveData;
import ui.sourceorder.OrderListContainer;
import ui.sourceorder.SourceOrderTabView;

public final class AccountStateObserver implements Observer {
    /**
     * Activity the observer serves; each branch casts it to the type that branch expects.
     */
    public final Object target;
    /**
     * Selects the branch in onChanged: 0 for the main screen, any other value for the account
     * list.
     */
    public final int action;

    public AccountStateObserver(ShipperBaseActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (action) {
            case 0:
                {
                    MainActivity mainActivity = (MainActivity) target;
                    QcLiveData data = (QcLiveData) t;
                    if (data != null) {
                        data.getState();
                        // The home tab controller can be absent, for example before the tabs are
                        // built; then neither the state nor the tab index is applied.
                        HomeTabView homeView = mainActivity.tabController;
                        if (homeView != null) {
                            int state = data.getState();
                            OrderListContainer container = homeView.financeView;
                            if (container != null) {
                                SourceOrderTabView tabView = container.listView;
                                if (tabView != null) {
                                    // The state is pushed only when the whole chain of home view,
                                    // finance container and list view exists; a missing link skips
                                    // it quietly.
                                    tabView.setState(state);
                                }
                            }
                            try {
                                // The payload must be an Integer. A null payload fails on
                                // unboxing, and another type fails the cast; either is caught
                                // below and rethrown unchecked.
                                int index = (Integer) data.getData();
                                // A negative index, such as -1, leaves the current tab selection
                                // unchanged.
                                if (index >= 0) {
                                    OrderListContainer container1 = mainActivity.tabController.financeView;
                                    if (container1 != null) {
                                        // The source-order tab view is used here through its
                                        // BaseTabLayout type, which is all that setTabSelect
                                        // needs.
                                        BaseTabLayout tabLayout = container1.listView;
                                        if (tabLayout != null && index >= 0) {
                                            tabLayout.setTabSelect(index);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    AccountListActivity accountActivity = (AccountListActivity) target;
                    // Nothing in this chain is null-checked, so the binding and its accountListView
                    // must exist before this observer fires.
                    accountActivity.binding.accountListView.refresh();
                    return;
                }
        }
    }
}
