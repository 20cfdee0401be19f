/*
 * Dispatches clicks for eleven branches by actionId, and each branch casts the stored target to
 * the type that id expects. Most branches are short: collapsing or closing the capital account
 * screen, a cancel-account dialog, rotating the invoice preview, a version check, navigation, a
 * list refresh, forwarding to a wrapped click listener, picking a photo and resetting a login
 * view. Two branches are longer. Invoice apply resolves four default type values from three
 * sources in turn, and asks the server for missing enums if that still falls short. Role menu
 * select-all sets or clears a whole expanded subtree under the UserSessionManager lock and
 * rebuilds the menu as MenuFilterObserver does.
 */
package app.action;

import android.text.TextUtils;
import android.view.View;

import app.account.UserSessionManager;
import app.api.CargoApi;
import app.callbacks.RoleListClickListener;
import app.callbacks.SettingsActionClickListener;
import app.invoice.InvoiceEnumsListener;
import app.popup.PhotoSourceDialog;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.login.AppVersionFetchListener;
import app.login3.BaseLoginView;
import app.home.UserCenterView;
import app.ui.widget.CollapsibleLayout;
import cargo.navigation.IntentNavigator;
import ui.sourceorder.SourceOrderListView;

import com.torteren.cargo.accountbalance.CapitalAccountActivity;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.cargo.invoice.InvoicePreviewActivity;
import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity;
import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity$SelectActionCallback;
import com.torteren.cargo.usercenter.AboutAppActivity;
import com.torteren.qccore.bean.SelectBean;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;
import com.torteren.qccore.bean.invoice.InvoiceAddresseeInfo;
import com.torteren.qcui.base.BasePictureSelectActivity;
import com.torteren.qcui.base.BasePictureSelectActivity.PictureSourceDialog;
import com.torteren.qcui.bean.Values;

import java.util.List;
import java.util.Objects;
import com.torteren.cargo.R;

public final class ViewActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 9 have branches, and any other value calls onResetRequested on a BaseLoginView
     * target.
     */
    public final int actionId;
    public final Object target;

    public ViewActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                CapitalAccountActivity capitalActivity = (CapitalAccountActivity) this.target;
                CollapsibleLayout layout = capitalActivity.binding.collapsibleLayout;
                // Works like a back press: an expanded collapsible layout is hidden first, and
                // only when it is collapsed does the click finish the activity.
                if (layout.expanded) {
                    layout.hide();
                    return;
                } else {
                    capitalActivity.finish();
                    return;
                }
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int settingsExtra = SettingsActivity.NO_EXTRA;
                Objects.requireNonNull(settingsActivity);
                // Account cancellation dialog: each label gets its own color resource, the two
                // listeners are SettingsActionClickListener and RoleListClickListener, both with
                // id 1, and the final flag is true.
                settingsActivity.showDialog(AppUtils.getString2(R.string.confirm_cancel_account), AppUtils.getString2(R.string.confirm_2), R.color.color_dialog_cancel_text_dark, AppUtils.getString2(R.string.cancel_2), R.color.color_primary_blue, new SettingsActionClickListener(settingsActivity, 1), new RoleListClickListener(settingsActivity, 1), true);
                return;
            case 2:
                BaseInvoiceActivity invoiceActivity = (BaseInvoiceActivity) this.target;
                // The two address types use 0 as unset and must end up above 0. The two show types
                // use -1 as unset and accept 0, which is why their checks use >= 0.
                int addressTypeValue = -1;
                // For an invoice that is not electronic, default resolution is skipped and
                // startApply gets four zeros.
                if (invoiceActivity.isElectronic) {
                    Values addressType = invoiceActivity.addressType;
                    invoiceActivity.defaultAddressType = addressType != null ? addressType.getValue() : 0;
                    Values unloadAddressType = invoiceActivity.unloadAddressType;
                    invoiceActivity.defaultUnloadAddressType = unloadAddressType != null ? unloadAddressType.getValue() : 0;
                    Values bankAccountType = invoiceActivity.showBankAccountType;
                    invoiceActivity.defaultShowBankAccountType = bankAccountType != null ? bankAccountType.getValue() : -1;
                    Values addressTelType = invoiceActivity.showAddressTelType;
                    if (addressTelType != null) {
                        addressTypeValue = addressTelType.getValue();
                    }
                    invoiceActivity.defaultShowAddressTelType = addressTypeValue;
                    int selectedTypeId = invoiceActivity.defaultAddressType;
                    // First tier, the values chosen on screen. For example, address 2, unload 3,
                    // bank 1 and tel 0 pass all four checks and apply at once. If the tel choice
                    // is null, it leaves -1 and the click falls through to the next tier.
                    if (selectedTypeId > 0 && invoiceActivity.defaultUnloadAddressType > 0 && invoiceActivity.defaultShowBankAccountType >= 0 && addressTypeValue >= 0) {
                        invoiceActivity.startApply(selectedTypeId, invoiceActivity.defaultUnloadAddressType, invoiceActivity.defaultShowBankAccountType, invoiceActivity.defaultShowAddressTelType);
                        return;
                    }
                    // Second tier: only the fields that are still unset are filled from the
                    // electronic invoice info returned by CargoApi, and resolved values are kept.
                    // A null info leaves the unset fields at 0 or -1.
                    InvoiceAddresseeInfo electronInvoiceInfo = CargoApi.getInstance().getElectronInvoiceInfo();
                    if (invoiceActivity.defaultAddressType <= 0) {
                        invoiceActivity.defaultAddressType = electronInvoiceInfo != null ? electronInvoiceInfo.getAddresstype() : 0;
                    }
                    if (invoiceActivity.defaultUnloadAddressType <= 0) {
                        invoiceActivity.defaultUnloadAddressType = electronInvoiceInfo != null ? electronInvoiceInfo.getUnloadaddresstype() : 0;
                    }
                    if (invoiceActivity.defaultShowBankAccountType < 0) {
                        invoiceActivity.defaultShowBankAccountType = electronInvoiceInfo != null ? electronInvoiceInfo.getShowbankaccounttype() : -1;
                    }
                    if (invoiceActivity.defaultShowAddressTelType < 0) {
                        invoiceActivity.defaultShowAddressTelType = electronInvoiceInfo != null ? electronInvoiceInfo.getShowaddressteltype() : -1;
                    }
                    int infoTypeId = invoiceActivity.defaultAddressType;
                    if (infoTypeId > 0 && invoiceActivity.defaultUnloadAddressType > 0 && invoiceActivity.defaultShowBankAccountType >= 0 && invoiceActivity.defaultShowAddressTelType >= 0) {
                        invoiceActivity.startApply(infoTypeId, invoiceActivity.defaultUnloadAddressType, invoiceActivity.defaultShowBankAccountType, invoiceActivity.defaultShowAddressTelType);
                        return;
                    }
                    // Third tier: the first value of the activity's lists. Both address fields
                    // draw from addressTypeList, and both show fields draw from noteShowTypeList.
                    if (invoiceActivity.defaultAddressType <= 0) {
                        invoiceActivity.defaultAddressType = invoiceActivity.getFirstValue(invoiceActivity.addressTypeList);
                    }
                    if (invoiceActivity.defaultUnloadAddressType <= 0) {
                        invoiceActivity.defaultUnloadAddressType = invoiceActivity.getFirstValue(invoiceActivity.addressTypeList);
                    }
                    if (invoiceActivity.defaultShowBankAccountType < 0) {
                        invoiceActivity.defaultShowBankAccountType = invoiceActivity.getFirstValue(invoiceActivity.noteShowTypeList);
                    }
                    if (invoiceActivity.defaultShowAddressTelType < 0) {
                        invoiceActivity.defaultShowAddressTelType = invoiceActivity.getFirstValue(invoiceActivity.noteShowTypeList);
                    }
                    int fallbackTypeId = invoiceActivity.defaultAddressType;
                    if (fallbackTypeId > 0 && invoiceActivity.defaultUnloadAddressType > 0 && invoiceActivity.defaultShowBankAccountType >= 0 && invoiceActivity.defaultShowAddressTelType >= 0) {
                        invoiceActivity.startApply(fallbackTypeId, invoiceActivity.defaultUnloadAddressType, invoiceActivity.defaultShowBankAccountType, invoiceActivity.defaultShowAddressTelType);
                        return;
                    }
                    // Ask the server for the enum types that are still missing
                    String enumTypes = (fallbackTypeId <= 0 || invoiceActivity.defaultUnloadAddressType <= 0) ? "shipinvoiceaddresstype" : null;
                    // Only the enum types still missing are requested. An unset address or unload
                    // type alone gives "shipinvoiceaddresstype". An unset bank or tel type alone
                    // gives "invoicenoteshowtype". Both kinds missing gives the comma-joined pair.
                    if (invoiceActivity.defaultShowBankAccountType < 0 || invoiceActivity.defaultShowAddressTelType < 0) {
                        enumTypes = TextUtils.isEmpty(enumTypes) ? "invoicenoteshowtype" : "shipinvoiceaddresstype,invoicenoteshowtype";
                    }
                    // The loading dialog is shown before the request, and InvoiceEnumsListener
                    // receives the reply. The defaults resolved so far stay in the activity's
                    // fields.
                    invoiceActivity.showLoadingDialog(false, false);
                    CargoApi.getInstance().getEnumValues(enumTypes, new InvoiceEnumsListener(invoiceActivity));
                    return;
                }
                invoiceActivity.startApply(0, 0, 0, 0);
                return;
            case 3:
                InvoicePreviewActivity previewActivity = (InvoicePreviewActivity) this.target;
                int previewValue = InvoicePreviewActivity.DEFAULT_VALUE10;
                // A configuration orientation of 1 requests 0, and any other value requests 1. The
                // button ends up selected exactly when the orientation was 1 before the click.
                int requestedOrientation = previewActivity.getResources().getConfiguration().orientation;
                if (requestedOrientation == 1) {
                    previewActivity.setRequestedOrientation(0);
                } else {
                    previewActivity.setRequestedOrientation(1);
                }
                previewActivity.binding.orientationButton.setSelected(requestedOrientation == 1);
                return;
            case 4:
                RoleMenusConfigListActivity roleActivity = (RoleMenusConfigListActivity) this.target;
                SelectBean lastExpendMenu = roleActivity.binding.menuListView.getLastExpendMenu();
                if (lastExpendMenu != null) {
                    // Without an expanded menu the click does nothing. An expanded menu at 2 is
                    // cleared to 0 across its whole subtree, and one at 0 or 1 sets the subtree to
                    // 2. The clicked view's selected state mirrors the new choice.
                    boolean selectAll = lastExpendMenu.selectAction != 2;
                    view.setSelected(selectAll);
                    List<QcCompanyMenus> menuList = roleActivity.binding.menuListView.getPrimaryDataList();
                    CargoApi api = CargoApi.getInstance();
                    String searchText = roleActivity.getSearchText();
                    boolean checked = roleActivity.binding.filterCheckBox.isChecked();
                    // Read again from the list view. It is used for the id match below and passed
                    // on to buildRoleMenu.
                    QcCompanyMenus expendMenu = roleActivity.binding.menuListView.getLastExpendMenu();
                    RoleMenusConfigListActivity$SelectActionCallback callback = new RoleMenusConfigListActivity$SelectActionCallback(roleActivity);
                    Objects.requireNonNull(api);
                    UserSessionManager sessionManager = UserSessionManager.getInstance();
                    // This is the same monitor the toggle in MenuFilterObserver takes, so the two
                    // tree edits do not interleave.
                    synchronized (sessionManager) {
                        if (menuList != null && !menuList.isEmpty()) {
                            // Apply the selection to the expanded menu and all of its descendants
                            int index = menuList.size();
                            while (--index >= 0) {
                                QcCompanyMenus menu = menuList.get(index);
                                // Only top-level menus are compared with the expanded menu's id.
                                // The first match found from the end of the list is updated, and
                                // the loop then breaks.
                                if (menu == null || TextUtils.isEmpty(menu.getName())
                                        || !menu.getId().equals(expendMenu.getId())) {
                                    continue;
                                }
                                List<QcCompanyMenus> children = menu.getChildren();
                                if (children != null && !children.isEmpty()) {
                                    int childIndex = children.size();
                                    while (--childIndex >= 0) {
                                        QcCompanyMenus child = children.get(childIndex);
                                        if (child != null && !TextUtils.isEmpty(child.getName())) {
                                            List<QcCompanyMenus> subChildren = child.getChildren();
                                            if (subChildren != null && !subChildren.isEmpty()) {
                                                int subIndex = subChildren.size();
                                                while (--subIndex >= 0) {
                                                    QcCompanyMenus subChild = subChildren.get(subIndex);
                                                    if (subChild != null && !TextUtils.isEmpty(subChild.getName())) {
                                                        // Null or unnamed subchildren are skipped and keep
                                                        // their old state, even when their parent is set to
                                                        // 2.
                                                        subChild.selectAction = selectAll ? 2 : 0;
                                                        subChildren.set(subIndex, subChild);
                                                    }
                                                }
                                            }
                                            // Each named child takes the same value as its
                                            // subchildren, whether or not it has any.
                                            child.selectAction = selectAll ? 2 : 0;
                                            children.set(childIndex, child);
                                        }
                                    }
                                }
                                menu.selectAction = selectAll ? 2 : 0;
                                menuList.set(index, menu);
                                break;
                            }
                            // As in the toggle path, filterMenus gets the list returned by
                            // deepCopyList, while the edited menuList and the expanded menu are
                            // passed alongside.
                            sessionManager.buildRoleMenu(sessionManager.filterMenus(searchText, checked, AppUtils.deepCopyList(menuList)), menuList, expendMenu, true, callback);
                            return;
                        }
                        // With no menus, deliverMenus receives null instead of a built menu.
                        sessionManager.deliverMenus(null, callback);
                    }
                }
                return;
            case 5:
                AboutAppActivity aboutActivity = (AboutAppActivity) this.target;
                int aboutValue = AboutAppActivity.DEFAULT_VALUE;
                // The loading dialog goes up first, and AppVersionFetchListener receives the
                // version result.
                aboutActivity.showLoadingDialog(false, false);
                CargoApi.getInstance().checkAppVersion(new AppVersionFetchListener(aboutActivity));
                return;
            case 6:
                UserCenterView userCenterView = (UserCenterView) this.target;
                int userCenterFlag = UserCenterView.DEFAULT_FLAG;
                Objects.requireNonNull(userCenterView);
                // Opens CapitalAccountActivity from the user center view's context, with null as
                // the third argument.
                IntentNavigator.getInstance().launchActivity(userCenterView.getContext(), CapitalAccountActivity.class, null);
                return;
            case 7:
                SourceOrderListView sourceOrderListView = (SourceOrderListView) this.target;
                int listType = SourceOrderListView.DEFAULT_TYPE;
                // The refresh flag is set before refresh is called, so the reload sees it.
                sourceOrderListView.setRefreshUIRefresh(true);
                sourceOrderListView.refresh();
                return;
            case 8:
                View.OnClickListener action = (View.OnClickListener) this.target;
                // Wraps another click listener: the confirm dialog is dismissed first, and the
                // wrapped listener then receives the same view. A null target only dismisses the
                // dialog.
                DialogHelper.dismissConfirmDialog();
                if (action != null) {
                    action.onClick(view);
                    return;
                }
                return;
            case 9:
                PhotoSourceDialog sourceDialog = (PhotoSourceDialog) this.target;
                int dialogFlag = PhotoSourceDialog.DEFAULT_FLAG;
                sourceDialog.dismiss();
                // The dialog must also be a PictureSourceDialog, whose activity and request code
                // drive the pick. The activity's progress dialog is dismissed before
                // pickSingleImage starts.
                PictureSourceDialog pictureDialog = (PictureSourceDialog) sourceDialog;
                BasePictureSelectActivity letChooseUserPhoto = pictureDialog.activity;
                int pictureValue = BasePictureSelectActivity.DEFAULT_VALUE2;
                letChooseUserPhoto.dismissProgressDialog();
                pictureDialog.activity.pickSingleImage(pictureDialog.requestCode);
                return;
            default:
                ((BaseLoginView) this.target).onResetRequested();
                return;
        }
    }
}
