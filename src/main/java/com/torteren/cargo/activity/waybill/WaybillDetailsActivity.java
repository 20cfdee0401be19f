/*
 * Shows one waybill, loaded by the "id" extra when the activity is created, and turns the detail
 * view's callbacks into actions. Submitting signs the waybill at once when its proofs, ports and
 * tonnage are complete. Otherwise submitting opens the proof screen, as the other callbacks do,
 * each with its own operation code, always under request code 113. A 200 result for that request
 * posts REFRESH_WAYBILL on LiveDataBus, and the observer registered in onCreate reloads the data.
 * Cancelling goes through a confirm popup kept in confirmDialog.
 */
package com.torteren.cargo.activity.waybill;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torteren.cargo.activity.BaseWeChatShareActivity;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.util.LiveDataBus;

import app.api.CargoApi;
import app.callbacks.CompanyListCallback;
import app.callbacks.ShareAndDetailClickListener;
import app.listener.DispatchingClickListener;
import app.popup.ConfirmPopupView;
import app.support.WaybillStateUtil;
import app.util.AppUtils;
import app.util.DialogFactory;
import app.waybill.ConfirmWaybillListener;
import app.waybill.WaybillDetailsListener;
import app.waybill2.WaybillDetailView;
import cargo.navigation.IntentNavigator;
import com.torteren.cargo.R;

public class WaybillDetailsActivity extends BaseWeChatShareActivity {

    /**
     * Both constants are 0, the same as the default used for the "type" extra.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int DEFAULT_TYPE = 0;

    public WaybillDetailView actionView;
    public WaybillInfo waybill;
    public String waybillId;
    /**
     * Read from the "type" extra, 0 when absent.
     */
    public int operationType;
    /**
     * Kept so that a showing confirm popup can be dismissed before a new one is built.
     */
    public Dialog confirmDialog;

    @Override
    public View createContentView() {
        actionView = new WaybillDetailView(this) {

            @Override
            public void onSubmit() {
                // Ignores submit until the detail request has filled in the waybill.
                if (WaybillDetailsActivity.this.waybill == null) {
                    return;
                }
                WaybillInfo waybill = WaybillDetailsActivity.this.waybill;
                // Signs directly only when load and unload proofs exist, both ports are set, and
                // load tonnage is positive. For ton-unit waybills, unload tonnage must also be
                // positive. A waybill with load tonnage 0 goes to the proof screen with code 6
                // instead.
                if (!AppUtils.isListEmpty(waybill.getLoadproofs()) &&
                        !AppUtils.isListEmpty(waybill.getUnloadproofs()) &&
                        !TextUtils.isEmpty(waybill.getLoadport()) &&
                        !TextUtils.isEmpty(waybill.getUnloadport()) &&
                        !(waybill.getLoadton() <= 0.0) &&
                        !(WaybillStateUtil.isTonUnit(waybill) && waybill.getUnloadton() <= 0.0)) {
                    // The loading dialog opens before the request, and ConfirmWaybillListener
                    // receives the reply; all optional sign fields are sent as null.
                    WaybillDetailsActivity.this.showLoadingDialog(false, false);
                    CargoApi.getInstance().signWaybill(waybill.getId(), null,
                            null, null, null, null, null, new ConfirmWaybillListener(WaybillDetailsActivity.this));
                } else {
                    WaybillDetailsActivity.openOperation(WaybillDetailsActivity.this, 6);
                }
            }

            @Override
            public void showConfirmDialog(WaybillInfo value) {
                WaybillDetailsActivity activity = WaybillDetailsActivity.this;
                String message = AppUtils.getString(R.string.confirm_cancel_waybill);
                // The right button confirms the cancellation for the given waybill; the left
                // button dispatches code 7.
                ShareAndDetailClickListener rightListener = new ShareAndDetailClickListener(this, value, 1);
                if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
                    activity.confirmDialog.dismiss();
                }

                ConfirmPopupView.PopupBuilder builder = new ConfirmPopupView.PopupBuilder(activity);
                builder.message = message;
                builder.leftText = AppUtils.getString(R.string.cancel_2);
                builder.leftClickListener = new DispatchingClickListener(activity, 7);
                builder.rightText = AppUtils.getString(R.string.confirm_2);
                builder.rightClickListener = rightListener;
                activity.confirmDialog = DialogFactory.createBaseDialog(activity, builder.build(), 0);
                activity.confirmDialog.show();
            }

            @Override
            public void onLayoutChanged(int t, int position) {
                WaybillDetailsActivity.openOperation(WaybillDetailsActivity.this, 3);
            }

            @Override
            public void onUnloadClick() {
                WaybillDetailsActivity.openOperation(WaybillDetailsActivity.this, 4);
            }

            @Override
            public void onRecycle() {
                WaybillDetailsActivity.openOperation(WaybillDetailsActivity.this, 5);
            }

            @Override
            public void onInfoChanged(WaybillInfo value) {

                WaybillDetailsActivity.openOperation(WaybillDetailsActivity.this, 3);
            }
        };
        return actionView;
    }

    /**
     * Passes the current waybill and the given code, always with request code 113, which
     * onActivityResult checks.
     */
    public static void openOperation(WaybillDetailsActivity activity, int refreshFollowState) {

        IntentNavigator.getInstance().startProofForResult(activity, activity.waybill, refreshFollowState, 0, 113);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh happens only for result 200 on request 113. The post reaches the
        // CompanyListCallback registered in onCreate, which reloads the waybill.
        if (resultCode == 200 && requestCode == 113) {
            LiveDataBus.get().with("REFRESH_WAYBILL", Boolean.class).postValue(Boolean.TRUE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        waybillId = getIntent().getStringExtra("id");
        operationType = getIntent().getIntExtra("type", 0);
        // The observer is bound to this activity's lifecycle and registered before the first load,
        // so later refresh posts reach it.
        LiveDataBus.get().with("REFRESH_WAYBILL", Boolean.class).observe(this, new CompanyListCallback(this, 1));
        showLoadingDialog(false, false);
        // WaybillDetailsListener receives the loaded detail for this id.
        CargoApi.getInstance().getWaybillDetail(waybillId, new WaybillDetailsListener(this));

    }
}
