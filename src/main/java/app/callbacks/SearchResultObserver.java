/*
 * Routes picker and event results back to the screen that asked for them. Action 0 takes an Intent
 * from QcLiveData, switches the main screen to the waybill tab and filters it by a source id.
 * Action 1 applies a ship, captain or agent chosen for dispatch-ship, choosing by the runtime type
 * of the payload. Action 2 applies a captain on the gather-receive screen. Action 3 asks for
 * confirmation before recalling an invoice. Any other action installs a downloaded APK from the
 * given path. Each branch casts target to its own activity type, so the constructor argument must
 * match the action.
 */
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
import com.torteren.cargo.R;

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
                    // Both the tab controller and the data must be present; later steps
                    // dereference the controller again without checking it.
                    if (mainActivity.tabController != null && data != null) {
                        Intent intent = (Intent) data.getData();
                        if (intent != null) {
                            // The waybill tab is identified by its display string, not by an
                            // index.
                            String tabName = AppUtils.getString(R.string.tab_waybill);
                            HomeTabView homeView = mainActivity.tabController;
                            if (homeView != null) {
                                // The same name is stored, marked as selected and passed to
                                // onTabChanged, in that order.
                                homeView.selectedTab = tabName;
                                homeView.setTabSelected(tabName);
                                homeView.onTabChanged(tabName);
                            }
                            HomeTabView homeView1 = mainActivity.tabController;
                            // The "id" extra becomes the source-id filter, and "tabName"
                            // optionally picks the waybill sub-tab.
                            String sourceId = intent.getStringExtra("id");
                            String selectTabName = intent.getStringExtra("tabName");
                            WaybillTabLayout waybillLayout = homeView1.cargoView;
                            if (waybillLayout != null) {
                                WaybillFilterPanel filterPanel = waybillLayout.dialog;
                                if (filterPanel != null) {
                                    // The panel is reset before the source id is set, so the
                                    // resulting filter carries only the source id on top of the
                                    // reset state.
                                    filterPanel.resetFilter(false);
                                    waybillLayout.dialog.resetFilter(false);
                                    waybillLayout.dialog.setSourceIdFilter(sourceId);
                                    waybillLayout.applyFilter(waybillLayout.dialog.getWaybillListFilter());
                                    // An empty or missing tab name keeps the current waybill
                                    // sub-tab.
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
                        // Payloads of any type other than ShipList, SuggestCaptain or AgentInfo
                        // are ignored.
                        if (value instanceof ShipList) {
                            // The previous ship is kept so the agent checks below can compare
                            // against it.
                            ShipList oldShipList = dispatchActivity.selectedShip;
                            ShipList shipList = dispatchActivity.selectedShip = (ShipList) value;
                            dispatchActivity.binding.etShip.setValue(shipList.getShipname());
                            ShipList currentShipList = dispatchActivity.selectedShip;
                            // The driver is filled from the ship only if the user has not picked a
                            // captain by hand. For example, picking a captain first sets dirty,
                            // and a later ship pick then leaves the driver field alone.
                            if (currentShipList != null && !dispatchActivity.dirty && currentShipList.isCaptain()
                                    && !TextUtils.isEmpty(dispatchActivity.selectedShip.getSkipperid())) {
                                dispatchActivity.binding.etDriver.setValue(dispatchActivity.selectedShip.getSkipperphone());
                                // The suggestion is built from the ship's captain id, skipper id
                                // and name.
                                dispatchActivity.suggestCaptain = new SuggestCaptain(dispatchActivity.selectedShip.getCaptainid(),
                                        dispatchActivity.selectedShip.getSkipperid(), dispatchActivity.selectedShip.getName());
                            }
                            // Both flags are computed against the old ship before either update
                            // runs.
                            boolean firstChanged = dispatchActivity.isFirstAgentShip(oldShipList);
                            boolean secondChanged = dispatchActivity.isSecondAgentShip(oldShipList);
                            dispatchActivity.updateFirstAgent(firstChanged);
                            dispatchActivity.updateSecondAgent(secondChanged);
                            dispatchActivity.updateAgentNames();
                        } else if (value instanceof SuggestCaptain) {
                            SuggestCaptain captain = dispatchActivity.suggestCaptain = (SuggestCaptain) value;
                            dispatchActivity.binding.etDriver.setValue(captain.getCaptainPhone());
                            dispatchActivity.dirty = true;
                        } else if (value instanceof AgentInfo) {
                            AgentInfo info = (AgentInfo) value;
                            // State 2 updates the first agent and 1 the second (the pickers are
                            // opened with those types). Any other state only re-evaluates the
                            // submit state.
                            int state = data.getState();
                            if (state == 2) {
                                // A null agent leaves the phone field as it was, but still clears
                                // the stored agent below.
                                if (info != null) {
                                    dispatchActivity.binding.etFirstAgentPhone.setValue(info.getPhone());
                                }
                                // The flag is read before the new agent is stored, so it reflects
                                // the previous state.
                                boolean changed = dispatchActivity.isSelectedShipFirstAgent();
                                dispatchActivity.firstAgent = info;
                                dispatchActivity.updateFirstAgent(changed);
                            } else if (state == 1) {
                                if (info != null) {
                                    dispatchActivity.binding.etShipPhone.setValue(info.getPhone());
                                }
                                boolean changed = dispatchActivity.isSelectedShipSecondAgent();
                                dispatchActivity.secondAgent = info;
                                dispatchActivity.updateSecondAgent(changed);
                            }
                            // Agent names are refreshed for every state, including states that
                            // change no agent.
                            dispatchActivity.updateAgentNames();
                        }
                    }
                    return;
                }
            case 2:
                {
                    GatherReceiveOrderActivity gatherActivity = (GatherReceiveOrderActivity) target;
                    QcLiveData data = (QcLiveData) t;
                    // Only state 2 is handled. The payload must then be a non-null SuggestCaptain,
                    // because its phone is read at once.
                    if (data != null && data.getState() == 2) {
                        SuggestCaptain captain = gatherActivity.suggestCaptain = (SuggestCaptain) data.getData();
                        gatherActivity.binding.captainView.setValue(captain.getCaptainPhone());
                    }
                    return;
                }
            case 3:
                {
                    ShipperBaseActivity invoiceActivity = (InvoiceRecordListActivity) target;
                    InvoiceInfo info = (InvoiceInfo) t;
                    // Confirming is handled by ActionClickListener with action 2 and the invoice;
                    // no cancel listener is given.
                    invoiceActivity.showConfirmDialog(AppUtils.getString(R.string.confirm_recall_invoice), AppUtils.getString(R.string.cancel_2),
                            AppUtils.getString(R.string.confirm_2), new ActionClickListener(invoiceActivity, info, 2), null);
                    return;
                }
            default:
                {
                    AppVersionUpdateActivity updateActivity = (AppVersionUpdateActivity) target;
                    String path = (String) t;
                    // An empty path keeps any earlier apkFile, and installation still runs
                    // whenever that field is set.
                    if (!TextUtils.isEmpty(path)) {
                        updateActivity.apkFile = new File(path);
                    }
                    if (updateActivity.apkFile != null) {
                        updateActivity.installUpdate();
                    }
                    return;
                }
        }
    }
}
