/*
 * Shows one payment record as a column of key-value rows. The constructor inflates the item layout
 * into this view and builds a PayRecordBinding, throwing at once if any expected child is absent.
 * setData then fills each row from a PayRecordInfo and shows or hides it, while
 * setDriverLineVisible toggles the separator line. Both methods depend on the binding the
 * constructor created.
 */
package app.waybill2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.waybill.PayRecordInfo;
import com.torteren.qcui.view.tab.BaseKeyValueView;

import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;
import ui.binding.PayRecordBinding;

public class PayRecordView extends LinearLayout {

    public PayRecordBinding binding;

    public PayRecordView(Context context) {
        super(context, null, 0);

        // inflate with this view as parent attaches the layout and returns this view as root,
        // which is why root can later be cast to LinearLayout.
        View root = inflate(context, R.layout.layout_pay_record_item, this);

        // 依次查找子视图，任一缺失时按其资源名报错
        int id = R.id.driver_line;
        TextView driverLine = (TextView) ViewBindings.findChildViewById(root, R.id.driver_line);
        if (driverLine != null) {
            id = R.id.amount;
            BaseKeyValueView amount = (BaseKeyValueView) ViewBindings.findChildViewById(root, R.id.amount);
            if (amount != null) {
                id = R.id.name;
                BaseKeyValueView name = (BaseKeyValueView) ViewBindings.findChildViewById(root, R.id.name);
                if (name != null) {
                    id = R.id.rate;
                    BaseKeyValueView rate = (BaseKeyValueView) ViewBindings.findChildViewById(root, R.id.rate);
                    if (rate != null) {
                        id = R.id.cellphone;
                        BaseKeyValueView cellphone = (BaseKeyValueView) ViewBindings.findChildViewById(root, R.id.cellphone);
                        if (cellphone != null) {
                            id = R.id.type;
                            BaseKeyValueView type = (BaseKeyValueView) ViewBindings.findChildViewById(root, R.id.type);
                            if (type != null) {
                                id = R.id.payment;
                                BaseKeyValueView payment = (BaseKeyValueView) ViewBindings.findChildViewById(root, R.id.payment);
                                if (payment != null) {
                                    id = R.id.time_2;
                                    BaseKeyValueView time = (BaseKeyValueView) ViewBindings.findChildViewById(root, R.id.time_2);
                                    if (time != null) {
                                        // Only reached when all eight views were found; the return
                                        // skips the exception below.
                                        binding = new PayRecordBinding((LinearLayout) root, driverLine, amount, name, rate,
                                                cellphone, type, payment, time);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setData(PayRecordInfo info) {
        // A null record returns at once and leaves every row as an earlier call set it.
        if (info == null) {
            return;
        }


        //收款人姓名
        binding.name.setKeyValueDefault(AppUtils.getString(R.string.accept_person), info.getReceiptname());
        // The name row is always shown, even when the receipt name is empty.
        binding.name.setVisibility(View.VISIBLE);

        //收款人手机号码
        if (TextUtils.isEmpty(info.getReceiptphone())) {
            binding.cellphone.setVisibility(View.GONE);
        } else {
            binding.cellphone.setKeyValueDefault(AppUtils.getString(R.string.receipt_phone), info.getReceiptphone());
            binding.cellphone.setVisibility(View.VISIBLE);
        }

        //代收费率
        if (info.getReceiptrate() > 0 && info.getReceiptrate() < 100) {
            binding.rate.setKeyValueDefault(AppUtils.getString(R.string.charge_rate), AppUtils.formatOptionalDecimals(info.getReceiptrate()) + AppUtils.getString(R.string.percent));
            binding.rate.setVisibility(View.VISIBLE);
        } else {
            // A rate of 0 or less, or of 100 or more, hides the row; only values strictly between
            // 0 and 100 are shown as a percentage.
            binding.rate.setVisibility(View.GONE);
        }

        //收款金额
        if (info.getState() == 1) {//已完成
            // State 1 fills the amount row with the paid label. Any other state fills the payment
            // row instead.
            binding.amount.setKeyValueDefault(AppUtils.getString(R.string.paid), AppUtils.formatOptionalDecimals(info.getReceiptamount()) + AppUtils.getString(R.string.yuan));
            binding.amount.setVisibility(View.VISIBLE);
        } else {
            binding.payment.setKeyValueDefault(AppUtils.getString(R.string.payment), AppUtils.formatOptionalDecimals(info.getReceiptamount()) + AppUtils.getString(R.string.yuan));
            if (!TextUtils.isEmpty(info.getStatestr())) { //待支付的地方显示状态
                // append adds to the value that setKeyValueDefault already set, so for a statestr
                // X the row reads the amount and unit followed by (X) in orange.
                binding.payment.valueView.append(AppUtils.createColorText("(" + info.getStatestr() + ")", AppUtils.getColor(R.color.orange)));
            }
            binding.payment.setVisibility(View.VISIBLE);
        }


        //收款方式
        if (TextUtils.isEmpty(info.getReceipttypestr())) {
            binding.type.setVisibility(View.GONE);
        } else {
            binding.type.setKeyValueDefault(AppUtils.getString(R.string.method), info.getReceipttypestr());
            binding.type.setVisibility(View.VISIBLE);
        }

        //支付时间 未支付状态显示的支付开始时间
        if (!TextUtils.isEmpty(info.getPaytime())) {
            binding.time.setKeyValueDefault(AppUtils.getString(R.string.pay_time), info.getPaytime());
        } else { //支付时间为null，显示开始时间
            // When paytime is empty, the row falls back to the add time under the start-time
            // label; the row is made visible in either case.
            binding.time.setKeyValueDefault(AppUtils.getString(R.string.start_time), info.getAddtime());
        }

        binding.time.setVisibility(View.VISIBLE);
    }

    /**
     * 设置司机信息与代收款单据的分割线是否显示
     */
    public void setDriverLineVisible(int visible) {
        // visible takes a View visibility constant such as View.VISIBLE or View.GONE.
        binding.driverLine.setVisibility(visible);
    }
}
