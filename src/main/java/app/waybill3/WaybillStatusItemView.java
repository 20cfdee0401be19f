/*
 * Binds one WaybillInfo into the rows inherited from BaseWaybillView: route, load and unload
 * contacts, price, ship name, one time row chosen by waybill state, and a selection icon. Every
 * row it fills is also set VISIBLE.
 */
package app.waybill3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.R;

import app.support.WaybillStateUtil;
import app.util.AppUtils;
import app.widget.BaseWaybillView;

public class WaybillStatusItemView extends BaseWaybillView<WaybillInfo> {
    public WaybillStatusItemView(Context context) {
        // Built with no attribute set and default style 0.
        super(context, null, 0);
    }

    public void setAction(int action) {

    }

    @Override
    public void setData(WaybillInfo info) {
        // A null item leaves every row showing whatever it held before.
        if (info == null) return;
        // City and address are joined with no separator, and a null part prints as "null"; the
        // dp105 dimension goes as the third argument.
        pathAddressView.setAddress(
                info.getStartcity() + info.getStartaddress()
                , info.getUnloadcity() + info.getUnloadaddress()
                , AppUtils.getDimensionPx(R.dimen.dp105));
        loadAddressView.setLabelValue(AppUtils.getString2(R.string.load_contact), info.getStartperson());
        loadAddressView.setVisibility(View.VISIBLE);
        unloadAddressView.setLabelValue(AppUtils.getString2(R.string.unload_contact), info.getUnloadperson());
        unloadAddressView.setVisibility(View.VISIBLE);
        // The price label depends on the tax-inclusive price and the state; the value text comes
        // from the whole item.
        goodsNameView.setLabelValue(WaybillStateUtil.getPriceLabel(info.getContaintaxprice(), info.getState()),
                WaybillStateUtil.getPriceText(info));
        goodsNameView.setVisibility(View.VISIBLE);
        carCountView.setLabelValue(AppUtils.getString2(R.string.ship_name_2), info.getShipname());
        carCountView.setVisibility(View.VISIBLE);
        int state = info.getState();
        // The state picks which timestamp fills the time row, and an empty timestamp shows the
        // empty_value string instead. For example, state 3 shows the load time, and state 5 shows
        // the sign time.
        switch (state) {
            case 2:
                timeView.setLabelValue(AppUtils.getString2(R.string.receipt_time)
                        , TextUtils.isEmpty(info.getReceipttime()) ? AppUtils.getString2(R.string.empty_value) : info.getReceipttime());
                break;
            case 3:
                timeView.setLabelValue(AppUtils.getString2(R.string.load_time)
                        , TextUtils.isEmpty(info.getLoadtime()) ? AppUtils.getString2(R.string.empty_value) : info.getLoadtime());
                break;
            case 4:
                timeView.setLabelValue(AppUtils.getString2(R.string.unload_time_2)
                        , TextUtils.isEmpty(info.getUnloadtime()) ? AppUtils.getString2(R.string.empty_value) : info.getUnloadtime());
                break;
            case 5:
                timeView.setLabelValue(AppUtils.getString2(R.string.sign_time_2)
                        , TextUtils.isEmpty(info.getSigntime()) ? AppUtils.getString2(R.string.empty_value) : info.getSigntime());
                break;
            case 6:
            case 7:
            case 11:
                // For states 6, 7 and 11, the verify time is shown when it is present; otherwise
                // the row falls back to the sign time under the sign label.
                if (TextUtils.isEmpty(info.getVerifytime())) {
                    timeView.setLabelValue(AppUtils.getString2(R.string.sign_time_2)
                            , TextUtils.isEmpty(info.getSigntime()) ? AppUtils.getString2(R.string.empty_value) : info.getSigntime());
                } else {
                    timeView.setLabelValue(AppUtils.getString2(R.string.verify_time)
                            , TextUtils.isEmpty(info.getVerifytime()) ? AppUtils.getString2(R.string.empty_value) : info.getVerifytime());
                }
                break;
            case 8:
                // For state 8, an invoice state of 2 shows the invoice time, and any other invoice
                // state shows the pay time.
                if (info.getInvoicestate() == 2) {
                    timeView.setLabelValue(AppUtils.getString2(R.string.label_invoice_time)
                            , TextUtils.isEmpty(info.getInvoicetime()) ? AppUtils.getString2(R.string.empty_value) : info.getInvoicetime());
                } else {
                    timeView.setLabelValue(AppUtils.getString2(R.string.pay_time_2)
                            , TextUtils.isEmpty(info.getPaytime()) ? AppUtils.getString2(R.string.empty_value) : info.getPaytime());
                }
                break;
            // Any other state, such as 1 or 9, shows the add time under the dispatch label.
            default:
                timeView.setLabelValue(AppUtils.getString2(R.string.dispatch_time)
                        , TextUtils.isEmpty(info.getAddtime()) ? AppUtils.getString2(R.string.empty_value) : info.getAddtime());
                break;
        }
        timeView.setVisibility(View.VISIBLE);
        rightSelectIcon.setImageDrawable(AppUtils.getDrawable2(R.drawable.selector_check_circle));
        rightSelectIcon.setVisibility(View.VISIBLE);
        // The selection state mirrors info.isSelect, so the check-circle selector shows as checked
        // or unchecked.
        rightSelectIcon.setSelected(info.isSelect);
    }
}
