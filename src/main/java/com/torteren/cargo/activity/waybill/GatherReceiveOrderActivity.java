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

/**
 * Form for a waybill with a phone field, a date field and a confirm action.
 */
public class GatherReceiveOrderActivity extends ShipperBaseActivity {
    public DateFormBinding binding;

    public WaybillInfo waybillInfo;
    public SuggestCaptain suggestCaptain;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(2131492916, null, false);
        // id is set before each lookup, so the exception names the first missing view.
        int id = 2131296510;
        QcBaseActionView actionView = (QcBaseActionView) ViewBindings.findChildViewById(view, 2131296510);
        if (actionView != null) {
            id = 2131296879;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296879);
            if (textView != null) {
                id = 2131297068;
                RightEditWithDeleteIconTabView editTab = (RightEditWithDeleteIconTabView) ViewBindings.findChildViewById(view, 2131297068);
                if (editTab != null) {
                    id = 2131297069;
                    RightDateSelectView dateSelectView = (RightDateSelectView) ViewBindings.findChildViewById(view, 2131297069);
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

        setTitleText(AppUtils.getString(2131755642));

        waybillInfo = (WaybillInfo) getIntent().getSerializableExtra("data");
        // Without a "data" extra the screen keeps only its title. No field is filled, no listener
        // is set, and the bus is not observed.
        if (waybillInfo == null) return;

        // Seeded from the waybill's captain fields, so the form starts with the captain already on
        // the waybill.
        suggestCaptain = new SuggestCaptain();
        suggestCaptain.setId(waybillInfo.getCaptainid());
        suggestCaptain.setCaptainname(waybillInfo.getCaptainname());
        suggestCaptain.setSkipperid(waybillInfo.getCaptainskipperid());

        // 手机号码
        binding.editTab.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        binding.editTab.setEditInputFilters(new InputFilter[] {new PhoneInputFilter()});
        binding.editTab.setContent(8, AppUtils.getString(2131755121), waybillInfo.getCaptainphone(), AppUtils.getString(2131755297));
        binding.editTab.setEditPaddings(
                AppUtils.getDimensionPx(2131165383),
                AppUtils.getDimensionPx(2131165394),
                AppUtils.getDimensionPx(2131165383),
                AppUtils.getDimensionPx(2131165394)
        );
        binding.editTab.editView.setModeWithIcons(6, DrawableEditText.getDefaultChooseIcon(), DrawableEditText.getDefaultClearIcon());
        binding.editTab.setOnDeleteListener(new ChooseClickListener(this, 2));

        // The default text is the current time formatted with the same pattern handed to the view,
        // so the two strings must change together.
        binding.dateSelectView.setupView(
                0,
                AppUtils.getString(2131755173),
                DateParseUtils.format(new Date(), "yyyy-MM-dd HH:mm"),
                AppUtils.getString(2131755350),
                0,
                "yyyy-MM-dd HH:mm",
                new boolean[]{true, true, true, true, true, false},
                365,
                new GatherDateListener(this));
        binding.dateSelectView.setContentPadding(AppUtils.getDimensionPx(2131165678), AppUtils.getDimensionPx(2131165394), AppUtils.getDimensionPx(2131165383), AppUtils.getDimensionPx(2131165394));

        // The confirm button reuses the title string as its label.
        binding.actionView.setConfirmAction(AppUtils.getString(2131755642), 2131230930, new ActionClickListener3(this, 2));

        // The observer is bound to this activity's lifecycle. It is registered only when waybill
        // data was present.
        LiveDataBus.get().with("SEARCH_RESULT", QcLiveData.class).observe(this, new SearchResultObserver(this, 2));
    }
}
