/*
 * Dispatches one click to a UI action chosen by a type code fixed at construction: codes 0 to 12
 * each have a case, and any other code runs a password login. Each case casts the stored target to
 * the class it expects, then mostly forwards to one of its methods or starts a screen through
 * IntentNavigator. A few cases carry their own logic: toggling a collapsible filter header,
 * showing a loading view before fetching the dock list, and building the goods-name search intent.
 * The target must be of the class or classes its case casts to, or the cast throws
 * ClassCastException.
 */
package app.action;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.address.AddressSelectDialog;
import app.address.DockFetchListener;
import app.api.CargoApi;
import app.home.HomeTabView;
import app.home.UserCenterView;
import app.login3.BaseLoginView;
import app.popup.PhotoSourceDialog;
import app.ui.widget.CollapsibleLayout;
import app.ui.widget.TabListView;
import app.util.AppUtils;
import app.waybill2.WaybillDetailView;
import app.waybill2.WaybillTabLayout;
import cargo.navigation.IntentNavigator;
import filter.WaybillFilterPanel;
import ui.adapter.LoadMoreAdapter;
import ui.sourceorder.SourceOrderListView;
import ui.sourceorder.SourceOrderTabView;
import filter.TransportFilterView;

import com.torteren.cargo.accountbalance.CapitalAccountActivity;
import com.torteren.cargo.activity.MainActivity;
import com.torteren.cargo.activity.SettingsActivity;
import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.cargo.activity.sourceorder.SearchGoodsNameActivity;
import com.torteren.cargo.invoice.InvoiceRecordListActivity;
import com.torteren.cargo.shipperaccount.AddAndEditAccountActivity;
import com.torteren.cargo.view.filter.FilterGoodsNameViewOldStyle;
import com.torteren.cargo.view.filter.LoadAddressFilterLayout;
import com.torteren.qcui.base.BasePictureSelectActivity;
import com.torteren.cargo.R;

public final class MenuClickListener implements View.OnClickListener{

    /**
     * Receiver of the action; which class it must be is decided by type.
     */
    public final Object target;
    /**
     * Chooses the switch branch in onClick and never changes after construction.
     */
    public final int type;

    public MenuClickListener(Object target, int type){
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {

        switch (this.type){

            case 0:

                //展开或收起筛选区域
                final CapitalAccountActivity capitalAccountActivity = (CapitalAccountActivity) this.target;
                final CollapsibleLayout headerView = capitalAccountActivity.binding.headerLayout;
                // An expanded header is hidden and set GONE, a collapsed one is shown and set
                // VISIBLE.
                if(headerView.expanded){
                    headerView.hide();
                    capitalAccountActivity.binding.headerLayout.setVisibility(View.GONE);
                }else {
                    headerView.show();
                    capitalAccountActivity.binding.headerLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 1:

                // Every step of this chain may be null, and any null makes the click do nothing.
                // The action shows on the source-order tab, so it opens that tab's filter panel.
                final HomeTabView homeTabView = (HomeTabView) this.target;
                if (homeTabView != null && homeTabView.financeView != null) {

                    final SourceOrderTabView sourceOrderTab = homeTabView.financeView.listView;
                    if (sourceOrderTab != null) {

                        final TransportFilterView filterPanel = sourceOrderTab.filterView;

                        boolean isExpanded = false;
                        if (filterPanel != null) {
                            final CollapsibleLayout moreView = filterPanel.moreFilterView;
                            if (moreView != null) {
                                isExpanded = moreView.expanded;
                            }
                        }

                        // When the more panel is already open, the click closes it instead of
                        // opening it; a missing panel counts as closed.
                        if (isExpanded) {
                            sourceOrderTab.closeFilter();
                        } else {
                            if(filterPanel != null){
                                final CollapsibleLayout moreView = filterPanel.moreFilterView;
                                if(moreView != null){
                                    moreView.show();
                                }
                            }
                        }
                    }
                }
                break;

            case 2:

                final SettingsActivity settingsActivity = (SettingsActivity) this.target;
                final int id = SettingsActivity.NO_EXTRA;
                // Opens a web page through the navigator, starting from the settings screen.
                IntentNavigator.getInstance().startWebPageOne(settingsActivity);
                break;

            case 3:

                final AddAndEditAccountActivity addAndEditAccountActivity = (AddAndEditAccountActivity) this.target;
                final int id1 = AddAndEditAccountActivity.DEFAULT_VALUE;
                addAndEditAccountActivity.createAccount();
                break;

            case 4:

                final AddressSelectDialog addressSelectDialog = (AddressSelectDialog) this.target;
                // The loading view is optional; when present it is made visible before the fetch,
                // and DockFetchListener receives the dock list on behalf of this dialog.
                if(addressSelectDialog.loadingView != null){
                    addressSelectDialog.loadingView.setVisibility(View.VISIBLE);
                }
                CargoApi.getInstance().getAllDockList(
                        new DockFetchListener(
                                addressSelectDialog
                        )
                );
                break;


            case 5:

                final FilterGoodsNameViewOldStyle filterGoodsNameViewOldStyle = (FilterGoodsNameViewOldStyle) this.target;
                final int id2 = FilterGoodsNameViewOldStyle.DEFAULT_VALUE;
                try {
                    // The intent is built only when the view's context is an Activity; with any
                    // other context the click does nothing.
                    if (filterGoodsNameViewOldStyle.getContext() instanceof Activity) {

                        final Intent intent = new Intent((Activity) filterGoodsNameViewOldStyle.getContext(),
                                SearchGoodsNameActivity.class
                        );

                        // The current selection's id is sent as the "id" extra, so the search page
                        // receives what is already chosen; with nothing selected the extra is left
                        // off.
                        if(filterGoodsNameViewOldStyle.selectedGoodsName != null){
                            intent.putExtra("id", filterGoodsNameViewOldStyle.selectedGoodsName.getId());
                        }
                        // Launched with null options; any exception from building or launching is
                        // printed and swallowed, so the click cannot crash the view.
                        filterGoodsNameViewOldStyle.goodsNameLauncher.launch(intent,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 6:

                final LoadAddressFilterLayout loadAddressFilterLayout = (LoadAddressFilterLayout) this.target;
                final int id3 = LoadAddressFilterLayout.DEFAULT_VALUE;
                // Requests usable load addresses, passing the load-address label and true.
                loadAddressFilterLayout.getUseableAddressData(
                        AppUtils.getString2(R.string.load_address),
                        true
                );
                break;

            case 7:

                final UserCenterView userCenterView = (UserCenterView) this.target;
                final int id4 = UserCenterView.DEFAULT_FLAG;
                // Opens the invoice record list from the user center view's context, with no
                // extras.
                IntentNavigator.getInstance().launchActivity(
                        userCenterView.getContext(),
                        InvoiceRecordListActivity.class,//电子发票列表Activity.
                        null
                );
                break;

            case 8:

                //点击"发布货源"
                final SourceOrderListView sourceOrderListView = (SourceOrderListView) this.target;
                final int id5 = SourceOrderListView.DEFAULT_TYPE;
                IntentNavigator.getInstance().launchActivity(
                        sourceOrderListView.getContext(),
                        PublishSourceOrderActivity.class,//发布货源订单
                        null
                );
                break;

            case 9:

                final WaybillDetailView waybillDetailView = (WaybillDetailView) this.target;
                final int defaultValue9 = WaybillDetailView.DEFAULT_VALUE;
                // Opens payment for the waybill this detail view shows.
                IntentNavigator.getInstance().startPay(waybillDetailView.getContext(), waybillDetailView.waybillInfo);
                break;

            case 10:

                final LoadMoreAdapter loadMoreAdapter = (LoadMoreAdapter) this.target;
                // The "hide" footer folds the list back to one page.
                loadMoreAdapter.noMore = false;
                // notifyDataSetChanged rebinds every item, so the footer redraws with noMore now
                // false.
                loadMoreAdapter.notifyDataSetChanged();
                break;


            case 11:

                final TabListView tabListView = (TabListView) this.target;
                final int id6 = TabListView.DEFAULT_SELECTED;
                tabListView.clear();
                break;

            case 12:

                final PhotoSourceDialog photoSourceDialog = (PhotoSourceDialog) this.target;
                final int style = PhotoSourceDialog.DEFAULT_FLAG;
                // The picker opens only after this dialog is dismissed and the progress dialog is
                // closed, using the request code, maximum count and multiple flag stored on the
                // dialog.
                photoSourceDialog.dismiss();


                final BasePictureSelectActivity.PictureSourceDialog dialogListener =
                        (BasePictureSelectActivity.PictureSourceDialog) this.target;
                final BasePictureSelectActivity activity = dialogListener.activity;
                final int flag = BasePictureSelectActivity.DEFAULT_FLAG;
                activity.dismissProgressDialog();
                dialogListener.activity.pickImages(
                        dialogListener.requestCode,
                        dialogListener.maxCount,
                        dialogListener.multiple
                );
                break;

            default:

                //登录点击事件.
                final BaseLoginView baseLoginView = (BaseLoginView) this.target;
                // Logs in with the phone and password text exactly as typed, with no checks made
                // here.
                baseLoginView.passwordLogin(
                        baseLoginView.phoneEdit.getInputText(),
                        baseLoginView.pswEdit.getInputText()
                );
                break;
        }
    }
}
