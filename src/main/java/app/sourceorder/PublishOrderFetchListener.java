/*
 * Fills the publish-source-order form once its SourceOrderParams arrive: addresses and contacts,
 * goods name, ton-count picker, freight price and unit, load quantity, ship count, goods value,
 * loss allowance, dispatch selector, tax and agreement checkboxes, and the confirm button. Each
 * read of params and its ordervo is guarded by null checks, with empty, zero or null fallbacks. An
 * error only dismisses the loading dialog and shows the message. On success the dialog is
 * dismissed last, after every view is set.
 */
package app.sourceorder;

import android.text.InputFilter;
import android.text.TextUtils;

import app.callbacks.ActionClickListener4;
import app.callbacks.MultiActionListener;
import app.callbacks.MultiCallbackListener2;
import app.callbacks.ViewClickHandler;
import app.core.AppConstants;
import app.filter.DecimalInputFilter;
import app.listener.DispatchingCallback;
import app.api.CargoApi;
import app.math.DecimalUtils;
import app.select.SelectListenerHolder;
import app.ui.widget.EditRightSelectView;
import app.util.AppUtils;

import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qccore.bean.sourceorder.SourceOrderParams;
import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.view.edit.DrawableEditText;

import java.util.ArrayList;
import java.util.List;

import http.ApiResponse;
import com.torteren.cargo.R;

public class PublishOrderFetchListener implements OnDataFetchListener {
    public final PublishSourceOrderActivity activity;
    public PublishOrderFetchListener(PublishSourceOrderActivity activity) { this.activity = activity; }

    @Override public void onDataFetchError(ApiResponse response, int code, String msg) {
        activity.dismissLoadingDialog(); activity.showToast(msg);
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        SourceOrderParams params = (SourceOrderParams) data;
        // The same docks list is read again below for the unload view, so both address views offer
        // identical docks.
        List docks = (params != null && params.getDocks() != null) ? params.getDocks() : null;
        // The order's start dock id is stored in pendingFlag, or 0 without an ordervo.
        activity.pendingFlag = (params != null && params.getOrdervo() != null) ? params.getOrdervo().getStartdockid() : 0;
        activity.binding.startAddressView.bindData(AppUtils.getString2(R.string.load_address), R.mipmap.ic_address_load, docks, (params != null && params.getOrdervo() != null) ? params.getOrdervo().getLoadGoodsWholeAddress() : "", AppUtils.getString2(R.string.hint_select_load_address_2));

        activity.binding.startAddressView.setupEdit(activity.binding.startAddressView.loadNameEdit, 0, AppUtils.getString2(R.string.load_contact), AppUtils.getString2(R.string.hint_input_load_contact), params != null && params.getOrdervo() != null && !TextUtils.isEmpty(params.getOrdervo().getStartperson()) ? params.getOrdervo().getStartperson() : "", 1, null);
        UserInfo userInfo = CargoApi.getInstance().getUserInfo();
        // The load phone prefers the order's start phone, then the logged-in user's phone, then an
        // empty string, and is capped at 12 characters.
        activity.binding.startAddressView.setupEdit(activity.binding.startAddressView.loadPhoneEdit, 0, AppUtils.getString2(R.string.contact_phone), AppUtils.getString2(R.string.hint_input_load_phone), params != null && params.getOrdervo() != null && !TextUtils.isEmpty(params.getOrdervo().getStartphone()) ? params.getOrdervo().getStartphone() : (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone()) ? userInfo.getPhone() : ""), 3, new InputFilter[]{new InputFilter.LengthFilter(12)});

        List unloadDocks = (params != null && params.getDocks() != null) ? params.getDocks() : null;
        // The order's unload dock id is stored in retryCount, or 0 without an ordervo.
        activity.retryCount = (params != null && params.getOrdervo() != null) ? params.getOrdervo().getUnloaddockid() : 0;
        activity.binding.unloadAddressView.bindData(AppUtils.getString2(R.string.label_unload_address), R.mipmap.ic_address_unload, unloadDocks, (params != null && params.getOrdervo() != null) ? params.getOrdervo().getUnloadWholeAddress() : "", AppUtils.getString2(R.string.hint_select_unload_address_2));

        activity.binding.unloadAddressView.setupEdit(activity.binding.unloadAddressView.loadNameEdit, 0, AppUtils.getString2(R.string.unload_contact), AppUtils.getString2(R.string.hint_input_unload_contact), params != null && params.getOrdervo() != null && !TextUtils.isEmpty(params.getOrdervo().getUnloadperson()) ? params.getOrdervo().getUnloadperson() : "", 1, null);
        // Unlike the load phone, the unload phone has no fallback to the user's phone.
        activity.binding.unloadAddressView.setupEdit(activity.binding.unloadAddressView.loadPhoneEdit, 0, AppUtils.getString2(R.string.contact_phone), AppUtils.getString2(R.string.hint_input_unload_phone), params != null && params.getOrdervo() != null && !TextUtils.isEmpty(params.getOrdervo().getUnloadphone()) ? params.getOrdervo().getUnloadphone() : "", 3, new InputFilter[]{new InputFilter.LengthFilter(12)});

        activity.binding.goodsNameLayout.configure(0, AppUtils.getString2(R.string.goods_name), AppUtils.getString2(R.string.hint_select_goods_name), null, null);

        activity.binding.goodsNameLayout.valueEditText.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), DrawableEditText.getDefaultClearIcon());
        // Taps on the goods name field's right icon go to DispatchingCallback in mode 2.
        activity.binding.goodsNameLayout.valueEditText.setOnDrawableRightClickListener(new DispatchingCallback(activity, 2));

        // Restore the previously chosen goods name, which may be a top-level name or one of its cargoes
        if (params != null && params.getSourcenames() != null) {
            // The order's nameid is compared as a string with each root id and each cargo id; with
            // no nameid, the search is skipped and selectedGoodsName is left untouched.
            String gid = (params.getOrdervo() != null) ? params.getOrdervo().getNameid() : null;
            if (!TextUtils.isEmpty(gid)) {
                List<GoodsName> sn = params.getSourcenames();
                if (sn != null && !sn.isEmpty()) {
                    for (int i = 0; i < sn.size(); i++) {
                        GoodsName root = sn.get(i);
                        if (root == null) continue;
                        // A root match shows only the root name and ends the outer loop.
                        if (gid.equals(String.valueOf(root.getId()))) { activity.selectedGoodsName = root; activity.binding.goodsNameLayout.setValue(root.getName()); break; }
                        List<GoodsName> sub = root.getCargoes();
                        if (sub != null && !sub.isEmpty()) {
                            for (int j = 0; j < sub.size(); j++) {
                                // A cargo match shows the root name followed by the cargo name in
                                // parentheses, so root Steel with cargo Rebar reads Steel(Rebar).
                                // The break leaves only the inner loop, so later roots are still
                                // scanned, and a later match overwrites the selection and the
                                // text.
                                if (sub.get(j) != null && gid.equals(String.valueOf(sub.get(j).getId()))) {
                                    activity.selectedGoodsName = sub.get(j);
                                    activity.binding.goodsNameLayout.setValue(root.getName());
                                    activity.binding.goodsNameLayout.valueEditText.append("(" + activity.selectedGoodsName.getName() + ")");
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        activity.tonCountTypes = params != null ? params.getToncounttypes() : null;
        // The freight view's unit is read here before this method presets it further down. Unit 2
        // switches the picker's label and hint to trip-count wording, and any other unit keeps
        // ton-count wording.
        int unitId = activity.binding.taxPriceView.getCurUnitId();
        String ln = AppUtils.getString2(R.string.ton_count_type); String lh = AppUtils.getString2(R.string.hint_select_ton_count_type);
        if (unitId == 2) { ln = AppUtils.getString2(R.string.label_trip_count_type); lh = AppUtils.getString2(R.string.hint_select_trip_count_type); }
        // A stored count type is passed only when it is positive; otherwise the picker gets -1.
        activity.initTonCountPicker(ln, lh, (params != null && params.getOrdervo() != null && params.getOrdervo().getToncounttype() > 0) ? params.getOrdervo().getToncounttype() : -1);

        MultiCallbackListener2 priceUnitListener = new MultiCallbackListener2(activity, 2);
        // The shown price is containtaxprice when positive, otherwise price. A result of 0 or less
        // leaves the field empty, so containtaxprice 0 with price 12.5 shows 12.5 formatted by
        // formatAmount.
        activity.binding.taxPriceView.setupEdit(0, AppUtils.getString2(R.string.label_freight_price), AppUtils.getString2(R.string.hint_input_freight_price), (params != null && params.getOrdervo() != null && params.getOrdervo().getContaintaxprice() > 0 ? params.getOrdervo().getContaintaxprice() : (params != null && params.getOrdervo() != null ? params.getOrdervo().getPrice() : 0)) > 0 ? AppUtils.formatAmount((params != null && params.getOrdervo() != null && params.getOrdervo().getContaintaxprice() > 0 ? params.getOrdervo().getContaintaxprice() : (params != null && params.getOrdervo() != null ? params.getOrdervo().getPrice() : 0))) : null, 8194, new InputFilter[]{new DecimalInputFilter(4, 1.000000000001E10)});
        ArrayList<Values> taxVs = new ArrayList<>();
        Values sv = null;
        if (params != null && params.getUnits() != null && !params.getUnits().isEmpty()) {
            int ouid = 0; boolean tax = false;
            if (params.getOrdervo() != null) { ouid = params.getOrdervo().getUnits(); tax = params.getOrdervo().getContaintaxprice() > 0; }
            for (int i = 0; i < params.getUnits().size(); i++) {
                Values cv = params.getUnits().get(i);
                if (cv == null) continue;
                // Each unit yields two options with the unit's value, without tax first and then
                // with tax. The order's units value, together with whether containtaxprice is
                // positive, picks one: units ton=1 and trip=2, order units 2 and containtaxprice
                // 30 select the with-tax trip option.
                Values n0 = new Values(cv.getValue(), String.format(AppUtils.getString2(R.string.format_price_unit_no_tax), cv.getName())); taxVs.add(n0);
                Values n1 = new Values(cv.getValue(), String.format(AppUtils.getString2(R.string.format_price_unit_with_tax), cv.getName())); taxVs.add(n1);
                if (ouid == cv.getValue()) sv = tax ? n1 : n0;
            }
        }
        // Without a match, the first option is the default, which is the first unit without tax.
        if (sv == null && !taxVs.isEmpty()) sv = taxVs.get(0);
        activity.binding.taxPriceView.setOnSelectDataSelectListener(priceUnitListener);
        activity.binding.taxPriceView.setSelectDataList(taxVs);
        // onSelected is called directly with position 0 and true, so MultiCallbackListener2
        // processes the preset option even though no user picked it.
        if (sv != null) { activity.binding.taxPriceView.setRightSelectValues(sv); priceUnitListener.onSelected(sv, 0, true); }

        List<Values> loadUnits = params != null ? params.getLoadunits() : null; int loadunits = 0; String ton = null;
        if (params != null && params.getOrdervo() != null) { loadunits = params.getOrdervo().getLoadunits(); ton = String.valueOf(params.getOrdervo().getTonnage()); }
        // Without a stored load unit, the price view's unit is used; it is read after the price
        // unit was preset above.
        if (loadunits <= 0) loadunits = activity.binding.taxPriceView.getCurUnitId();
        EditRightSelectView loadUnitView = activity.binding.loadUnitView; loadUnitView.setSelectDataList(loadUnits);
        // setScale(0, 4) rounds half-up to a whole number, so 12.5 becomes 13 and 12.4 becomes 12.
        // An exception keeps ton as the raw String.valueOf text, and an empty value becomes null.
        try { if (!TextUtils.isEmpty(ton)) ton = AppUtils.formatDecimal(DecimalUtils.toDecimalOrZero(ton).setScale(0, 4), "0.####"); else ton = null; } catch (Exception ignored) { }
        loadUnitView.setupEdit(4, AppUtils.getString2(R.string.load_quantity), AppUtils.getString2(R.string.hint_input_load_tonnage), ton, 2, new InputFilter[]{new InputFilter.LengthFilter(10)});
        loadUnitView.editInput.setPadding(AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_17), AppUtils.getDimensionPx(R.dimen.dp_15), AppUtils.getDimensionPx(R.dimen.dp_17));
        loadUnitView.setRightSelectHint(AppUtils.getString2(R.string.hint_select_load_unit));
        loadUnitView.setRightSelectValues(loadunits);
        loadUnitView.setOnSelectDataSelectListener(SelectListenerHolder.INSTANCE);

        // The ship count shows the order's needship, or "0" without an ordervo.
        activity.binding.needShipView.setContent(0, AppUtils.getString2(R.string.need_ship_count), (params != null && params.getOrdervo() != null ? String.valueOf(params.getOrdervo().getNeedship()) : "0"), AppUtils.getString2(R.string.hint_input_need_ship_count));
        // Input type 2 is InputType.TYPE_CLASS_NUMBER, limited to 6 characters.
        activity.binding.needShipView.setEditInputType(2); activity.binding.needShipView.setEditInputFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // Deleting the ship count is routed to FieldActionListener in mode 0.
        activity.binding.needShipView.editView.setModeWithDefaultClear(2, 0); activity.binding.needShipView.setOnDeleteListener(new FieldActionListener(activity,0));

        String gp = (params != null && params.getOrdervo() != null) ? AppUtils.formatTwoDecimals(Double.valueOf(params.getOrdervo().getGoodsprice())) : null;
        // Goods value offers a single unit option, value 1, which is also preselected below.
        EditRightSelectView gIV = activity.binding.goodsPriceView; ArrayList<Values> gVs = new ArrayList<>(); Values gV = new Values(1, AppUtils.getString2(R.string.unit_yuan_per_ton));
        gVs.add(gV); gIV.setOnSelectDataSelectListener(new StatisticsEventRouter(gIV, 3)); gIV.setSelectDataList(gVs);
        gIV.setupEdit(4, AppUtils.getString2(R.string.goods_value), AppUtils.getString2(R.string.hint_input_goods_value), gp, 2, new InputFilter[]{new InputFilter.LengthFilter(10)});
        gIV.editInput.setPadding(AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_17), AppUtils.getDimensionPx(R.dimen.dp_15), AppUtils.getDimensionPx(R.dimen.dp_17));
        gIV.setRightSelectHint(AppUtils.getString2(R.string.hint_select_unit));
        gIV.setRightSelectValues(gV);

        EditRightSelectView lView = activity.binding.lossView;
        String per = (params != null && params.getOrdervo() != null) ? String.valueOf(params.getOrdervo().getLosspermill()) : "", wt = (params != null && params.getOrdervo() != null) ? AppUtils.formatTwoDecimals(params.getOrdervo().getLossweight()) : "";
        int ct = 1; int it = 2; String lt = null; ArrayList<Values> lVs = new ArrayList<>(); lVs.add(new Values(1, AppUtils.getString2(R.string.unit_per_mill))); lVs.add(new Values(2, AppUtils.getString2(R.string.unit_ton_2))); Values lv = null;
        // A positive loss weight switches the field to unit 2 (ton) and shows the weight.
        // Otherwise unit 1 (per mill) shows losspermill, so lossweight 0 with losspermill 3 shows
        // 3 per mill.
        if (!TextUtils.isEmpty(wt) && Double.parseDouble(wt) > 0) { ct = 2; it = 8194; lt = wt; }
        if (TextUtils.isEmpty(lt)) lt = per;
        // The listener stays null while the list and the preset unit are applied, and
        // MultiActionListener is attached only afterwards.
        lView.setOnSelectDataSelectListener(null); lView.setSelectDataList(lVs);
        lView.setupEdit(4, AppUtils.getString2(R.string.reasonable_loss), AppUtils.getString2(R.string.hint_input_loss), lt, it, new InputFilter[]{new DecimalInputFilter()});
        lView.editInput.setPadding(AppUtils.getDimensionPx(R.dimen.dp_06), AppUtils.getDimensionPx(R.dimen.dp_17), AppUtils.getDimensionPx(R.dimen.dp_15), AppUtils.getDimensionPx(R.dimen.dp_17));
        // ct is always 1 or 2 and both values are in lVs, so lv is never left null here.
        if (!lVs.isEmpty()) { for (int i = 0; i < lVs.size(); i++) { if (lVs.get(i).getValue() == ct) { lv = lVs.get(i); break; } } }
        lView.setRightSelectValues(lv); lView.setOnSelectDataSelectListener(new MultiActionListener(lView, 3));

        // Taps on the dispatch selector go to ActionClickListener4 with the fetched params in mode
        // 1.
        activity.binding.dispatchSelectView.showSelectField(AppUtils.getColor2(R.color.color_text_secondary), AppUtils.getString2(R.string.assign_ship), null, AppUtils.getString2(R.string.hint_select_ship_2), AppUtils.getString2(R.string.warm_tip_prefix) + AppUtils.getString2(R.string.dispatch_ship), new ActionClickListener4(activity, params, 1));
        // The tax checkbox starts checked whatever the params contain.
        activity.binding.taxCheckView.centerVertically(); activity.binding.taxCheckView.setCheckText(AppUtils.getString2(R.string.freight_contain_tax)); activity.binding.taxCheckView.setCheckTextColor(AppUtils.getColor2(R.color.color_text_primary)); activity.binding.taxCheckView.setCheckTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_16))); activity.binding.taxCheckView.setCheck(true);
        activity.binding.companyNameText.setText(params != null ? params.getCompanyname() : "");
        activity.binding.agreementCheckView.alignCheckTop(); activity.binding.agreementCheckView.setCheckText(AppUtils.getString2(R.string.agree_prefix_read)); activity.binding.agreementCheckView.setCheckTextColor(AppUtils.getColor2(R.color.color_text_primary)); activity.binding.agreementCheckView.setCheckTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_16)));
        // The agreement text gets a clickable span in the main color, routed to ViewEventRouter in
        // mode 1.
        activity.binding.agreementCheckView.textView.append(AppUtils.createClickableSpan(AppUtils.getString2(R.string.tax_service_agreement), AppConstants.mainColor, new ViewEventRouter(activity, 1)));
        activity.binding.actionView.setConfirmAction(AppUtils.getString2(R.string.confirm_publish), R.drawable.bg_button_main_round, new ViewClickHandler(activity, 2));
        activity.dismissLoadingDialog();
    }
}
