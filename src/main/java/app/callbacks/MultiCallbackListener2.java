/*
 * Serves four listener interfaces for different screens from one object. target is cast to the
 * type each callback expects, so an instance only works for the callback that matches the object
 * it was built with. mode is read only by onRightClick. The activity-result path relays a picked
 * Crgovos back to the caller. onSelected reconfigures the publish form for a chosen unit.
 * onDateClick fills a filter's end date, and onRightClick clears a selected field.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.torteren.cargo.activity.SearchCompanyAndSubjectActivity;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.cargo.view.filter.BaseFilterTimeView;
import com.torteren.cargo.view.filter.FilterTaxSourceView;
import com.torteren.qccore.R;
import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.view.edit.DrawableEditText;

import java.util.Date;

import app.datepicker.DatePickerDialog;
import app.support.WaybillStateUtil;
import app.ui.widget.EditRightSelectView;
import app.util.AppUtils;
import json.JsonUtil;
import unit.UnitNameUtils;

public final class MultiCallbackListener2 implements ActivityResultCallback, DrawableEditText.OnDrawableRightClickListener, EditRightSelectView.SelectListener, DatePickerDialog.DateClickListener {
    public final int mode;

    public final Object target;
    public MultiCallbackListener2(Object targetActivity, int retcode) {
        this.mode = retcode;

        this.target = targetActivity;
    }

    @Override
    public boolean onDateClick(View v, Date select) {
        ((BaseFilterTimeView) target).endTimeView.setText(JsonUtil.formatDate(select, "yyyy-MM-dd"));
        return false;
    }

    @Override
    public void onActivityResult(Object result) {
        SearchCompanyAndSubjectActivity activity = (SearchCompanyAndSubjectActivity) target;

        ActivityResult result1 = (ActivityResult) result;
        // The result is relayed only for RESULT_OK with a non-null data intent; otherwise this
        // activity stays open. The "data" extra is passed on under the same key, so a missing
        // extra is forwarded as null.
        if (result1.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result1.getData();
            if (intent != null) {
                Crgovos contractDetail = (Crgovos) intent.getSerializableExtra("data");
                Intent resultIntent = new Intent();
                resultIntent.putExtra("data", contractDetail);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            }
        }
    }

    @Override
    public void onSelected(Values v, int index, boolean isSelected) {
        PublishSourceOrderActivity activity = (PublishSourceOrderActivity) target;

        // Matching uses the normalized name, and the branches are tried in order, so a name
        // containing several of these characters takes the first branch that matches. Four
        // branches set 1, 3, 4 or 5 and lock the selector; the last sets 1 and leaves it
        // selectable. A name that matches no branch leaves k unchanged.
        String name = UnitNameUtils.normalize(v.getName());
        if (name.contains("吨")) {
            activity.binding.k.setRightSelectValues(1);
            activity.binding.k.setSelectEnable(false);
        } else if (name.contains("方")) {
            activity.binding.k.setRightSelectValues(3);
            activity.binding.k.setSelectEnable(false);
        } else if (name.contains("件")) {
            activity.binding.k.setRightSelectValues(4);
            activity.binding.k.setSelectEnable(false);
        } else if (name.contains("箱")) {
            activity.binding.k.setRightSelectValues(5);
            activity.binding.k.setSelectEnable(false);
        } else if (name.contains("趟")) {
            activity.binding.k.setRightSelectValues(1);
            activity.binding.k.setSelectEnable(true);
        }
        // Only the ton unit shows the four ton fields.
        if (!AppUtils.getString2(R.string.unit_ton).equals(name)) {
            activity.binding.h.setVisibility(View.GONE);
            activity.binding.g.setVisibility(View.GONE);
            activity.binding.l.setVisibility(View.GONE);
            activity.binding.m.setVisibility(View.GONE);
        } else {
            activity.binding.h.setVisibility(View.VISIBLE);
            activity.binding.g.setVisibility(View.VISIBLE);
            activity.binding.l.setVisibility(View.VISIBLE);
            activity.binding.m.setVisibility(View.VISIBLE);
        }
        // Units that are not special hide c and b. Special units show them and configure the ton
        // count picker with labels and a type.
        if (WaybillStateUtil.isNotSpecialUnit(name)) {
            activity.binding.c.setVisibility(View.GONE);
            activity.binding.b.setVisibility(View.GONE);
        } else {
            activity.binding.c.setVisibility(View.VISIBLE);
            activity.binding.b.setVisibility(View.VISIBLE);
            String left = AppUtils.getString2(R.string.ton_count_type);
            String right = AppUtils.getString2(R.string.hint_select_ton_count_type);
            // type stays 3 unless the normalized name equals the trip unit or the raw name appears
            // as a substring of the trip_count_unit_names resource. Either case sets it to 1 and
            // changes the labels.
            int type = 3;
            if ("趟".equals(name)) {
                left = AppUtils.getString2(R.string.label_trip_count_type);
                right = AppUtils.getString2(R.string.hint_select_trip_count_type);
                type = 1;
            } else if (AppUtils.getString2(R.string.trip_count_unit_names).contains(v.getName())) {
                type = 1;
            }
            activity.initTonCountPicker(left, right, type);
        }
    }

    @Override
    public void onRightClick(DrawableEditText editText) {
        switch (mode) {
            case 1:
                DispatchShipActivity shipActivity = (DispatchShipActivity) target;

                // The selection state is read before the agent is cleared, so updateSecondAgent
                // receives the state from before the clear.
                boolean isSelected = shipActivity.isSelectedShipSecondAgent();
                shipActivity.binding.k.setValue(null);
                shipActivity.secondAgent = null;
                shipActivity.updateSecondAgent(isSelected);
                shipActivity.updateAgentNames();
                break;
            // Mode 3 opens the unload address type dialog, whose choice is handled by a
            // ChooseClickListener in mode 4.
            case 3:
                BaseInvoiceActivity invoiceActivity = (BaseInvoiceActivity) target;
                invoiceActivity.showSelectDialog(invoiceActivity.addressTypeList, invoiceActivity.unloadAddressType, new ChooseClickListener(invoiceActivity, 4));
                break;
            // Mode 2 and any mode other than 1 or 3 clear the tax source filter.
            default:
                FilterTaxSourceView view = (FilterTaxSourceView) target;

                view.setValue(null);
                view.selectedTaxSource = null;
                break;
        }
    }
}
