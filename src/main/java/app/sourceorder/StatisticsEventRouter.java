/*
 * Routes callbacks from several unrelated screens through one object. target is what each callback
 * acts on and must be of the type that callback casts it to. updateStatistics writes waybill
 * totals into a tab layout's statistics view, and onSelected resets a goods value field.
 * onRightClick clears either the suggested captain or an unload address, and
 * onSpannableStringClick opens the transport agreement from the payment screen.
 */
package app.sourceorder;

import android.text.InputFilter;
import android.text.InputType;

import app.math.DecimalUtils;
import app.ui.widget.EditRightSelectView;
import app.util.AppUtils;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.cargo.view.filter.LoadAddressFilterLayout;
import com.torteren.cargo.view.sourceorder.GoodsValueLayout;
import com.torteren.cargo.view.waybill.WaybillListStaticsView;
import com.torteren.cargo.view.waybill.WaybillRecyclerView;
import com.torteren.cargo.view.waybill.WaybillTabLayout;
import com.torteren.qccore.bean.waybill.WaybillStatistics;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.listener.OnSpannableStringClickListener;
import com.torteren.qcui.view.edit.DrawableEditText;

public final class StatisticsEventRouter implements DrawableEditText.OnDrawableRightClickListener, OnSpannableStringClickListener, EditRightSelectView.SelectListener, WaybillRecyclerView.OnWaybillStaticChangeListener {
    /**
     * Only onRightClick reads kind: 0 means a DispatchShipActivity target, and any other value
     * means a LoadAddressFilterLayout.
     */
    public final int kind;
    public final Object target;

    public StatisticsEventRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void updateStatistics(int fragmentIndex, WaybillStatistics statistics) {
        WaybillTabLayout tabLayout = (WaybillTabLayout) target;
        WaybillListStaticsView listStaticsView = tabLayout.statisticsView;
        // The statistics are stored even when null; only the text refresh is skipped then, so a
        // null leaves the view's content untouched.
        listStaticsView.statistics = statistics;
        if (listStaticsView.statistics != null) {
            // Tabs 1 to 5 show the short layout3 text with count, loaded tonnage and unloaded
            // tonnage. Every other index, including 0, shows layout4, which adds settled tonnage,
            // freight amount and commission amount.
            if (fragmentIndex == 1 ||
                    fragmentIndex == 2 ||
                    fragmentIndex == 3 ||
                    fragmentIndex == 4 ||
                    fragmentIndex == 5) {
                // Tonnages use the DecimalFormat-style pattern "0.####", which allows up to four
                // decimals without trailing zeros, so a load of 12.5 prints as 12.5 rather than
                // 12.5000.
                String content = String.format(AppUtils.getString2(R.string.layout3), listStaticsView.statistics.getTotalnum(),
                        AppUtils.formatDecimal(DecimalUtils.toDecimalOrZero(listStaticsView.statistics.getLoadton()), "0.####"),
                        AppUtils.formatDecimal(DecimalUtils.toDecimalOrZero(listStaticsView.statistics.getUnloadton()), "0.####"));
                listStaticsView.bindContent(content, false);
            } else {
                String content = String.format(AppUtils.getString2(R.string.layout4), listStaticsView.statistics.getTotalnum(),
                        AppUtils.formatDecimal(DecimalUtils.toDecimalOrZero(listStaticsView.statistics.getLoadton()), "0.####"),
                        AppUtils.formatDecimal(DecimalUtils.toDecimalOrZero(listStaticsView.statistics.getUnloadton()), "0.####"),
                        AppUtils.formatDecimal(DecimalUtils.toDecimalOrZero(listStaticsView.statistics.getSettleton()), "0.####"),
                        AppUtils.formatAmountString(listStaticsView.statistics.getFreightamount()),
                        AppUtils.formatAmountString(listStaticsView.statistics.getCommissionamount()));
                listStaticsView.bindContent(content, false);
            }
        }
    }

    @Override
    public void onSelected(Values values, int position, boolean byUser) {
        GoodsValueLayout goodsValueLayout = (GoodsValueLayout) target;
        // Any non-null choice empties the value field and switches it to plain number input capped
        // at 10 characters; a null choice changes nothing.
        if (values != null) {
            goodsValueLayout.setEditValue(null);
            goodsValueLayout.setEditInputType(InputType.TYPE_CLASS_NUMBER, new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
    }

    @Override
    public void onRightClick(DrawableEditText editText) {
        switch (this.kind) {
            case 0:
                DispatchShipActivity activity = (DispatchShipActivity) target;
                // The suggested captain and the selector's displayed value are cleared together so
                // they cannot disagree, and dirty is then reset to false.
                activity.suggestCaptain = null;
                activity.binding.captainSelect.setValue(null);
                activity.dirty = false;
                break;
            default:
                LoadAddressFilterLayout loadAddressFilterLayout = (LoadAddressFilterLayout) target;
                loadAddressFilterLayout.setUnLoadAddressValue(null);
                break;
        }
    }

    @Override
    public void onSpannableStringClick(String text) {
        PayActivity activity = (PayActivity) target;
        // The agent goes into exactly one of the last three slots according to the pay type: value
        // 1 fills the first, 3 the second and 2 the third. A null pay type or any other value
        // passes null in all three.
        IntentNavigator.getInstance().startTransportAgreement(activity, activity.buyerName, activity.creditCode, activity.buyerPhone, activity.payType != null && (activity.payType.getValue() == 1) ? activity.agent : null, activity.payType != null && (activity.payType.getValue() == 3) ? activity.agent : null, activity.payType != null && (activity.payType.getValue() == 2) ? activity.agent : null);
    }
}
