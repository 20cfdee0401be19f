/*
 * Routes one click to one of seven behaviours picked by the int kind fixed at construction, and
 * casts target and payload to the types that kind expects, so a mismatched pairing fails with
 * ClassCastException when the view is clicked. Kind 0 and the default each close a dialog and then
 * forward the click to another listener. Kind 1 checks the freight price and opens the
 * dispatch-ship screen. Kind 2 collects menu ids from a three-level tree and posts them for a
 * role. Kinds 3 and 4 navigate through IntentNavigator, and kind 5 hands a waybill to its item
 * view.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import app.account.UserSessionManager;
import app.account.ApiConfig;
import app.account.RepositoryResultCallback;
import app.api.CargoApi;
import app.http.ApiClient;
import app.http.ResponseHandler;
import http.ApiResponse;
import app.popup.BottomBatchDialog;
import app.util.AppUtils;
import app.waybill2.WaybillItemView;
import ui.sourceorder.SourceOrderItemView;
import accountui.RoleSelectItemView;
import cargo.navigation.IntentNavigator;

import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity;
import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity$SaveResultCallback;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;
import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qccore.bean.sourceorder.SourceOrder;
import com.torteren.qccore.bean.sourceorder.SourceOrderParams;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.bean.TabBean;

import java.util.List;
import com.torteren.cargo.R;

public final class ActionClickListener4 implements View.OnClickListener{
    /**
     * Selects the switch branch in onClick; any value outside 0 to 5 falls to the batch-dialog
     * default.
     */
    public final int kind;
    public final Object target;
    /**
     * The second object for the chosen kind: a click listener, source order params, a role id
     * string, a role, a source order, a waybill or a tab, depending on kind.
     */
    public final Object payload;
    public ActionClickListener4(Object target,Object payload, int id) {
        this.kind = id;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ShipperBaseActivity shipperBaseActivity = (ShipperBaseActivity)this.target;
                View.OnClickListener clickListener = (View.OnClickListener)this.payload;
                // The dialog closes before the forwarded listener runs, and a null listener leaves
                // only the dismissal.
                shipperBaseActivity.dismissDialog();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                break;
            case 1:
                final PublishSourceOrderActivity publishSourceOrderActivity = (PublishSourceOrderActivity)this.target;
                final SourceOrderParams sourceOrderParams = (SourceOrderParams)this.payload;
                // With null params the click does nothing at all and shows no toast.
                if (sourceOrderParams != null) {
                    // Only blankness is checked here, so any non-blank price text goes on to the
                    // dispatch screen without being parsed.
                    if (AppUtils.isBlank(publishSourceOrderActivity.binding.priceView.getEditValue())) {
                        publishSourceOrderActivity.showToast(AppUtils.getString2(R.string.hint_input_freight_price));
                        break;
                    }
                    // The tax flag and the selected waybill orders are read from the form at click
                    // time, not when this listener was built.
                    IntentNavigator.startDispatchShipActivity(publishSourceOrderActivity, 2, null, sourceOrderParams.getCanreceipt(), sourceOrderParams.getMorereceipt(), publishSourceOrderActivity.binding.priceView.getContainTax(), publishSourceOrderActivity.binding.waybillOrdersView.getSelectValues(), 435);
                    break;
                }
                break;
            case 2:
                RoleMenusConfigListActivity roleMenusConfigListActivity = (RoleMenusConfigListActivity)this.target;
                String s = (String)this.payload;
                StringBuilder builder = new StringBuilder();
                // The tree is walked depth-first with children before their parent: for a top menu
                // A with child B and grandchild C, appendSelectedMenuId receives C, then B, then
                // A, all on the same builder.
                List<QcCompanyMenus> list = roleMenusConfigListActivity.binding.menuListView.getPrimaryDataList();
                if (list != null && !list.isEmpty()) {
                    for (final QcCompanyMenus qcCompanyMenus : list) {
                        // A null top-level entry, or one with an empty id, is skipped together
                        // with its whole subtree.
                        if (qcCompanyMenus == null || TextUtils.isEmpty(qcCompanyMenus.getId())) {
                            continue;
                        }
                        List<QcCompanyMenus> children = qcCompanyMenus.getChildren();
                        if (children != null && !children.isEmpty()) {
                            for (final QcCompanyMenus qcCompanyMenus2 : children) {
                                List<QcCompanyMenus> children2 = qcCompanyMenus2.getChildren();
                                if (children2 != null && !children2.isEmpty()) {
                                    for (final QcCompanyMenus qcCompanyMenus3 : children2) {
                                        roleMenusConfigListActivity.appendSelectedMenuId(builder, qcCompanyMenus3);
                                    }
                                }
                                roleMenusConfigListActivity.appendSelectedMenuId(builder, qcCompanyMenus2);
                            }
                        }
                        roleMenusConfigListActivity.appendSelectedMenuId(builder, qcCompanyMenus);
                    }
                }
                roleMenusConfigListActivity.showLoadingDialog(false, false);
                CargoApi.getInstance();
                String menuIds = builder.toString();
                RoleMenusConfigListActivity$SaveResultCallback saveCallback = new RoleMenusConfigListActivity$SaveResultCallback(roleMenusConfigListActivity);
                UserSessionManager repository = UserSessionManager.getInstance();
                ArrayMap map = repository.newParams();
                map.put("roleid", s);
                // If nothing was appended, the request still carries the menuids key, with an
                // empty value.
                map.put("menuids", TextUtils.isEmpty(menuIds) ? "" : menuIds);
                // The response is parsed as a plain ApiResponse and passed through
                // RepositoryResultCallback to the activity's SaveResultCallback.
                ApiClient.getInstance().post(ApiConfig.baseUrl + "/cargo/employeeauth/addmeuns", map,
                        new ResponseHandler<>(new RepositoryResultCallback(repository, saveCallback), ApiResponse.class));
                break;
            case 3:
                RoleSelectItemView roleSelectItemView = (RoleSelectItemView)this.target;
                QcRole qcRole = (QcRole)this.payload;
                // Hands the role id and a fresh Intent to startRoleMenus, using the item view's
                // context as the starting point.
                IntentNavigator.getInstance().startRoleMenus(roleSelectItemView.getContext(), qcRole.getId(), new Intent());
                break;
            case 4:
                SourceOrderItemView sourceOrderItemView = (SourceOrderItemView)this.target;
                SourceOrder sourceOrder = (SourceOrder)this.payload;
                Intent intent = new Intent();
                // The source order id and the localized all-tab name travel as extras;
                // postGotoWaybill receives only the Intent.
                intent.putExtra("id", sourceOrder.getId());
                intent.putExtra("tabName", AppUtils.getString2(R.string.all_tab));
                IntentNavigator navigator = IntentNavigator.getInstance();
                sourceOrderItemView.getContext();
                navigator.postGotoWaybill(intent);
                break;
            case 5:
                WaybillItemView waybillItemView = (WaybillItemView)this.target;
                WaybillInfo info = (WaybillInfo)this.payload;
                // Passes the clicked waybill to the item view's own selection handler.
                waybillItemView.onItemSelect(info);
                break;
            default:
                BottomBatchDialog bottomBatchDialog = (BottomBatchDialog)this.target;
                TabBean tabBean = (TabBean)this.payload;
                // The batch dialog closes before the tab's own listener runs; a tab without a
                // listener only closes the dialog.
                bottomBatchDialog.dismiss();
                if (tabBean.onClickListener != null) {
                    tabBean.onClickListener.onClick(v);
                    break;
                }
                break;
        }
    }
}
