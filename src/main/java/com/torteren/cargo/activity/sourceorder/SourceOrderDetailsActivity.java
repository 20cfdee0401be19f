/*
 * Shows one source order's details and lets the user act on it. onCreate takes the order id from
 * the intent and starts two requests at once: a detail request that ends in setData, and a
 * statistics request answered by StatisticsFetchListener. createContentView inflates the layout,
 * builds the OrderDetailBinding and attaches click listeners, each tagged with an integer. setData
 * fills every row and shows or hides sections by unit, price and state, and onActivityResult
 * replaces the dispatch history. setData, updateCancelButton and onActivityResult all read
 * binding, so createContentView must have run before a detail response or a result arrives.
 */
package com.torteren.cargo.activity.sourceorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.account.ApiConfig;
import app.account.ExecutorHolder;
import app.account.SourceOrderCallback;
import app.account.WaybillRepository;
import app.account.WaybillStatsCallback;
import app.api.CargoApi;

import app.action.ActionClickListener;
import app.action.ActionClickListener2;
import ui.binding.OrderDetailBinding;
import app.callbacks.ActionClickListener3;
import app.callbacks.BitmapLoadTask;
import app.core.AppConstants;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.list.DataSettable;
import app.listener.DispatchingCallback;
import app.listener.DispatchingClickListener;
import cargo.navigation.CallbackAdapter;
import cargo.navigation.IntentNavigator;
import http.ApiResponse;
import app.sourceorder.OrderCloseClickListener;
import app.sourceorder.OrderDetailsCheckClickListener;
import app.sourceorder.OrderDetailsOptionClickListener;
import app.sourceorder.OrderDialogClickListener;
import app.sourceorder.OrderUpdateClickListener;
import app.sourceorder.SourceOrderClickListener;
import app.sourceorder.StatisticsFetchListener;
import app.support.WaybillStateUtil;
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.BaseWeChatShareActivity;
import com.torteren.cargo.view.BaseDispatchSelectView;
import com.torteren.qccore.bean.XApi.SourceOrderModule;
import com.torteren.qccore.bean.XApi.WaybillStatisticsModule;
import com.torteren.qccore.bean.sourceorder.DispatchShipParams;
import com.torteren.qccore.bean.sourceorder.SourceOrder;
import com.torteren.qccore.bean.waybill.QrCode;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.view.DrawableCenterTextView;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.span.SpinnerText;
import com.torteren.qcui.view.tab.BaseKeyValueView;
import com.torteren.qcui.view.waybill.WaybillPathAddressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 货源详情
 */
public class SourceOrderDetailsActivity extends BaseWeChatShareActivity implements DataSettable<SourceOrder>{

    /**
     * Fallback for type when the launching intent carries no "type" extra.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * Read from the "id" extra. It is sent as "id" to the detail request and as "sourceid" to the
     * statistics request, passed to scanQrCode, and copied into the intent built by returnToTab.
     */
    public String orderId;
    /**
     * Last order given to setData, which stores it even when null; updateCancelButton relies on
     * that null check.
     */
    public SourceOrder sourceOrder;
    /**
     * Read from the "type" extra, or DEFAULT_TYPE (0) when the extra is absent.
     */
    public int type;
    /**
     * Assigned only after every required view in createContentView is found; when a view is
     * missing the method throws first.
     */
    public OrderDetailBinding binding;

    /**
     * Reads the intent extras, then starts the detail and statistics requests one after the other;
     * both are asynchronous, so their responses may arrive in either order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before loadDetail runs, because loadDetail puts orderId into its request
        // parameters.
        orderId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", DEFAULT_TYPE);
        setTitleText(AppUtils.getString(R.string.freightdetails));

        showDefaultBack();
        loadDetail();
        // Shows the loading dialog again for the statistics request, after loadDetail has already
        // shown it for the detail request.
        showLoadingDialog(false, false);
        WaybillRepository repository = WaybillRepository.getInstance();
        // Each request gets its own parameter map from the repository, so the "sourceid" key here
        // never mixes with the "id" key used by loadDetail.
        ArrayMap map = repository.newParams();
        map.put("sourceid", orderId);
        ApiClient.getInstance().request(ApiConfig.baseUrl + "/cargo/waybillorder/statistics", map,
                new ResponseHandler<>(new WaybillStatsCallback(repository, new StatisticsFetchListener(this)), WaybillStatisticsModule.class));
    }


    /**
     * Finds each required child in turn and hands them all to OrderDetailBinding; the labelled
     * block exits as soon as one lookup returns null.
     */
    @Override
    public View createContentView() {
        View root = getLayoutInflater().inflate(R.layout.activity_source_order_details, null, false);
        int id;
        // stops at the first required view that is missing from the layout
        bind:
        {
            // id is set before each lookup so that, after a break, it still holds the id of the
            // view that was not found.
            id = R.id.id_7f09018b;
            DrawableCenterTextView secondButton = (DrawableCenterTextView) ViewBindings.findChildViewById(root, id);
            if (secondButton == null) break bind;
            id = R.id.id_7f0901d4;
            DrawableCenterTextView firstButton = (DrawableCenterTextView) ViewBindings.findChildViewById(root, id);
            if (firstButton == null) break bind;
            id = R.id.id_7f090238;
            CheckboxView checkboxView = (CheckboxView) ViewBindings.findChildViewById(root, id);
            if (checkboxView == null) break bind;
            id = R.id.id_7f0902ea;
            DrawableCenterTextView fourthButton = (DrawableCenterTextView) ViewBindings.findChildViewById(root, id);
            if (fourthButton == null) break bind;
            id = R.id.id_7f090387;
            BaseKeyValueView rowF = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowF == null) break bind;
            id = R.id.id_7f090388;
            BaseKeyValueView rowG = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowG == null) break bind;
            id = R.id.id_7f090389;
            BaseKeyValueView rowH = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowH == null) break bind;
            id = R.id.id_7f09038a;
            BaseKeyValueView rowI = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowI == null) break bind;
            id = R.id.id_7f09038b;
            BaseKeyValueView rowJ = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowJ == null) break bind;
            id = R.id.id_7f09038c;
            BaseDispatchSelectView dispatchSelectView = (BaseDispatchSelectView) ViewBindings.findChildViewById(root, id);
            if (dispatchSelectView == null) break bind;
            id = R.id.id_7f09038d;
            BaseKeyValueView rowL = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowL == null) break bind;
            id = R.id.id_7f09038e;
            BaseKeyValueView rowM = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowM == null) break bind;
            id = R.id.linear_layout;
            LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (buttonLayout == null) break bind;
            id = R.id.id_7f090390;
            BaseKeyValueView rowO = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowO == null) break bind;
            id = R.id.id_7f090438;
            SpinnerText spinnerText = (SpinnerText) ViewBindings.findChildViewById(root, id);
            if (spinnerText == null) break bind;
            id = R.id.id_7f09043e;
            TextView sixthButton = (TextView) ViewBindings.findChildViewById(root, id);
            if (sixthButton == null) break bind;
            id = R.id.id_7f09047d;
            DrawableCenterTextView fifthButton = (DrawableCenterTextView) ViewBindings.findChildViewById(root, id);
            if (fifthButton == null) break bind;
            id = R.id.id_7f09047e;
            DrawableCenterTextView thirdButton = (DrawableCenterTextView) ViewBindings.findChildViewById(root, id);
            if (thirdButton == null) break bind;
            id = R.id.id_7f09047f;
            DrawableCenterTextView extraButton = (DrawableCenterTextView) ViewBindings.findChildViewById(root, id);
            if (extraButton == null) break bind;
            id = R.id.id_7f090480;
            QcBaseActionView actionView = (QcBaseActionView) ViewBindings.findChildViewById(root, id);
            if (actionView == null) break bind;
            id = R.id.id_7f0904b0;
            BaseKeyValueView rowU = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowU == null) break bind;
            id = R.id.id_7f0904b3;
            BaseKeyValueView rowV = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowV == null) break bind;
            id = R.id.id_7f0904b4;
            BaseKeyValueView rowW = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowW == null) break bind;
            id = R.id.id_7f0904b5;
            BaseKeyValueView rowX = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowX == null) break bind;
            id = R.id.id_7f0904b6;
            WaybillPathAddressView pathAddressView = (WaybillPathAddressView) ViewBindings.findChildViewById(root, id);
            if (pathAddressView == null) break bind;
            id = R.id.id_7f0904b7;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (constraintLayout == null) break bind;
            id = R.id.id_7f0904b8;
            TextView labelText = (TextView) ViewBindings.findChildViewById(root, id);
            if (labelText == null) break bind;
            id = R.id.id_7f0904c0;
            BaseKeyValueView rowA = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowA == null) break bind;
            id = R.id.id_7f0904c1;
            BaseKeyValueView rowB = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowB == null) break bind;
            id = R.id.id_7f0904c2;
            BaseKeyValueView rowC = (BaseKeyValueView) ViewBindings.findChildViewById(root, id);
            if (rowC == null) break bind;
            // The arguments must follow the constructor's parameter order; every reference has
            // already been checked for null by this point.
            binding = new OrderDetailBinding((RelativeLayout) root, secondButton, firstButton,
                    checkboxView, fourthButton, rowF, rowG, rowH,
                    rowI, rowJ, dispatchSelectView, rowL, rowM,
                    buttonLayout, rowO, spinnerText, sixthButton, fifthButton,
                    thirdButton, extraButton, actionView, rowU, rowV,
                    rowW, rowX, pathAddressView, constraintLayout, labelText,
                    rowA, rowB, rowC);

            // The local sixthButton is the same view as binding.sixthButton. The integer passed to
            // each listener selects its action; OrderDialogClickListener gets 0 here and 1 in
            // updateCancelButton.
            sixthButton.setOnClickListener(new OrderDialogClickListener(this, 0));
            binding.fourthButton.setOnClickListener(new ActionClickListener3(this, 1));
            binding.extraButton.setOnClickListener(new SourceOrderClickListener(this, 0));
            binding.firstButton.setOnClickListener(new OrderUpdateClickListener(this, 0));
            binding.thirdButton.setOnClickListener(new OrderCloseClickListener(this, 0));
            binding.fifthButton.setOnClickListener(new OrderDetailsCheckClickListener(this, 0));
            binding.secondButton.setOnClickListener(new OrderDetailsOptionClickListener(this, 0));
            // Reached only when all lookups succeed; the cast to RelativeLayout on the line above
            // requires the root of the inflated layout to be that type.
            return binding.rootView;
        }
        // Reached only through a break. For example, if the rowF lookup fails, id is still
        // R.id.id_7f090387, and its resource name goes into the exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Public and final, so it can be called again to reload; each call shows the loading dialog
     * and sends one detail request for orderId.
     */
    public final void loadDetail() {
        showLoadingDialog(false, false);
        WaybillRepository repository = WaybillRepository.getInstance();
        ArrayMap map = repository.newParams();
        map.put("id", orderId);
        ApiClient.getInstance().request(ApiConfig.baseUrl + "/cargo/sourceorder/detail", map,
                new ResponseHandler<>(new SourceOrderCallback(repository, new OnDataFetchListener() {
                    @Override
                    public void onDataFetchSuccess(Object data) {
                        // The cast assumes SourceOrderCallback delivers a SourceOrder. A null
                        // result still reaches setData, which stores it and returns without
                        // touching the views.
                        SourceOrder sourceOrder = (SourceOrder) data;
                        setData(sourceOrder);
                        // The dialog is dismissed only after setData has filled the views.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onDataFetchError(ApiResponse response, int errorCode, String msg) {
                        // On failure the dialog is dismissed and the server message is shown, and
                        // the views keep whatever they showed before.
                        dismissLoadingDialog();
                        showToast(msg);
                    }
                }), SourceOrderModule.class));
    }

    /**
     * isWechat chooses the outcome: true loads the QR image as a bitmap for sharing, false saves
     * it to the gallery. orderId is the only non-null argument passed to scanQrCode.
     */
    public final void shareQrCode(boolean isWechat) {
        showLoadingDialog(false, false);
        CargoApi.getInstance().scanQrCode(orderId, null, null, null, null, null, null, null, null, new ShareQrCodeListener() {
            @Override
            public void onDataFetchSuccess(Object data) {
                QrCode qrCode = (QrCode) data;
                // A null result and a result with an empty picture URL are treated the same way:
                // the dialog is closed and a "no QR code" toast is shown.
                if (null == qrCode || TextUtils.isEmpty(qrCode.getPic())) {
                    dismissLoadingDialog();
                    showToast(AppUtils.getString(R.string.no_qrcode));
                    return;
                }
                final String url = qrCode.getPic();
                if (isWechat) {
                    // In this branch the dialog is left open. Inside the anonymous listener, this
                    // is the listener rather than the activity, so the activity is passed
                    // explicitly and the listener is handed on for use through its outer field.
                    // The bitmap load runs on the shared executor.
                    ExecutorHolder.getExecutor().execute(new BitmapLoadTask(SourceOrderDetailsActivity.this, url, new SourceOrderDetailsBitmapListener(this)));
                } else {
                    // The dialog is dismissed before saveImageToGallery is called, with "source"
                    // as its second argument.
                    dismissLoadingDialog();
                    saveImageToGallery(url, "source");
                }
            }

            @Override
            public void onDataFetchError(ApiResponse response, int errorCode, String msg) {
                // The error path closes the dialog and shows the message from the server.
                dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    /**
     * QR-code fetch listener of shareQrCode; the bitmap listener reaches the activity as outer.
     */
    public abstract class ShareQrCodeListener implements OnDataFetchListener {
        /**
         * Captured when the listener is created, so code that holds only the listener, such as the
         * bitmap listener, can still reach this activity.
         */
        public final SourceOrderDetailsActivity outer = SourceOrderDetailsActivity.this;
    }

    /**
     * Puts orderId and the tab name into a new intent, posts it through IntentNavigator, and then
     * closes this screen.
     */
    public final void returnToTab(final String tabName) {
        Intent data = new Intent();
        data.putExtra("id", orderId);
        data.putExtra("tabName", tabName);
        IntentNavigator.getInstance().postGotoWaybill(data);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Exits early unless resultCode is 200. This is a literal value, not Activity.RESULT_OK,
        // so the screen that returns a result must set exactly 200.
        if (resultCode != 200) {
            return;
        }
        switch (requestCode) {
            case 435:
                if (data == null) {
                    return;
                }
                // Unchecked cast of the "data" extra. If the extra is absent, list is null and the
                // history is set to null.
                final ArrayList<DispatchShipParams> list = (ArrayList<DispatchShipParams>) data.getSerializableExtra("data");
                binding.dispatchSelectView.historyValues = list;
                // The selection is cleared after the history is replaced, the same order setData
                // uses.
                binding.dispatchSelectView.setSelectValue(null);
                break;
        }
    }

    @Override
    public void setData(final SourceOrder sourceOrder) {
        // Stored before the null check, so a null order also reaches updateCancelButton's guard
        // later.
        this.sourceOrder = sourceOrder;
        if (null == sourceOrder) {
            return;
        }
        // Each address is city followed by street with no separator. The dimension and the numbers
        // 5 and 3 are passed through to setAddressDetailed unchanged.
        binding.pathAddressView.setAddressDetailed(sourceOrder.getStartcity() + sourceOrder.getStartaddress(),
                sourceOrder.getUnloadcity() + sourceOrder.getUnloadaddress(),
                AppUtils.getDimensionPx(R.dimen.dp_25), 5, 3);
        binding.pathAddressView.setPathGravity(Gravity.CENTER);

        binding.rowU.setKeyValueDefault(AppUtils.getString(R.string.order_no), sourceOrder.getId());
        // Adds a copy action beside the order number; ActionClickListener with tag 3 handles the
        // tap.
        binding.rowU.setRightAction(AppUtils.getString(R.string.copy), R.color.textColorLevel3, new ActionClickListener(this, 3));

        // Every contact row below uses this pattern: a null or empty value shows the line_na
        // string instead of a blank.
        final String loadAddress = TextUtils.isEmpty(sourceOrder.getLoadGoodsWholeAddress()) ? AppUtils.getString(R.string.line_na) : sourceOrder.getLoadGoodsWholeAddress();
        binding.rowV.setKeyValueDefault(AppUtils.getString(R.string.address_of_load_point), loadAddress);
        final String unLoadAddress = TextUtils.isEmpty(sourceOrder.getUnloadWholeAddress()) ? AppUtils.getString(R.string.line_na) : sourceOrder.getUnloadWholeAddress();
        binding.rowA.setKeyValueDefault(AppUtils.getString(R.string.dischargingaddress), unLoadAddress);
        final String startPerson = TextUtils.isEmpty(sourceOrder.getStartperson()) ? AppUtils.getString(R.string.line_na) : sourceOrder.getStartperson();
        binding.rowW.setKeyValueDefault(AppUtils.getString(R.string.loading_point_contact_), startPerson);
        final String loadPhone = TextUtils.isEmpty(sourceOrder.getStartphone()) ? AppUtils.getString(R.string.line_na) : sourceOrder.getStartphone();
        binding.rowX.setKeyValueDefault(AppUtils.getString(R.string.contact_number), loadPhone);
        final String unloadPerson = TextUtils.isEmpty(sourceOrder.getUnloadperson()) ? AppUtils.getString(R.string.line_na) : sourceOrder.getUnloadperson();
        binding.rowB.setKeyValueDefault(AppUtils.getString(R.string.discharge_contact_), unloadPerson);
        final String unLoadPhone = TextUtils.isEmpty(sourceOrder.getUnloadphone()) ? AppUtils.getString(R.string.line_na) : sourceOrder.getUnloadphone();
        binding.rowC.setKeyValueDefault(AppUtils.getString(R.string.contact_number), unLoadPhone);

        binding.rowI.setKeyValueDefault(AppUtils.getString(R.string.name_of_goods), sourceOrder.getGoodsName());
        // The row's key depends on the tax-inclusive price flag. Its value formats the unit price
        // from WaybillStateUtil into double_unit_tc, together with the unit string.
        binding.rowO.setKeyValueDefault(WaybillStateUtil.getPriceUnitLabel(sourceOrder.getContaintaxprice()),
                String.format(AppUtils.getString(R.string.double_unit_tc), AppUtils.formatAmount(WaybillStateUtil.getSourceUnitPrice(sourceOrder)),
                        sourceOrder.getUnitsstr()));
        // rowG is hidden for units that are not special. Otherwise its key is the tc string, or
        // the qi string when the unit equals the literal compared below.
        if (WaybillStateUtil.isNotSpecialUnit(sourceOrder.getUnitsstr())) {
            binding.rowG.setVisibility(View.GONE);
        } else {
            String key = AppUtils.getString(R.string.tc);
            if (TextUtils.equals("趟", sourceOrder.getUnitsstr())) {
                key = AppUtils.getString(R.string.qi);
            }
            binding.rowG.setKeyValueDefault(key, sourceOrder.getToncounttypestr());
            binding.rowG.setVisibility(View.VISIBLE);
        }
        // When isUnitAllowed is true, the price and loss rows are hidden. Otherwise both are
        // filled, and any value that is zero or negative shows line_na.
        if (WaybillStateUtil.isUnitAllowed(sourceOrder.getUnitsstr(), sourceOrder.getContaintaxprice())) {
            binding.rowM.setVisibility(View.GONE);
            binding.rowH.setVisibility(View.GONE);
        } else {
            final String goodsPrice = sourceOrder.getGoodsprice() > 0 ? String.format(AppUtils.getString(R.string.goodsPrice),
                    AppUtils.formatTwoDecimals(sourceOrder.getGoodsprice())) : AppUtils.getString(R.string.line_na);
            binding.rowM.setKeyValueDefault(AppUtils.getString(R.string.cargo_price), goodsPrice);

            String loss = AppUtils.getString(R.string.line_na);
            // Loss per mill wins over loss weight. For example, losspermill 0 and lossweight 1.5
            // gives lossweightValue filled with formatTwoDecimals(1.5); when both are 0, line_na
            // remains.
            if (sourceOrder.getLosspermill() > 0) {
                loss = String.format(AppUtils.getString(R.string.losspermillValue), sourceOrder.getLosspermill());
            } else if (sourceOrder.getLossweight() > 0) {
                loss = String.format(AppUtils.getString(R.string.lossweightValue), AppUtils.formatTwoDecimals(sourceOrder.getLossweight()));
            }
            binding.rowH.setKeyValueDefault(AppUtils.getString(R.string.loss), loss);
            // Visibility is set in both branches because setData can run again after a reload, and
            // a row hidden earlier must be shown again.
            binding.rowM.setVisibility(View.VISIBLE);
            binding.rowH.setVisibility(View.VISIBLE);
        }

        binding.rowF.setKeyValueDefault(AppUtils.getString(R.string.remaining_capacity),
                String.format(AppUtils.getString(R.string.deliveryQuantity), sourceOrder.getSurplusship()));

        // Replaces a null or empty load unit with "", so the tonnage is followed by the unit or by
        // nothing at all.
        final String loadUnit = TextUtils.isEmpty(sourceOrder.getLoadunitsstr()) ? "" : sourceOrder.getLoadunitsstr();
        binding.rowL.setKeyValueDefault(AppUtils.getString(R.string.numberofships), sourceOrder.getTonnage() + loadUnit);

        binding.rowJ.setKeyValueDefault(AppUtils.getString(R.string.number_sent), sourceOrder.getAddtime());

        // The dispatch selector, scan checkbox, button row and add-task action appear only when
        // state equals 3; any other state hides the selector and the button row.
        if (3 == sourceOrder.getState()) {
            binding.dispatchSelectView.showSelectField(AppUtils.getColor(R.color.error), AppUtils.getString(R.string.cargo_number_error_), null,
                    AppUtils.getString(R.string.hint_select_ship_2), AppUtils.getString(R.string.affirm) + AppUtils.getString(R.string.line_dispatching), new ActionClickListener2(this, 4));
            final List<DispatchShipParams> historyParams = sourceOrder.getWaybillorders();
            // The history comes from the order's waybill orders, and the selection is cleared
            // right afterwards, as in onActivityResult.
            binding.dispatchSelectView.historyValues = historyParams;
            binding.dispatchSelectView.setSelectValue(null);
            binding.dispatchSelectView.setVisibility(View.VISIBLE);

            binding.checkboxView.centerVertically();
            binding.checkboxView.setCheckText(AppUtils.getString(R.string.line_scan_code_dispatching));
            binding.checkboxView.setCheckTextColor(AppUtils.getColor(R.color.textColorLevel2));
            binding.checkboxView.setOnCheckChangeListener(new CallbackAdapter(this, 4));
            // The box is checked exactly when canscan equals 1; any other value leaves it
            // unchecked.
            binding.checkboxView.setCheck(sourceOrder.getCanscan() == 1);
            binding.buttonLayout.setVisibility(View.VISIBLE);
            setRightAction(AppUtils.getString(R.string.add_task), R.mipmap.freight_add, new DispatchingClickListener(this, 5));
        } else {
            binding.buttonLayout.setVisibility(View.GONE);
            binding.dispatchSelectView.setVisibility(View.GONE);
        }
        // The tax service agreement link is shown for every order, whatever its state; tapping it
        // goes to DispatchingCallback with tag 4.
        binding.spinnerText.setText(AppUtils.createClickableSpan(AppUtils.getString(R.string.tax_service_agreement), AppConstants.mainColor, new DispatchingCallback(this, 4)));
        binding.spinnerText.setVisibility(View.VISIBLE);
        // Called last, so the close button always matches the sourceOrder stored above.
        updateCancelButton();
    }

    /**
     * Uses the same state-equals-3 test as setData; if that test changes, both places must change
     * together. With no order stored, the action view is left as it is.
     */
    public final void updateCancelButton() {
        if (null == sourceOrder) {
            return;
        }
        if (3 == sourceOrder.getState()) {
            // The close action uses OrderDialogClickListener with tag 1, which differs from the
            // tag 0 instance attached to sixthButton.
            binding.actionView.setConfirmAction(AppUtils.getString(R.string.close_source_order), R.drawable.bg_button_main_round, new OrderDialogClickListener(this, 1));
            binding.actionView.setVisibility(View.VISIBLE);
        } else {
            binding.actionView.setVisibility(View.GONE);
        }
    }
}
