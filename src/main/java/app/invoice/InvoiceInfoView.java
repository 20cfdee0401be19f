/*
 * List item view for one invoice that reuses the inherited waybill card rows with invoice data.
 * The path row shows the amount, the load row the tonnage, the unload row the car count, the goods
 * row the tax source name, the car count row the apply time and the time row the invoice time.
 * After the rows are filled, the action area is rebuilt with an optional cancel-apply label and a
 * preview label that is always added.
 */
package app.invoice;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qcui.bean.Values;

import java.util.List;

import app.callbacks.ActionClickListener2;
import app.listener.MultiActionClickListener;
import app.login2.StyledLabelView;
import app.util.AppUtils;
import app.api.CargoApi;
import app.support.WaybillStateUtil;
import app.widget.BaseWaybillView;
import com.torteren.cargo.R;

public class InvoiceInfoView extends BaseWaybillView<InvoiceInfo> {
    public static final int DEFAULT_TYPE = 0;
    public InvoiceInfoView(Context context) {
        super(context, null, 0);
    }
    private void setCurActonText(final InvoiceInfo info) {
        // Actions are cleared before the null check, so a null invoice leaves the action area
        // empty and skips the container refresh.
        clearActions();
        if (info == null) {
            return;
        }
        // The cancel-apply label is added only for a state WaybillStateUtil allows. It is added
        // first, so it comes before preview.
        if (WaybillStateUtil.isCancelAllowed(info.getState())) {
            TextView labelView = new StyledLabelView(getContext());
            labelView.setText(AppUtils.getString2(R.string.cancel_invoice_apply));
            // The cancel listener gets only the invoice, with kind 5. The preview listener below
            // gets this view and the invoice, with kind 1.
            labelView.setOnClickListener(new MultiActionClickListener(info, 5));
            addActionView(labelView);
        }
        final TextView updateButton = new StyledLabelView(getContext());
        updateButton.setText(AppUtils.getString2(R.string.title_invoice_preview));
        updateButton.setOnClickListener(new ActionClickListener2(this, info, 1));
        addActionView(updateButton);
        // Runs once, after both labels are added.
        refreshActionContainer();
    }

    @Override
    public void setData(InvoiceInfo data) {
        // A null invoice returns before any row is touched, so rows and actions from the previous
        // bind stay in place.
        if (data == null) {
            return;
        }
        pathAddressView.setData(String.format(AppUtils.getString2(R.string.format_invoice_amount), data.getPayamount()));
        loadAddressView.setKeyValueDefault(AppUtils.getString2(R.string.invoice_tonnage),
                String.format(AppUtils.getString2(R.string.format_ton), data.getTon()));
        loadAddressView.setVisibility(VISIBLE);
        // The car count row is shown only for a positive count.
        if (data.getCarnum() > 0) {
            unloadAddressView.setKeyValueDefault(AppUtils.getString2(R.string.label_car_count),
                    String.format(AppUtils.getString2(R.string.format_order_count), data.getCarnum()));
            unloadAddressView.setVisibility(VISIBLE);
        } else {
            unloadAddressView.setVisibility(GONE);
        }
        Crgovos companyInfo = CargoApi.getInstance().getCurrentCompany();
        // The tax source name stays empty when there is no current company, the list is null or no
        // entry's value equals the invoice's taxsource.
        String texValue = "";
        if (companyInfo != null) {
            List<Crgovos.Taxsources> list = companyInfo.getSubjectTaxSourceList(companyInfo.getCurSubject());
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Values v = list.get(i);
                    if (data.getTaxsource() == v.getValue()) {
                        texValue = v.getName();
                        break;
                    }
                }
            }
        }
        goodsNameView.setKeyValueDefault(AppUtils.getString2(R.string.label_tax_source), texValue);
        goodsNameView.setVisibility(VISIBLE);
        carCountView.setKeyValueDefault(AppUtils.getString2(R.string.label_apply_time), data.getAddtime());
        carCountView.setVisibility(VISIBLE);
        // The invoice time row is hidden while the time is null or empty.
        if (TextUtils.isEmpty(data.getInvoicetime())) {
            timeView.setVisibility(GONE);
        } else {
            timeView.setKeyValueDefault(AppUtils.getString2(R.string.label_invoice_time), data.getInvoicetime());
            timeView.setVisibility(VISIBLE);
        }
        setCurActonText(data);
    }

    public void setState(int state) {
    }
}
