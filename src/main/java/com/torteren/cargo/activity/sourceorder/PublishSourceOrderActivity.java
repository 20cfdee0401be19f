/*
 * Screen where a shipper publishes a source order. On creation it reads an order id and an extra
 * int from the intent, shows a loading dialog and requests the order parameters from the
 * source-order params endpoint. The parsed SourceOrderParamsModule goes through
 * SourceOrderCallback2 to PublishOrderFetchListener, and the screen may then offer to switch the
 * company's tax source subject. createContentView builds the binding that initTonCountPicker and
 * onActivityResult read, so the content view must exist before either runs. Chosen dispatch
 * targets come back through onActivityResult, and goods-name results through goodsNameLauncher.
 */
package com.torteren.cargo.activity.sourceorder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.api.CargoApi;

import app.sourceorder.ClickActionListener;
import app.sourceorder.ChooseClickListenerSecond;
import app.sourceorder.PublishOrderFetchListener;
import app.sourceorder.TimeAndClearEventRouter;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.cargo.view.BaseDispatchSelectView;
import com.torteren.cargo.view.BaseSelectLayoutForPublishSource;
import com.torteren.cargo.view.sourceorder.GoodsValueLayout;
import com.torteren.cargo.view.sourceorder.LoadTonLayout;
import com.torteren.cargo.view.sourceorder.PathLossLayout;
import com.torteren.cargo.view.sourceorder.UnitPriceLayout;
import com.torteren.cargo.view.waybill.SourceAddressView;
import com.torteren.qccore.bean.XApi.SourceOrderParamsModule;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qccore.bean.sourceorder.TonCountType;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.edit.DrawableEditText;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

import ui.binding.SourceOrderBinding;

import app.http.ApiClient;
import app.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import app.account.ApiConfig;
import app.account.SourceOrderCallback2;
import app.account.WaybillRepository;

import androidx.viewbinding.ViewBindings;

import app.util.AppUtils;

public class PublishSourceOrderActivity extends ShipperBaseActivity {
    public static final int DEFAULT_INT = 0;

    /**
     * Holds every required child view; it is assigned only by createContentView and stays null
     * until then.
     */
    public SourceOrderBinding binding;

    /**
     * Order id from the intent extra "id"; it may be null or empty, and the params request then
     * sends "0".
     */
    public String orderId;

    /**
     * Registered during field initialization, before the activity starts, as
     * registerForActivityResult requires; results are handled by ChooseClickListenerSecond.
     */
    public ActivityResultLauncher<Intent> goodsNameLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ChooseClickListenerSecond(this, 1));

    /**
     * Int extra "extra" from the launching intent, 0 when absent.
     */
    public int extraValue;

    public Dialog dialog2;

    /**
     * Options searched by initTonCountPicker; a null or empty list leaves the picker without a
     * preset value.
     */
    public List<TonCountType> tonCountTypes;

    /**
     * Last ton count type matched in initTonCountPicker; it is not cleared before a new search, so
     * a failed match keeps the earlier choice.
     */
    public TonCountType selectedTonCountType;

    public GoodsName selectedGoodsName;

    public int goodsNameId;

    /** Dock ids of the loaded order, used when the address views hold no new selection. */
    public int pendingFlag;

    public int retryCount;

    public int tonCountValue;

    @Override
    public View createContentView() {
        // Inflated without a parent; the root must be a RelativeLayout because it is cast to one
        // before returning.
        View content = getLayoutInflater().inflate(R.layout.layout_publish_sorce_content, null, false);
        // id names the view currently being looked up, so a failed lookup reports that view's
        // resource. For example, if remarkLayout is missing, id is R.id.remarkLayout when the
        // chain stops.
        int id = R.id.goodsSelectLayout;
        BaseSelectLayoutForPublishSource publishSourceSelect = (BaseSelectLayoutForPublishSource) ViewBindings.findChildViewById(content, R.id.goodsSelectLayout);
        if (publishSourceSelect != null) {
            id = R.id.infoLayoutPublishSource;
            TextView infoLayoutText = (TextView) ViewBindings.findChildViewById(content, R.id.infoLayoutPublishSource);
            if (infoLayoutText != null) {
                id = R.id.remarkLayout;
                RightEditWithDeleteIconTabView rightEditTab = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(content, R.id.remarkLayout);
                if (rightEditTab != null) {
                    id = R.id.sourceCheckbox;
                    CheckboxView checkboxView = (CheckboxView) ViewBindings.findChildViewById(content, R.id.sourceCheckbox);
                    if (checkboxView != null) {
                        id = R.id.priceTonCountSelectLayout;
                        BaseSelectLayoutForPublishSource price = (BaseSelectLayoutForPublishSource) ViewBindings.findChildViewById(content, R.id.priceTonCountSelectLayout);
                        if (price != null) {
                            id = R.id.goodsList;
                            GoodsValueLayout goodsValueLayout = (GoodsValueLayout) ViewBindings.findChildViewById(content, R.id.goodsList);
                            if (goodsValueLayout != null) {
                                id = R.id.priceDescLayout;
                                TextView priceText = (TextView) ViewBindings.findChildViewById(content, R.id.priceDescLayout);
                                if (priceText != null) {
                                    id = R.id.additionalCheckbox;
                                    CheckboxView additionalCheckbox = (CheckboxView) ViewBindings.findChildViewById(content, R.id.additionalCheckbox);
                                    if (additionalCheckbox != null) {
                                        id = R.id.goodsListLayout;
                                        SourceAddressView sourceAddressView = (SourceAddressView) ViewBindings.findChildViewById(content, R.id.goodsListLayout);
                                        if (sourceAddressView != null) {
                                            id = R.id.loadTonLayout;
                                            LoadTonLayout loadTonLayout = (LoadTonLayout) ViewBindings.findChildViewById(content, R.id.loadTonLayout);
                                            if (loadTonLayout != null) {
                                                id = R.id.loadTonSelectText;
                                                TextView loadTonText = (TextView) ViewBindings.findChildViewById(content, R.id.loadTonSelectText);
                                                if (loadTonText != null) {
                                                    id = R.id.lossRateLayout;
                                                    PathLossLayout lossRateLayout = (PathLossLayout) ViewBindings.findChildViewById(content, R.id.lossRateLayout);
                                                    if (lossRateLayout != null) {
                                                        id = R.id.companyLayout;
                                                        BaseDispatchSelectView dispatchSelectView = (BaseDispatchSelectView) ViewBindings.findChildViewById(content, R.id.companyLayout);
                                                        if (dispatchSelectView != null) {
                                                            id = R.id.linear_layout;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(content, R.id.linear_layout);
                                                            if (linearLayout != null) {
                                                                id = R.id.unitPriceLayout;
                                                                TextView unitPriceText = (TextView) ViewBindings.findChildViewById(content, R.id.unitPriceLayout);
                                                                if (unitPriceText != null) {
                                                                    id = R.id.unitPriceSelectLayout;
                                                                    UnitPriceLayout unitPriceLayout = (UnitPriceLayout) ViewBindings.findChildViewById(content, R.id.unitPriceSelectLayout);
                                                                    if (unitPriceLayout != null) {
                                                                        id = R.id.deliverListLayout;
                                                                        SourceAddressView deliverAddressView = (SourceAddressView) ViewBindings.findChildViewById(content, R.id.deliverListLayout);
                                                                        if (deliverAddressView != null) {
                                                                            id = R.id.submitLayout;
                                                                            QcBaseActionView submitView = (QcBaseActionView) ViewBindings.findChildViewById(content, R.id.submitLayout);
                                                                            if (submitView != null) {
                                                                                RelativeLayout root = (RelativeLayout) content;
                                                                                // The binding is created only after all 18 child
                                                                                // views were found; the arguments follow the binding
                                                                                // constructor's parameter order.
                                                                                binding = new SourceOrderBinding(root, publishSourceSelect, infoLayoutText, rightEditTab, checkboxView, price, goodsValueLayout, priceText, additionalCheckbox, sourceAddressView, loadTonLayout, loadTonText, lossRateLayout, dispatchSelectView, linearLayout, unitPriceText, unitPriceLayout, deliverAddressView, submitView);
                                                                                return root;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the id into
        // its full resource name for the exception message.
        String missingResourceName = content.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Sets up the goods select layout as a chooser: hint and title, choose and clear icons in mode
     * 6 with right-icon taps routed to TimeAndClearEventRouter, then the name of the ton count
     * type whose value equals type. It reads binding, so it must run after createContentView.
     */
    public final void initTonCountPicker(String hint, String title, int type) {
        binding.publishSourceSelect.configure(0, hint, title, null, null);
        BaseSelectLayoutForPublishSource selectLayout = binding.publishSourceSelect;
        TimeAndClearEventRouter rightClickListener = new TimeAndClearEventRouter(this, 1);
        selectLayout.valueEditText.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), DrawableEditText.getDefaultClearIcon());
        selectLayout.valueEditText.setOnDrawableRightClickListener(rightClickListener);
        try {
            // A null or empty list, or a negative type, returns here before setSelectType(6) is
            // reached, so the select type is left unchanged.
            if (tonCountTypes == null || tonCountTypes.isEmpty() || type < 0) {
                return;
            }
            // Linear search for the first non-null entry with a matching value. For example,
            // values [1, 2, 3] with type 2 pick the second entry and stop.
            for (int i = 0; i < tonCountTypes.size(); i++) {
                TonCountType tonCountType = tonCountTypes.get(i);
                if (tonCountType == null) {
                    continue;
                }
                if (tonCountType.getValue() == type) {
                    selectedTonCountType = tonCountType;
                    break;
                }
            }
            // When nothing matched, this still shows a type kept from an earlier call.
            if (selectedTonCountType != null) {
                binding.publishSourceSelect.setValue(selectedTonCountType.getName());
            }
        } catch (Exception e) {
            // Errors are only logged, and execution falls through to setSelectType.
            e.printStackTrace();
        }
        binding.publishSourceSelect.setSelectType(6);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is compared with 200, not Activity.RESULT_OK, and only request 435 is
        // handled; every other combination is ignored.
        if (resultCode == 200) {
            if (requestCode == 435) {
                // The selection arrives as a raw ArrayList from the serializable "data" extra; its
                // element type is not checked here.
                ArrayList crgoList = (ArrayList) data.getSerializableExtra("data");
                BaseDispatchSelectView dispatchSelectView = binding.dispatchSelectView;
                dispatchSelectView.carTeamValues = null;
                dispatchSelectView.historyValues = null;
                dispatchSelectView.setSelectValue(crgoList);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(AppUtils.getString2(R.string.publish_source_order));
        showDefaultBack();
        orderId = getIntent().getStringExtra("id");
        extraValue = getIntent().getIntExtra("extra", 0);
        showLoadingDialog(false, false);
        CargoApi.getInstance();
        String id = orderId;
        PublishOrderFetchListener fetchListener = new PublishOrderFetchListener(this);
        WaybillRepository requestHelper = WaybillRepository.getInstance();
        // Parameters start from the repository's newParams and then get the order id.
        ArrayMap params = requestHelper.newParams();
        // A null or empty id is sent as "0".
        params.put("id", TextUtils.isEmpty(id) ? "0" : id);
        // The response is parsed as SourceOrderParamsModule and passed through
        // SourceOrderCallback2, built on the same repository, to this activity's
        // PublishOrderFetchListener.
        ApiClient.getInstance().request(ApiConfig.baseUrl + "/cargo/sourceorder/params", params,
                new ResponseHandler<>(new SourceOrderCallback2(requestHelper, fetchListener), SourceOrderParamsModule.class));
        // The tax-subject prompt is prepared right after the request is sent, without waiting for
        // its response.
        Crgovos currentCompanyValue = CargoApi.getInstance().getCurrentCompany();
        // Only a known current company whose tax source subject is not the default gets the
        // prompt.
        if (currentCompanyValue != null && !currentCompanyValue.isDefaultTaxSourceSubject()) {
            Crgovos.Taxsources selectedSubject = currentCompanyValue.getSubject(currentCompanyValue.getDefaultSubject());
            // If the company's default subject cannot be resolved, onCreate ends without a prompt.
            if (selectedSubject == null) {
                return;
            }
            // The confirmation template is filled with the subject's display string.
            String message = String.format(AppUtils.getString2(R.string.current_use_tax_source_unit_confirm), selectedSubject.getSubjectstr());
            String firstButtonText = AppUtils.getString2(R.string.not_switch_now);
            String secondButtonText = AppUtils.getString2(R.string.switch_now);
            // The switch button is handled by ClickActionListener with the company; the other
            // button has no listener.
            showConfirmDialog(message, firstButtonText, secondButtonText, new ClickActionListener(this, currentCompanyValue, 0), null);
        }
    }
}
