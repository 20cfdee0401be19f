/*
 * Fills a BaseWaybillView row from one SourceOrder, showing the route, loading and receiving
 * contacts, goods name, unit price and added time as key/value lines. setData then rebuilds the
 * action strip with a detail label and a stick label. It shows the refresh icon only for orders
 * whose state is 3. onRefreshOrder is an empty hook; the item views created by SourceOrderListView
 * override it to call the refresh endpoint.
 */
package ui.sourceorder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.sourceorder.SourceOrder;

import app.callbacks.ActionClickListener4;
import app.callbacks.TypedActionClickListener;
import app.callbacks.WaybillClickListener;
import app.login2.StyledLabelView;
import app.support.WaybillStateUtil;
import app.util.AppUtils;
import app.widget.BaseWaybillView;

public class SourceOrderItemView extends BaseWaybillView<SourceOrder> {

    public static final int DEFAULT_TYPE = 0;

    public SourceOrderItemView(Context context) {
        super(context, null, 0);
    }

    @Override
    public void setData(final SourceOrder info) {
        if (info == null) {
            return;
        }
        // City and street are joined with no separator, e.g. city "X" and address "Y" give "XY".
        pathAddressView.setAddress(
                info.getStartcity() + info.getStartaddress(),
                info.getUnloadcity() + info.getUnloadaddress(),
                AppUtils.getDimensionPx(R.dimen.root_view_height));
        loadAddressView.setKeyValueDefault(AppUtils.getString2(R.string.line_shipping_name),
                info.getStartperson());
        loadAddressView.setVisibility(VISIBLE);
        unloadAddressView.setKeyValueDefault(AppUtils.getString2(R.string.line_receiving_name),
                info.getUnloadperson());
        unloadAddressView.setVisibility(VISIBLE);
        goodsNameView.setKeyValueDefault(AppUtils.getString2(R.string.shipping_order_goods_name), info.getGoodsName());
        goodsNameView.setVisibility(VISIBLE);
        // The price line shows the formatted unit price followed by the order's unit string.
        // WaybillStateUtil picks its label from getContaintaxprice().
        double unitPrice = WaybillStateUtil.getSourceUnitPrice(info);
        carCountView.setKeyValueDefault(WaybillStateUtil.getPriceUnitLabel(info.getContaintaxprice()),
                String.format(AppUtils.getString2(R.string.unit_price_format),
                        AppUtils.formatAmount(unitPrice), info.getUnitsstr()));
        carCountView.setVisibility(VISIBLE);
        String addtime = info.getAddtime();
        // A null or empty add time is replaced with the empty_str resource, so the time line still
        // has a value.
        if (TextUtils.isEmpty(addtime)) {
            addtime = AppUtils.getString2(R.string.empty_str);
        }
        timeView.setKeyValueDefault(AppUtils.getString2(R.string.shipping_updated_time_label), addtime);
        timeView.setVisibility(VISIBLE);
        // setData can run again on the same view, and each call adds two new labels. Without this
        // clear, the detail and stick labels would pile up.
        clearActions();

        TextView detailView = new StyledLabelView(getContext());
        detailView.setText(AppUtils.getString2(R.string.detail_btn_text));
        TypedActionClickListener detailListener = new TypedActionClickListener(
                this, info, 1);
        detailView.setOnClickListener(detailListener);
        addActionView(detailView);

        TextView stickView = new StyledLabelView(getContext());
        stickView.setText(AppUtils.getString2(R.string.shipping_order_stick));
        ActionClickListener4 stickClickListener = new ActionClickListener4(
                this, info, 4);
        stickView.setOnClickListener(stickClickListener);
        addActionView(stickView);

        refreshActionContainer();
        // The refresh listener is attached only in this branch. Other states hide the icon and
        // attach nothing new.
        if (3 == info.getState()) {
            refreshIcon.setVisibility(VISIBLE);
            WaybillClickListener listener = new WaybillClickListener(
                    this, info, 2);
            refreshIcon.setOnClickListener(listener);
        } else{
            refreshIcon.setVisibility(GONE);
        }
    }

    public void onRefreshOrder(String orderId) {
    }
}
