/*
 * Routes callbacks from several screens through one object. target is what each callback acts on,
 * and kind selects the branch where a callback serves more than one screen, in onRightClick and
 * onSpannableStringClick. The callbacks write a chosen start date into a filter view, switch the
 * invoice preview to type 1, and clear fields or open pickers for several forms. They also reload
 * a list on pull-to-refresh, select a city in the address dialog and open agreement pages from
 * clickable text.
 */
package app.sourceorder;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.address.AddressSelectDialog;
import app.api.CargoApi;
import app.datepicker.DatePickerDialog;
import app.list.BaseListLayout;
import app.login2.AgreementDialog;
import app.login3.BaseLoginView;
import app.util.DialogFactory;
import json.JsonUtil;
import app.waybill.ShipReceiptTypeListener;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.cargo.activity.sourceorder.TonCountPickerAdapter;
import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.cargo.invoice.InvoicePreviewActivity;
import com.torteren.cargo.view.filter.BaseFilterTimeView;
import com.torteren.cargo.view.filter.FilterTaxSourceViewOldStyle;
import com.torteren.qccore.bean.DockList;
import com.torteren.qccore.bean.sourceorder.TonCountType;
import com.torteren.qcui.listener.OnItemClickListener;
import com.torteren.qcui.listener.OnSpannableStringClickListener;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.edit.DrawableEditText;

import java.util.Date;
import java.util.List;

public final class TimeAndClearEventRouter implements DrawableEditText.OnDrawableRightClickListener, CheckboxView.CheckChangeListener, OnSpannableStringClickListener, OnItemClickListener, DatePickerDialog.DateClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public TimeAndClearEventRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onDateClick(View v, Date date) {
        // Only the start field is written here; ViewEventRouter.onDateClick sets the end field in
        // the same year-month-day format.
        BaseFilterTimeView baseFilterTimeView = (BaseFilterTimeView) target;
        baseFilterTimeView.startTimeView.setText(JsonUtil.formatDate(date, "yyyy-MM-dd"));
        return false;
    }

    @Override
    public void onCheckChanged(boolean checked) {
        // Whatever the new state, selectAllCheckBox is unticked, type becomes 1 and the preview
        // reloads. ViewEventRouter kind 5 does the reverse with secondOptionCheckBox and type 0,
        // so the two boxes behave as a pair of exclusive options.
        InvoicePreviewActivity activity5 = (InvoicePreviewActivity) target;
        activity5.binding.selectAllCheckBox.setCheckDrawableSelect(false);
        activity5.type = 1;
        activity5.loadPreview();
    }

    @Override
    public void onRightClick(DrawableEditText editText) {
        // Kinds 0 to 3 pick the target type as handled below. Any other kind treats the target as
        // a FilterTaxSourceViewOldStyle and clears both its shown value and its selected tax
        // source.
        switch (this.kind) {
            default:
                FilterTaxSourceViewOldStyle filterTaxSourceViewOldStyle = (FilterTaxSourceViewOldStyle) target;
                filterTaxSourceViewOldStyle.setValue(null);
                filterTaxSourceViewOldStyle.selectedTaxSource = null;
                break;
            case 0:
                DispatchShipActivity activity = (DispatchShipActivity) target;
                // The first-agent selection state is read before the ship and first agent are
                // cleared, so updateFirstAgent receives the state as it was before clearing.
                boolean selectedShipFirstAgent = activity.isSelectedShipFirstAgent();
                activity.binding.shipSelect.setValue(null);
                activity.firstAgent = null;
                activity.updateFirstAgent(selectedShipFirstAgent);
                activity.updateAgentNames();
                break;
            case 2:
                PayActivity activity1 = (PayActivity) target;
                // Nothing happens for a self agent. Otherwise, cached choices open the pay type
                // dialog at once. With no choices yet, a loading dialog is shown and the
                // "shipreceipttype" enum values are requested, with the reply going to
                // ShipReceiptTypeListener.
                if (!activity1.isSelfAgent()) {
                    if (activity1.choices != null && !activity1.choices.isEmpty()) {
                        activity1.showPayTypeDialog();
                    } else {
                        activity1.showLoadingDialog(false, false);
                        CargoApi.getInstance().getEnumValues("shipreceipttype", new ShipReceiptTypeListener(activity1));
                    }
                }
                break;
            case 3:
                BaseInvoiceActivity baseInvoiceActivity = (BaseInvoiceActivity) target;
                // The choice is delivered through ChooseClickListenerSecond with code 2.
                baseInvoiceActivity.showSelectDialog(baseInvoiceActivity.noteShowTypeList, baseInvoiceActivity.showAddressTelType, new ChooseClickListenerSecond(baseInvoiceActivity, 2));
                break;
            case 1:
                PublishSourceOrderActivity activity2 = (PublishSourceOrderActivity) target;
                List<TonCountType> tonCountTypes = activity2.tonCountTypes;
                // The ton count dialog is built only when types are loaded and isDialogShowable
                // accepts the current dialog2. The new dialog replaces dialog2 but is shown only
                // while the activity is alive.
                if (tonCountTypes != null && !tonCountTypes.isEmpty()) {
                    boolean dialogShowable = activity2.isDialogShowable(activity2.dialog2);
                    if (dialogShowable) {
                        TonCountPickerAdapter adapter = new TonCountPickerAdapter(activity2, activity2);
                        adapter.setDataList(activity2.tonCountTypes);
                        activity2.dialog2 = DialogFactory.createDialog(activity2, adapter, R.style.processDialog);
                        if (activity2.isActivityAlive()) {
                            activity2.dialog2.show();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // kind 9: a pull on the list's refresh layout reloads the list.
        ((BaseListLayout) target).refresh();
    }

    @Override
    public void onItemClick(Object data) {
        // A null item is ignored; any other value must be a DockList.Cityvos.
        AddressSelectDialog addressSelectDialog = (AddressSelectDialog) target;
        if (data != null) {
            addressSelectDialog.selectCity((DockList.Cityvos) data);
        }
    }

    @Override
    public void onSpannableStringClick(String text) {
        // Kind 5 opens the first web page using the agreement dialog's context; every other kind
        // passes the clicked text to BaseLoginView.openAgreementPage.
        switch (kind) {
            default:
                BaseLoginView baseLoginView = (BaseLoginView) target;
                baseLoginView.openAgreementPage(text);
                break;
            case 5:
                AgreementDialog agreementDialog = (AgreementDialog) target;
                IntentNavigator.getInstance().startWebPageOne(agreementDialog.getContext());
                break;
        }
    }
}
