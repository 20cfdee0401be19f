/*
 * Fills one list row with an account balance flow entry. The constructor inflates the row layout
 * and keeps its child views in public fields, and setData writes an AccountFlow into them. The
 * entry's business type decides whether the row shows the current company name or two remark
 * addresses plus an optional waybill number. Its transaction type decides the sign, color and icon
 * of the amount.
 */
package app.action;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.api.CargoApi;
import app.list.DataSettable;
import app.math.DecimalUtils;
import app.util.AppUtils;

import com.torteren.qccore.bean.accountbalance.AccountFlow;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qcui.view.tab.BaseKeyValueView;
import com.torteren.qcui.view.waybill.WaybillPathAddressView;
import com.torteren.cargo.R;

public class AccountFlowItemView extends FrameLayout implements DataSettable<AccountFlow> {

    public WaybillPathAddressView addressView;
    public TextView timeView;
    public BaseKeyValueView keyValueView;
    public TextView typeView;
    public TextView amountView;

    public AccountFlowItemView(Context context) {
        super(context, null, 0);
        // The layout must be inflated into this view before the findViewById lookups below, or
        // every field would be null.
        inflate(context, R.layout.view_account_flow_item, this);

        addressView = findViewById(R.id.address_view);
        timeView = findViewById(R.id.time_view);
        keyValueView = findViewById(R.id.key_value_view);

        typeView = findViewById(R.id.type_view);
        amountView = findViewById(R.id.amount_view_2);
    }

    @Override
    public void setData(AccountFlow value) {
        // A null entry returns early, so the views keep whatever they showed before.
        if (null == value) {
            return;
        }

        String keyText = null;
        int textColor = 0;
        int drawableId = 0;

        timeView.setText(value.getAddtime());

        // Business types 1 and 8 show only the current company's getBuyname with a wider 200dp
        // limit and hide the waybill row. With no current company a null name is passed.
        if (value.getBusinesstype() == 1 || value.getBusinesstype() == 8) {
            Crgovos company = CargoApi.getInstance().getCurrentCompany();
            addressView.setAddress(company != null ? company.getBuyname() : null, null, AppUtils.getDimensionPx(R.dimen.dp_200));
            keyValueView.setVisibility(View.INVISIBLE);
        } else {
            // Every other type shows remark1 and remark2 as an address pair limited to 80dp.
            addressView.setAddress(value.getRemark1(), value.getRemark2(), AppUtils.getDimensionPx(R.dimen.dp_80));

            // An empty waybill id or "0" means there is no waybill. INVISIBLE hides the row but
            // keeps its space, so the layout does not shift.
            if (TextUtils.isEmpty(value.getWaybillorderid()) || "0".equals(value.getWaybillorderid())) {
                keyValueView.setVisibility(View.INVISIBLE);
            } else {
                keyValueView.setKeyValueStyle(AppUtils.getColor2(R.color.color_text_key_gray),
                        AppUtils.getString2(R.string.label_waybill_no),
                        value.getWaybillorderid(),
                        AppUtils.getColor2(R.color.color_text_key_gray),
                        0);
                // The size is read in pixels and converted back to sp before it is passed to
                // setTextSize.
                keyValueView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_14)));
                BaseKeyValueView keyValueView = this.keyValueView;
                int padding = AppUtils.getDimensionPx(R.dimen.dp_13);
                keyValueView.valueView.setPadding(padding, 0, 0, 0);
                this.keyValueView.setVisibility(View.VISIBLE);
            }
        }

        // Only transaction type 2 counts as an expense: minus sign, primary text color and expense
        // icon. Any other value, including 0, is shown as income in primary blue.
        if (value.getTransactiontype() == 2) {
            keyText = AppUtils.getString2(R.string.minus_sign);
            textColor = R.color.color_text_primary;
            drawableId = R.mipmap.ic_flow_expense;
        } else {
            keyText = AppUtils.getString2(R.string.plus_sign);
            textColor = R.color.color_primary_blue;
            drawableId = R.mipmap.ic_flow_income;
        }

        typeView.setText(value.getBusinesstypestr());
        // The amount goes through DecimalUtils.format and then AppUtils.formatMoney, and the sign
        // string from resources is put in front of it.
        amountView.setText(new StringBuilder().append(keyText).append(AppUtils.formatMoney(DecimalUtils.format(value.getAmount()))).toString());
        amountView.setTextColor(AppUtils.getColor2(textColor));
        // The flow icon is placed to the left of the business type label.
        typeView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }
}
