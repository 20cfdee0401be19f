/*
 * Builds the form for receiving a waybill order on the captain's behalf. It has a captain phone
 * field, a receipt time picker and a confirm button. The waybill arrives as the serializable
 * intent extra "data". Without it, onCreate stops after the back button and title, so no fields,
 * listeners or observers are set up. With it, suggestCaptain is seeded from the waybill's captain
 * id, name and skipper id, and the phone field is prefilled. The activity also subscribes to the
 * SEARCH_RESULT channel of LiveDataBus, handing each result to SearchResultObserver.
 */
package com.torteren.cargo.activity.waybill;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.waybill.SuggestCaptain;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.dateselect.RightDateSelectView;
import com.torteren.qcui.view.edit.DrawableEditText;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

import java.util.Date;

import app.callbacks.SearchResultObserver;
import app.callbacks.ActionClickListener3;
import app.callbacks.ChooseClickListener;
import ui.binding.DateFormBinding;
import app.waybill.GatherDateListener;
import app.filter.PhoneInputFilter;
import androidx.viewbinding.ViewBindings;
import app.util.AppUtils;
import app.util.DateParseUtils;
import com.torteren.cargo.R;

public class GatherReceiveOrderActivity extends ShipperBaseActivity {
    /**
     * Assigned in createContentView before onCreate reads it.
     */
    public DateFormBinding binding;

    /**
     * Holds the waybill from the intent. It stays null when the extra is absent.
     */
    public WaybillInfo waybillInfo;
    /**
     * Built locally from the waybill's captain fields rather than fetched. It exists only when a
     * waybill was passed.
     */
    public SuggestCaptain suggestCaptain;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public View createContentView() {
        // Each required child is checked in turn, and id follows the one being checked. If
        // action_view_5 is found but load_time_select_divider is not, the exception names
        // load_time_select_divider.
        View view = getLayoutInflater().inflate(R.layout.activity_gather_receive_order, null, false);
        int id = R.id.action_view_5;
        QcBaseActionView actionView = (QcBaseActionView) ViewBindings.findChildViewById(view, R.id.action_view_5);
        if (actionView != null) {
            id = R.id.load_time_select_divider;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.load_time_select_divider);
            if (textView != null) {
                id = R.id.edit_tab_2;
                RightEditWithDeleteIconTabView editTab = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(view, R.id.edit_tab_2);
                if (editTab != null) {
                    id = R.id.date_select_view_2;
                    RightDateSelectView dateSelectView = (RightDateSelectView) ViewBindings.findChildViewById(view, R.id.date_select_view_2);
                    if (dateSelectView != null) {
                        RelativeLayout layout = (RelativeLayout) view;
                        binding = new DateFormBinding(layout, actionView, textView, editTab, dateSelectView);
                        return layout;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();

        setTitleText(AppUtils.getString(R.string.receive_order_on_behalf));

        waybillInfo = (WaybillInfo) getIntent().getSerializableExtra("data");
        // Returning here leaves the form without a prefilled phone, a default time or any
        // listeners.
        if (waybillInfo == null) return;

        suggestCaptain = new SuggestCaptain();
        suggestCaptain.setId(waybillInfo.getCaptainid());
        suggestCaptain.setCaptainname(waybillInfo.getCaptainname());
        suggestCaptain.setSkipperid(waybillInfo.getCaptainskipperid());

        // 手机号码
        binding.editTab.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        // The number input type together with PhoneInputFilter limits what can be typed into the
        // captain phone field.
        binding.editTab.setEditInputFilters(new InputFilter[] {new PhoneInputFilter()});
        // The field starts with the waybill's captain phone, and the hint shows only when that
        // phone is empty.
        binding.editTab.setContent(8, AppUtils.getString(R.string.captain), waybillInfo.getCaptainphone(), AppUtils.getString(R.string.hint_input_captain_phone));
        binding.editTab.setEditPaddings(
                AppUtils.getDimensionPx(R.dimen.dp_14),
                AppUtils.getDimensionPx(R.dimen.dp_15),
                AppUtils.getDimensionPx(R.dimen.dp_14),
                AppUtils.getDimensionPx(R.dimen.dp_15)
        );
        // The edit view gets the library's default choose and clear icons. Presses on them reach
        // ChooseClickListener through the delete listener set next.
        binding.editTab.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), DrawableEditText.getDefaultClearIcon());
        binding.editTab.setOnDeleteListener(new ChooseClickListener(this, 2));

        // The picker starts at the current moment formatted as "yyyy-MM-dd HH:mm", the same
        // pattern passed as its format. The chosen value is delivered to GatherDateListener.
        binding.dateSelectView.setupView(
                0,
                AppUtils.getString(R.string.receipt_time),
                DateParseUtils.format(new Date(), "yyyy-MM-dd HH:mm"),
                AppUtils.getString(R.string.hint_select_receive_order_time),
                0,
                "yyyy-MM-dd HH:mm",
                new boolean[]{true, true, true, true, true, false},
                365,
                new GatherDateListener(this));
        binding.dateSelectView.setContentPadding(AppUtils.getDimensionPx(R.dimen.dp_7), AppUtils.getDimensionPx(R.dimen.dp_15), AppUtils.getDimensionPx(R.dimen.dp_14), AppUtils.getDimensionPx(R.dimen.dp_15));

        // The confirm button reuses the receive-on-behalf title string as its label.
        binding.actionView.setConfirmAction(AppUtils.getString(R.string.receive_order_on_behalf), R.drawable.bg_button_main_round, new ActionClickListener3(this, 2));

        // The activity is passed as the owner, so observation follows its lifecycle. Each
        // SEARCH_RESULT posting goes to SearchResultObserver with code 2.
        LiveDataBus.get().with("SEARCH_RESULT", QcLiveData.class).observe(this, new SearchResultObserver(this, 2));
    }
}
