/*
 * List item for one waybill. setData fills the route, people, price, ship and a time row that
 * depends on the state, then picks the top-left label from reject remarks, state and listTabId. It
 * ends by rebuilding the row of action buttons. setWaybillCurActonText chooses the buttons from
 * the waybill's phone, state and flags, orders them, and trims the list when the paste button
 * pushes it past three. listTabId must be set before setData for the label choice to use it.
 */
package app.waybill2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.waybill.WaybillInfo;

import app.callbacks.ActionClickListener2;
import app.callbacks.ShareAndDetailClickListener;
import app.callbacks.WaybillClickListener;
import app.callbacks.ActionClickListener4;
import app.callbacks.TypedActionClickListener;
import util.LogConstants;
import app.login2.StyledLabelView;
import app.sourceorder.ClickActionListener;
import app.support.WaybillStateUtil;
import app.util.AppUtils;
import app.widget.BaseWaybillView;

import java.util.ArrayList;

public class WaybillItemView extends BaseWaybillView<WaybillInfo> {

    public static final int TAB_ALL = 0;// 全部
    /**
     * Only TAB_ALL shows the state text as a label; on other tabs the label is hidden unless the
     * order is rejected.
     */
    public int listTabId = TAB_ALL;

    public WaybillItemView(Context context) {
        super(context, null, 0);
    }

    /**
     * 设置运单操作
     *
     * @param bean 运单对象
     */
    private void setWaybillCurActonText(WaybillInfo bean) {
        // Old actions are cleared before the null check, so a null bean leaves the item with no
        // buttons at all.
        clearActions();

        if (bean == null) {
            return;
        }

        // Buttons are gathered here in display order and added to the view only at the end, so
        // later steps can still insert or remove them.
        ArrayList<StyledLabelView> views = new ArrayList<>();
        // 联系货主
        StyledLabelView tvContact = null;
        String ownerPhone = bean.getSkipperphone();
        if (!TextUtils.isEmpty(ownerPhone)) {
            // tvContact is kept so the paste button can be placed right after it, and so it can be
            // dropped first when there are too many buttons.
            tvContact = createActionButton(AppUtils.getString(R.string.connette_host), new ClickActionListener(this, bean, 3));
            views.add(tvContact);
        }
        // 催单
        if (WaybillStateUtil.isPayOverdue(bean)) {
            views.add(createActionButton(AppUtils.getString(R.string.urge_order), new accountui.ActionClickListener(this, bean, 3)));
        }
        // 装货/卸货
        StyledLabelView tvCur = null;
        // tvCurString stays empty for any state other than 3 or 4, or when state 3's condition
        // fails, and an empty string adds no current-action button.
        String tvCurString = "";
        View.OnClickListener tvCurListener = null;
        // Only a current action flagged here is recorded in tvCur and can be removed on overflow,
        // so the receipt button of state 4 is never removed.
        boolean isTvCurPrimary = false;

        switch (bean.getState()) {
            case 3:
                // In state 3, detain appears only when at most one button is already listed and
                // the waybill is not ready for submit. With both contact and urge present,
                // views.size() is 2, so no button is added.
                if (views.size() <= 1 && !WaybillStateUtil.isReadyForSubmit(bean)) {
                    tvCurString = AppUtils.getString(R.string.detain);
                    tvCurListener = new WaybillClickListener(this, bean, 3);
                    isTvCurPrimary = true;
                }
                break;
            case 4:
                // State 4 always gets one button: receipt when the waybill is ready for submit,
                // otherwise a detain button that counts as primary.
                if (WaybillStateUtil.isReadyForSubmit(bean)) {
                    tvCurString = AppUtils.getString(R.string.receipt);
                    tvCurListener = new ActionClickListener4(this, bean, 5);
                } else {
                    tvCurString = AppUtils.getString(R.string.detain);
                    tvCurListener = new TypedActionClickListener(this, bean, 2);
                    isTvCurPrimary = true;
                }
                break;
        }

        if (!TextUtils.isEmpty(tvCurString)) {
            StyledLabelView curButton = createActionButton(tvCurString, tvCurListener);
            views.add(curButton);
            // 只记录主操作按钮，按钮过多时可被移除
            if (isTvCurPrimary) {
                tvCur = curButton;
            }
        }

        // Cancel-alter and alter never both appear; the pending check is tested first and wins.
        if (WaybillStateUtil.isAlterPending(bean)) {
            views.add(createActionButton(AppUtils.getString(R.string.cancel_alter), new ActionClickListener2(this, bean, 3)));
        } else if (WaybillStateUtil.isAlteredInTransit(bean)) {
            views.add(createActionButton(AppUtils.getString(R.string.alter), new ActionClickListener(this, bean, 0)));
        }

        // 开通发票
        if (WaybillStateUtil.isInvoiceAllowed(bean.getState(), bean.getInvoicestate())) {
            views.add(createActionButton(AppUtils.getString(R.string.invoice_invoice), new ShareAndDetailClickListener(this, bean, 2)));
        }

        // 粘贴卸货
        if (bean.getUnloadcommandstate() == 1) {
            StyledLabelView onloadCodeButton = createActionButton(AppUtils.getString(R.string.paste_command), new app.callbacks.ActionClickListener(this, bean, 3));
            // The paste button goes right after the contact button, or first when there is no
            // contact button.
            int index = tvContact != null ? views.indexOf(tvContact) + 1 : 0;
            views.add(index, onloadCodeButton);
            // Trimming happens only in this branch: contact is removed first when there are more
            // than three buttons, then the primary current action if the count is still above
            // three. Example: contact, detain and cancel-alter plus paste make 4; removing contact
            // leaves 3, so detain stays.
            if (views.size() > 3 && tvContact != null) {
                views.remove(tvContact);
            }
            if (views.size() > 3 && tvCur != null) {
                views.remove(tvCur);
            }
        }

        for (StyledLabelView view : views) {
            addActionView(view);
        }

        refreshActionContainer();
    }

    /**
     * Each call creates a new StyledLabelView, so buttons are rebuilt on every setData call rather
     * than reused.
     */
    public final StyledLabelView createActionButton(String info, View.OnClickListener listener) {
        StyledLabelView contact = new StyledLabelView(getContext());
        contact.setText(info);
        contact.setOnClickListener(listener);
        return contact;
    }

    /**
     * Takes effect only on the next setData call, because the label is chosen there.
     */
    public void setListTabId(int listTabId) {
        this.listTabId = listTabId;
    }

    @Override
    public void setData(final WaybillInfo data) {
        // A null waybill returns before any field is touched, so the item keeps its previous
        // content, label and buttons.
        if (data == null) return;

        // City and address are joined with no separator at both ends; the dimension value is
        // passed through to the path view as-is.
        pathAddressView.setAddress(data.getStartcity() + data.getStartaddress(), data.getUnloadcity() + data.getUnloadaddress(), AppUtils.getDimensionPx(com.torteren.qcui.R.dimen.dp105));

        loadAddressView.setKeyValueDefault(AppUtils.getString(R.string.charge_load_person), data.getStartperson());
        loadAddressView.setVisibility(VISIBLE);

        unloadAddressView.setKeyValueDefault(AppUtils.getString(R.string.charge_unload_person), data.getUnloadperson());
        unloadAddressView.setVisibility(VISIBLE);

        // The price label depends on the tax-inclusive price and the state, while the value text
        // is built from the whole waybill.
        goodsNameView.setKeyValueDefault(WaybillStateUtil.getPriceLabel(data.getContaintaxprice(), data.getState()), WaybillStateUtil.getPriceText(data));
        goodsNameView.setVisibility(VISIBLE);

        carCountView.setKeyValueDefault(AppUtils.getString(R.string.waybill_car_info), data.getShipname());
        carCountView.setVisibility(VISIBLE);

        // 先判断订单状态，再给右上角时间赋值
        switch (data.getState()) {
            // Each state shows its own time, or the placeholder string when that time is empty.
            // For example, state 3 shows the load time, state 4 the unload time, and any state not
            // listed the creation time.
            case 2:
                timeView.setKeyValueDefault(AppUtils.getString(R.string.deroute), TextUtils.isEmpty(data.getReceipttime()) ? AppUtils.getString(R.string.placeholder) : data.getReceipttime());
                break;
            case 3:
                timeView.setKeyValueDefault(AppUtils.getString(R.string.charge_load_time), TextUtils.isEmpty(data.getLoadtime()) ? AppUtils.getString(R.string.placeholder) : data.getLoadtime());
                break;
            case 4:
                timeView.setKeyValueDefault(AppUtils.getString(R.string.charge_unload_time), TextUtils.isEmpty(data.getUnloadtime()) ? AppUtils.getString(R.string.placeholder) : data.getUnloadtime());
                break;
            case 5:
                timeView.setKeyValueDefault(AppUtils.getString(R.string.waybill_sign_time), TextUtils.isEmpty(data.getSigntime()) ? AppUtils.getString(R.string.placeholder) : data.getSigntime());
                break;
            case 6:
            case 7:
            case 11:
                //先显示审核时间，没有再显示签收时间
                if (TextUtils.isEmpty(data.getVerifytime())) {
                    timeView.setKeyValueDefault(AppUtils.getString(R.string.waybill_sign_time), TextUtils.isEmpty(data.getSigntime()) ? AppUtils.getString(R.string.placeholder) : data.getSigntime());
                } else {
                    timeView.setKeyValueDefault(AppUtils.getString(R.string.waybill_verify_time), TextUtils.isEmpty(data.getVerifytime()) ? AppUtils.getString(R.string.placeholder) : data.getVerifytime());
                }
                break;
            case 8:
                // In state 8, an invoice state of 2 shows the invoice creation time, and any other
                // invoice state shows the payment time.
                if (data.getInvoicestate() == 2) {
                    timeView.setKeyValueDefault(AppUtils.getString(R.string.invoice_create_time), TextUtils.isEmpty(data.getInvoicetime()) ? AppUtils.getString(R.string.placeholder) : data.getInvoicetime());
                } else {
                    timeView.setKeyValueDefault(AppUtils.getString(R.string.goods_pay_time), TextUtils.isEmpty(data.getPaytime()) ? AppUtils.getString(R.string.placeholder) : data.getPaytime());
                }
                break;
            default:
                timeView.setKeyValueDefault(AppUtils.getString(R.string.charge_create_time), TextUtils.isEmpty(data.getAddtime()) ? AppUtils.getString(R.string.placeholder) : data.getAddtime());
                break;
        }
        timeView.setVisibility(VISIBLE);

        // Label precedence: non-empty reject remarks first, then state 9, then the state text on
        // the all tab; any other tab hides the label.
        if (!TextUtils.isEmpty(data.getRejectremarks())) {//显示已拒单,优先级较高
            setLeftLabel(AppUtils.getString(R.string.reject_order), AppUtils.getColor(R.color.warning));
        } else if (data.getState() == 9) {
            setLeftLabel("已拒单", AppUtils.getColor(R.color.warning));
        } else if (this.listTabId == TAB_ALL) {
            // 全部状态下显示
            setLeftTopLabel(LogConstants.orderStatusText(data.getState()));
        } else {// 不显示运输中等状态
            setLeftLabelVisible(View.GONE);
        }

        // Buttons are rebuilt last, from the same waybill, after all the text rows have been
        // filled.
        setWaybillCurActonText(data);
    }

    public void onItemSelect(WaybillInfo bean) {
    }

    public void onItemAction(WaybillInfo bean, int action) {
    }
}
