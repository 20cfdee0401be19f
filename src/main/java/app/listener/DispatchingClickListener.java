/*
 * Routes a view click to one of fourteen actions chosen by kind, plus a default, casting target to
 * the screen or view type that branch needs. Most branches read fields of target and then start a
 * screen, through IntentNavigator or a direct intent, show a dialog or popup, or change state on
 * the target. The role menus branch rewrites the selection state of a three-level menu tree and
 * sends it in a single update request. A kind paired with a target of the wrong type throws
 * ClassCastException on the first click. Both fields are fixed at construction.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.torteren.cargo.accountbalance.CapitalAccountActivity;
import com.torteren.cargo.accountbalance.PlatformAccountActivity;
import com.torteren.cargo.activity.SetPasswordActivity;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.cargo.activity.ShipperWebViewActivity;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.activity.sourceorder.DispatchShipPickerAdapter;
import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.cargo.activity.sourceorder.SourceOrderQrCodeActivity;
import com.torteren.cargo.activity.waybill.WaybillDetailsActivity;
import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity;
import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity$ApplyMenusCallback;
import com.torteren.cargo.usercenter.AboutAppActivity;
import com.torteren.cargo.view.filter.FilterUnloadCommandStateView;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;
import com.torteren.qcui.base.BaseWebViewActivity;
import com.torteren.qcui.bean.TabBean;
import com.torteren.qcui.bean.Values;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.api.CargoApi;
import app.home.UserCenterView;
import app.account.UserSessionManager;
import app.popup.QuickEntryPopup;
import app.settings.AppSettingsDialog;
import app.sourceorder.SourceOrderClickListener;
import app.util.AppUtils;
import app.util.DialogFactory;
import app.util.DialogHelper;
import app.widget.TextListView;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.R;

/**
 * 按 kind 分发点击事件：
 * 0: EasyPhotos 打开应用设置
 * 1: 资金帐户 跳转平台帐户
 * 2: 设置页面 跳转设置密码
 * 3: ShipperWebViewActivity 返回
 * 4: 发货 弹出选择列表
 * 5: 货源单详情 quick popup
 * 6: qrcode source order
 * 7: 关闭运单详情的 dialog
 * 8: roles config 全选/取消全选菜单
 * 9: 关于APP 打开备案网页
 * 10: 筛选面板 卸货指令状态
 * 11: 设置
 * 12: 发布货源
 * 13: webView activity 返回
 * default: 关闭 dialog, 再回调 listener
 */
public final class DispatchingClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Its type must match the branch kind selects; in the default branch it may be null or any
     * View.OnClickListener.
     */
    public final Object target;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                final EasyPhotosActivity activity = (EasyPhotosActivity) this.target;
                // Unlike AppSettingsListener, this opens settings without calling cancel() on the
                // activity.
                AppSettingsDialog.openAppSettings(activity, activity.getPackageName());
                break;
            case 1:
                final CapitalAccountActivity cactivity = (CapitalAccountActivity) this.target;
                // The platform account screen opens only when account details exist and hold at
                // least one account; otherwise the click does nothing.
                if (cactivity.accountDetails != null
                        && cactivity.accountDetails.getAccounts() != null
                        && !cactivity.accountDetails.getAccounts().isEmpty()) {
                    final Intent intent = new Intent(cactivity, PlatformAccountActivity.class);
                    intent.putExtra("data", (Serializable) cactivity.accountDetails.getAccounts());
                    // The isheadpay flag from the same details travels as the "type" extra next to
                    // the account list.
                    intent.putExtra("type", cactivity.accountDetails.getIsheadpay());
                    cactivity.startActivity(intent);
                }
                break;
            case 2:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                final IntentNavigator navigator = IntentNavigator.getInstance();
                final String userPhone = CargoApi.getInstance().getUserPhone();
                final Intent intent = new Intent(settingsActivity, SetPasswordActivity.class);
                // Type 3 and the current user phone from CargoApi go into the intent that
                // launchActivity receives together with the SetPasswordActivity class.
                intent.putExtra("type", 3);
                intent.putExtra("data", userPhone);
                navigator.launchActivity(settingsActivity, SetPasswordActivity.class, intent);
                break;
            case 3:
                final ShipperWebViewActivity webViewActivity = (ShipperWebViewActivity) this.target;
                // Web history comes first. Only when the page cannot go back does the button
                // leave, going home or to login if forceWebTitle (fromSplash) is set, else finishing.
                if (!webViewActivity.goBackIfPossible()) {
                    if (webViewActivity.forceWebTitle) {
                        webViewActivity.goHomeOrLogin();
                    } else {
                        webViewActivity.finish();
                    }
                }
                break;
            case 4:
                final DispatchShipActivity shipActivity = (DispatchShipActivity) this.target;
                // Two guards: no dialog is built without tab values, and a click while the picker
                // dialog is still showing does nothing, so repeated taps never stack dialogs.
                if (shipActivity.tabValues != null && !shipActivity.tabValues.isEmpty()
                        && (shipActivity.alertDialog == null || !shipActivity.alertDialog.isShowing())) {
                    TextListView<Values> view1 = new DispatchShipPickerAdapter(shipActivity, shipActivity);
                    view1.setDataList(shipActivity.tabValues);
                    // The new dialog is stored on the activity so the next click can check
                    // isShowing on it.
                    shipActivity.alertDialog = DialogFactory.createDialog(shipActivity, view1, R.style.dialog_bottom_list);
                    // The dialog is created even when the activity is no longer alive, but it is
                    // shown only when the activity is alive.
                    if (shipActivity.isActivityAlive()) shipActivity.alertDialog.show();
                }
                break;
            case 5:
                final SourceOrderDetailsActivity sourceOrderDetailsActivity = (SourceOrderDetailsActivity) this.target;
                final List<TabBean> ts_ = new ArrayList<>();
                // The popup always holds exactly one tab: the short share label with the dispatch
                // icon, handled by SourceOrderClickListener with kind 1.
                ts_.add(new TabBean(AppUtils.getString2(R.string.share_short), R.mipmap.ic_quick_entry_dispatch, new SourceOrderClickListener(sourceOrderDetailsActivity, 1)));
                QuickEntryPopup tempPopup = new QuickEntryPopup(sourceOrderDetailsActivity);
                tempPopup.bindTabs(ts_);
                // The popup is anchored below the details screen title view.
                tempPopup.showAsDropDown(sourceOrderDetailsActivity.titleView);
                break;
            case 6:
                final SourceOrderQrCodeActivity shareActivity = (SourceOrderQrCodeActivity) this.target;
                shareActivity.shareIfReady();
                break;
            case 7:
                final WaybillDetailsActivity waybillDetailsActivity = (WaybillDetailsActivity) this.target;
                // The null check lets this click run even before any confirm dialog has been
                // created.
                if (waybillDetailsActivity.confirmDialog != null) {
                    waybillDetailsActivity.confirmDialog.dismiss();
                }
                break;
            case 8:
                final RoleMenusConfigListActivity roleMenusConfigListActivity = (RoleMenusConfigListActivity) this.target;
                final List<QcCompanyMenus> menus = roleMenusConfigListActivity.binding.menuListView.getPrimaryDataList();
                if (menus != null && !menus.isEmpty()) {
                    // The button's selected state is the select-all flag: an unselected button
                    // becomes selected and every menu gets selectAction 2; clicking again sets 0
                    // for all. Nothing toggles when the primary list is null or empty.
                    final boolean selectStatus = !v.isSelected();
                    v.setSelected(selectStatus);
                    CargoApi.getInstance();
                    // Search text, checkbox state and the last expanded menu are read before the
                    // tree is changed, to go into the update request.
                    final String searchText = roleMenusConfigListActivity.getSearchText();
                    final boolean checked = roleMenusConfigListActivity.binding.checkBox.isChecked();
                    final QcCompanyMenus lastExpendMenu = roleMenusConfigListActivity.binding.menuListView.getLastExpendMenu();
                    final RoleMenusConfigListActivity$ApplyMenusCallback callback =
                            new RoleMenusConfigListActivity$ApplyMenusCallback(roleMenusConfigListActivity);
                    final UserSessionManager requestManager = UserSessionManager.getInstance();
                    // The whole tree rewrite and the request happen while holding the
                    // UserSessionManager singleton's monitor.
                    synchronized (requestManager) {
                        if (menus.isEmpty()) {
                            requestManager.deliverMenus(null, callback);
                        } else {
                            // 从后往前遍历三级菜单，全部设为选中(2)或未选中(0)
                            for (int i = menus.size() - 1; i >= 0; i--) {
                                final QcCompanyMenus menu = menus.get(i);
                                // An entry with a null or empty name is skipped together with its
                                // whole subtree, so its children keep their old selectAction.
                                if (menu != null && !TextUtils.isEmpty(menu.getName())) {
                                    final List<QcCompanyMenus> children = menu.getChildren();
                                    if (children != null && !children.isEmpty()) {
                                        for (int j = children.size() - 1; j >= 0; j--) {
                                            final QcCompanyMenus child = children.get(j);
                                            if (child != null && !TextUtils.isEmpty(child.getName())) {
                                                final List<QcCompanyMenus> grandChildren = child.getChildren();
                                                if (grandChildren != null && !grandChildren.isEmpty()) {
                                                    for (int k = grandChildren.size() - 1; k >= 0; k--) {
                                                        final QcCompanyMenus grandChild = grandChildren.get(k);
                                                        if (grandChild != null && !TextUtils.isEmpty(grandChild.getName())) {
                                                            grandChild.selectAction = selectStatus ? 2 : 0;
                                                            // The same object is written back at the same index,
                                                            // so the list size and order stay unchanged.
                                                            grandChildren.set(k, grandChild);
                                                        }
                                                    }
                                                }
                                                child.selectAction = selectStatus ? 2 : 0;
                                                children.set(j, child);
                                            }
                                        }
                                    }
                                    menu.selectAction = selectStatus ? 2 : 0;
                                    menus.set(i, menu);
                                }
                            }
                            // The rewritten tree is serialized with AppUtils.toJson into the
                            // request params together with the search text and checkbox state; the
                            // list, last expanded menu and callback also go to updateMenus.
                            requestManager.updateMenus(requestManager.buildMenuParams(searchText, checked, AppUtils.toJson(menus)),
                                    menus, lastExpendMenu, true, callback);
                        }
                    }
                }
                break;
            case 9:
                final AboutAppActivity aboutAppActivity = (AboutAppActivity) this.target;
                final Intent urlIntent = new Intent();
                // The "title" extra is put explicitly as null, so the key exists but holds no
                // value.
                urlIntent.putExtra("title", (String) null);
                urlIntent.putExtra("url", "https://beian.miit.gov.cn");
                IntentNavigator.getInstance().launchActivity(aboutAppActivity, ShipperWebViewActivity.class, urlIntent);
                break;
            case 10:
                final FilterUnloadCommandStateView filterUnloadCommandStateView = (FilterUnloadCommandStateView) this.target;
                // When states are already loaded the dialog opens at once; otherwise
                // loadStates(true) runs.
                if (filterUnloadCommandStateView.states != null && !filterUnloadCommandStateView.states.isEmpty()) {
                    filterUnloadCommandStateView.showStateDialog();
                } else {
                    final boolean status = true;
                    filterUnloadCommandStateView.loadStates(status);
                }
                break;
            case 11:
                final UserCenterView centerView = (UserCenterView) this.target;
                final Intent settingIntent = new Intent();
                // The settings screen receives intent_action 1 and starts from the user center
                // view's context.
                settingIntent.putExtra("intent_action", 1);
                IntentNavigator.getInstance().launchActivity(centerView.getContext(), SettingsActivity.class, settingIntent);
                break;
            case 12:
                final Context context = (Context) this.target;
                // No intent is passed, so the publish screen opens with no extras.
                IntentNavigator.getInstance().launchActivity(context, PublishSourceOrderActivity.class, null);
                break;
            case 13:
                final BaseWebViewActivity baseWebViewActivity = (BaseWebViewActivity) this.target;
                // Unlike kind 3, this only steps back in web history or finishes, with no home or
                // login route.
                if (!baseWebViewActivity.goBackIfPossible()) {
                    baseWebViewActivity.finish();
                }
                break;
            default:
                // The shared confirm dialog is dismissed before the target sees the click, and a
                // null target just skips the forwarding.
                final View.OnClickListener listener = (View.OnClickListener) this.target;
                DialogHelper.dismissConfirmDialog();
                if (listener != null) listener.onClick(v);
                break;
        }
    }
}
