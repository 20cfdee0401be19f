package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.home.HomeTabView;
import app.util.AppUtils;
import app.waybill2.WaybillTabLayout;
import com.torteren.cargo.activity.MainActivity;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.activity.waybill.GatherReceiveOrderActivity;
import com.torteren.cargo.invoice.InvoiceRecordListActivity;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qccore.bean.user.AgentInfo;
import com.torteren.qccore.bean.waybill.ShipList;
import com.torteren.qccore.bean.waybill.SuggestCaptain;
import com.torteren.qcui.base.AppVersionUpdateActivity;
import com.torteren.qcui.bean.QcLiveData;
import filter.WaybillFilterPanel;

import java.io.File;

/**
 * Target type depends on action: 0 MainActivity, 1 DispatchShipActivity, 2
 * GatherReceiveOrderActivity, 3 InvoiceRecordListActivity, and any other value
 * AppVersionUpdateActivity. Each branch also expects its own payload type.
 */
public final class SearchResultObserver implements Observer {
    public final Object target;
    public final int action;

    public SearchResultObserver(AppVersionUpdateActivity activity, int action) {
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
                    if (mainActivity.homeView != null && data != null) {
                        // The payload Intent carries a source id in "id" and an optional tab name
                        // in "tabName".
                        Intent intent = (Intent) data.getData();
                        if (intent != null) {
                            String tabName = AppUtils.getString(2131755868);
                            HomeTabView homeView = mainActivity.homeView;
                            if (homeView != null) {
                                // The home screen switches to the waybill tab before the filter is
                                // applied.
                                homeView.setTabSelected(tabName);
                                homeView.showTab(tabName);
                            }
                            // Already checked non-null at the top of this branch.
                            HomeTabView homeView1 = mainActivity.homeView;
                            String sourceId = intent.getStringExtra("id");
                            String selectTabName = intent.getStringExtra("tabName");
                            WaybillTabLayout waybillLayout = homeView1.waybillLayout;
                            if (waybillLayout != null) {
                                WaybillFilterPanel filterPanel = waybillLayout.filterPanel;
                                if (filterPanel != null) {
                                    // Reset the panel and the layout's filter first, so the source
                                    // id becomes the only condition in the filter that is then
                                    // built and applied.
                                    filterPanel.reset(false);
                                    waybillLayout.resetFilter();
                                    waybillLayout.filterPanel.setSourceIdFilter(sourceId);
                                    waybillLayout.applyFilter(waybillLayout.filterPanel.getWaybillListFilter());
                                    // Without a tab name, the current waybill tab stays selected.
                                    if (!TextUtils.isEmpty(selectTabName)) {
                                        waybillLayout.setTabSelect(selectTabName);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    DispatchShipActivity dispatchActivity = (DispatchShipActivity) target;
                    QcLiveData data = (QcLiveData) t;
                    if (data != null) {
                        Object value = data.getData();
                        if (value instanceof ShipList) {
                            // The previous ship is kept so the agent checks below can compare
                            // against it.
                            ShipList oldShipList = dispatchActivity.shipList;
                            ShipList shipList = dispatchActivity.shipList = (ShipList) value;
                            dispatchActivity.viewModel.shipName.setValue(shipList.getShipname());
                            ShipList currentShipList = dispatchActivity.shipList;
                            // The captain is prefilled from the ship only if it is a captain ship
                            // with a skipper id and the user has not picked a captain. A manual
                            // pick is never overwritten by a later ship.
                            if (currentShipList != null && !dispatchActivity.captainChosen && currentShipList.isCaptain()
                                    && !TextUtils.isEmpty(dispatchActivity.shipList.getSkipperid())) {
                                dispatchActivity.viewModel.captainPhone.setValue(dispatchActivity.shipList.getSkipperphone());
                                dispatchActivity.suggestCaptain = new SuggestCaptain(dispatchActivity.shipList.getCaptainid(),
                                        dispatchActivity.shipList.getSkipperid(), dispatchActivity.shipList.getName());
                            }
                            // These checks run after shipList is replaced and receive the previous
                            // ship.
                            boolean firstChanged = dispatchActivity.isFirstAgentChangedByShip(oldShipList);
                            boolean secondChanged = dispatchActivity.isSecondAgentChangedByShip(oldShipList);
                            dispatchActivity.updateFirstAgent(firstChanged);
                            dispatchActivity.updateSecondAgent(secondChanged);
                            dispatchActivity.updateSubmitState();
                        } else if (value instanceof SuggestCaptain) {
                            // An explicit pick sets captainChosen, which stops later ship
                            // selections from replacing this captain.
                            SuggestCaptain captain = dispatchActivity.suggestCaptain = (SuggestCaptain) value;
                            dispatchActivity.viewModel.captainPhone.setValue(captain.getCaptainPhone());
                            dispatchActivity.captainChosen = true;
                        } else if (value instanceof AgentInfo) {
                            AgentInfo info = (AgentInfo) value;
                            // State 1 updates the first agent and 2 the second. Any other state
                            // only re-evaluates the submit state.
                            int state = data.getState();
                            if (state == 1) {
                                if (info != null) {
                                    dispatchActivity.viewModel.firstAgentPhone.setValue(info.getPhone());
                                }
                                // The changed check runs before firstAgent is replaced, so it
                                // still sees the previous agent.
                                boolean changed = dispatchActivity.isFirstAgentChanged();
                                dispatchActivity.firstAgent = info;
                                dispatchActivity.updateFirstAgent(changed);
                            } else if (state == 2) {
                                if (info != null) {
                                    dispatchActivity.viewModel.secondAgentPhone.setValue(info.getPhone());
                                }
                                // Same ordering as the first agent: compare first, then replace.
                                boolean changed = dispatchActivity.isSecondAgentChanged();
                                dispatchActivity.secondAgent = info;
                                dispatchActivity.updateSecondAgent(changed);
                            }
                            // The submit state is recomputed after every agent update.
                            dispatchActivity.updateSubmitState();
                        }
                    }
                    return;
                }
            case 2:
                {
                    GatherReceiveOrderActivity gatherActivity = (GatherReceiveOrderActivity) target;
                    QcLiveData data = (QcLiveData) t;
                    // Only state 2 carries a captain for this screen. Its payload must be a
                    // non-null SuggestCaptain, or reading the phone throws.
                    if (data != null && data.getState() == 2) {
                        SuggestCaptain captain = gatherActivity.suggestCaptain = (SuggestCaptain) data.getData();
                        gatherActivity.viewModel.captainPhone.setValue(captain.getCaptainPhone());
                    }
                    return;
                }
            case 3:
                {
                    ShipperBaseActivity invoiceActivity = (InvoiceRecordListActivity) target;
                    InvoiceInfo info = (InvoiceInfo) t;
                    // Confirming is handled by DialogActionListener with action 2 and the invoice;
                    // no cancel listener is given.
                    invoiceActivity.showConfirmDialog(AppUtils.getString(2131755804), AppUtils.getString(2131755113),
                            AppUtils.getString(2131755152), new DialogActionListener(invoiceActivity, info, 2), null);
                    return;
                }
            default:
                {
                    AppVersionUpdateActivity updateActivity = (AppVersionUpdateActivity) target;
                    String path = (String) t;
                    // An empty path keeps any apkFile set earlier, and installation still runs if
                    // one exists.
                    if (!TextUtils.isEmpty(path)) {
                        updateActivity.apkFile = new File(path);
                    }
                    if (updateActivity.apkFile != null) {
                        updateActivity.installApk();
                    }
                    return;
                }
        }
    }
}
