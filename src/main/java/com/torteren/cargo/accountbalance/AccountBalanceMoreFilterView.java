/*
 * Collapsible filter panel for the account balance list. The constructor inflates the layout into
 * this view and binds five required children into FilterBinding. It then builds a two-option
 * transaction type check group, configures the start and end date pickers and a numeric order-ID
 * field, and wires the reset and confirm buttons. submitFilter checks that the dates are either
 * both chosen or both empty, then hides the panel and posts an AccountBalanceFilter under the
 * "ACCOUNT_BALANCE_FILTER" key of LiveDataBus. getBalanceType supplies the checked type, or 0 when
 * none is checked.
 */
package com.torteren.cargo.accountbalance;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.action.ActionClickListener;
import app.action.ConsumeTouchListener;
import app.action.DispatchClickListener;
import app.check.CheckGroupClickListener;
import app.ui.widget.CollapsibleLayout;
import app.util.AppUtils;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.accountbalance.AccountBalanceFilter;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.check.QcCheckGroupView;
import com.torteren.qcui.view.dateselect.BaseFilterTimeView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

import java.util.ArrayList;
import java.util.List;

import ui.binding.FilterBinding;

public class AccountBalanceMoreFilterView extends CollapsibleLayout {
    /**
     * Same number that getBalanceType returns when no option is checked.
     */
    public static final int defaultValue = 0;
    public FilterBinding binding;

    public AccountBalanceMoreFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // View.inflate with this as parent attaches the layout to this panel and returns the panel
        // itself, so the lookups below search its whole subtree.
        View root = RelativeLayout.inflate(context, R.layout.view_account_balance_more_filter, this);
        RelativeLayout dialogView = (RelativeLayout) app.support2.AppUtils.findChildViewById(root, R.id.dialog_view);
        QcBaseActionView buttonsView = (QcBaseActionView) app.support2.AppUtils.findChildViewById(root, R.id.buttons_view);
        BaseFilterTimeView timeFilterView = (BaseFilterTimeView) app.support2.AppUtils.findChildViewById(root, R.id.time_filter_view);
        QcCheckGroupView checkGroupView = (QcCheckGroupView) app.support2.AppUtils.findChildViewById(root, R.id.check_group_view);
        RightEditWithDeleteIconTabView editTab = (RightEditWithDeleteIconTabView) app.support2.AppUtils.findChildViewById(root, R.id.edit_tab);

        // every bound view is required; report the first one missing
        int missingId = 0;
        if (dialogView == null) {
            missingId = R.id.dialog_view;
        } else if (buttonsView == null) {
            missingId = R.id.buttons_view;
        } else if (timeFilterView == null) {
            missingId = R.id.time_filter_view;
        } else if (checkGroupView == null) {
            missingId = R.id.check_group_view;
        } else if (editTab == null) {
            missingId = R.id.edit_tab;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }

        binding = new FilterBinding((RelativeLayout) root, dialogView, buttonsView, timeFilterView, checkGroupView, editTab);
        dialogView.setOnTouchListener(ConsumeTouchListener.instance);
        // Option values are 1 for income and 2 for expenditure; each becomes the tag and view ID
        // of its option and ends up as the filter's type.
        List<Values> values = new ArrayList<>();
        values.add(new Values(1,AppUtils.getString2(R.string.income)));
        values.add(new Values(2,AppUtils.getString2(R.string.expenditure)));

        QcCheckGroupView checkGroup = binding.checkGroupView;
        String checkTitle = AppUtils.getString2(R.string.transaction_type);
        int checkTextSize = AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen._12dp));
        int checkMargin = AppUtils.getDimensionPx(R.dimen.dp11);
        // values always holds two entries here, so this block always runs.
        if (!values.isEmpty()) {
            checkGroup.requireView.setVisibility(View.INVISIBLE);
            checkGroup.keyView.setText(checkTitle);
            checkGroup.keyView.setTextColor(AppUtils.getColorStateList2(com.torteren.qcui.R.color.color_333333));
            float titleSize = checkTextSize;
            checkGroup.keyView.setTextSize(titleSize);
            checkGroup.requireView.setTextSize(titleSize);
            checkGroup.lineWrapContainer.setOrientation(LinearLayout.HORIZONTAL);
            checkGroup.lineWrapContainer.setGravity(Gravity.RIGHT);
            for (int i = 0; i < values.size(); i++) {
                Values value = values.get(i);
                TextView checkView = new TextView(checkGroup.getContext());
                checkView.setText(value.getName());
                checkView.setTag(value);
                checkView.setId(value.getValue());
                // Clicks go to a CheckGroupClickListener bound to this group with the flag true;
                // getBalanceType later reads the group's checked value.
                checkView.setOnClickListener(new CheckGroupClickListener(checkGroup, true));
                checkView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(com.torteren.qcui.R.dimen.sp12)));
                checkView.setTextColor(AppUtils.getColorStateList2(com.torteren.qcui.R.color.selector_base_tab));
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // no margin after the last option
                if (i != values.size() - 1) {
                    // With two options, only the first (income) gets the dp11 right margin.
                    params.rightMargin = checkMargin;
                }
                checkView.setGravity(Gravity.CENTER);
                checkView.setWidth(AppUtils.getDimensionPx(com.torteren.qcui.R.dimen.dp55));
                checkView.setHeight(AppUtils.getDimensionPx(com.torteren.qcui.R.dimen.dp31));
                checkView.setLayoutParams(params);
                checkView.setBackground(AppUtils.getDrawable2(com.torteren.qcui.R.drawable.selector_text_check_button));
                checkGroup.lineWrapContainer.addView(checkView);
                // Only an option whose value is 0 starts selected; with the values 1 and 2 none
                // does, so singleCheckedValue is not set here.
                if (value.getValue() == 0) {
                    checkGroup.singleCheckedValue = value;
                    checkView.setSelected(true);
                }
            }
        }

        // Padding is applied after the options are added: the key and the required marker get
        // equal top and bottom padding, and the option row gets right padding only.
        int keyPaddingLeft = AppUtils.getDimensionPx(R.dimen.dp_06);
        int keyPaddingTop = AppUtils.getDimensionPx(R.dimen.dp13);
        int checksPaddingRight = AppUtils.getDimensionPx(R.dimen.dp_15);
        int keyPaddingBottom = AppUtils.getDimensionPx(R.dimen.dp13);
        checkGroup.requireView.setPadding(keyPaddingLeft, keyPaddingTop, 0, keyPaddingBottom);
        checkGroup.keyView.setPadding(0, keyPaddingTop, 0, keyPaddingBottom);
        checkGroup.lineWrapContainer.setPadding(0, 0, checksPaddingRight, 0);

        // Both pickers take the same arguments apart from their labels and hints and share the
        // yyyy-MM-dd pattern; submitFilter copies getStartTime and getEndTime into the filter
        // without parsing them.
        binding.filterTimeView.setupStartTimePicker(AppUtils.getString2(R.string.start_time), AppUtils.getString2(R.string.please_choose_start_time),4,false,"yyyy-MM-dd");
        binding.filterTimeView.setupEndTimePicker(AppUtils.getString2(R.string.end_time), AppUtils.getString2(R.string.please_choose_end_time),4,false,"yyyy-MM-dd");

        RightEditWithDeleteIconTabView editTabView = binding.editView;
        String editTitle = AppUtils.getString2(R.string.waybill_order_id2);
        String editHint = AppUtils.getString2(R.string.please_input);
        editTabView.deleteDrawableContainer.setOrientation(LinearLayout.VERTICAL);
        editTabView.setRequireViewVisible(View.GONE);
        int dp15 = com.torteren.qcui.R.dimen.dp15;
        int dp17 = com.torteren.qcui.R.dimen.dp17;
        editTabView.inputContainer.setPadding(AppUtils.getDimensionPx(dp15),
                AppUtils.getDimensionPx(dp17), AppUtils.getDimensionPx(dp15), 0);
        editTabView.editView.setPadding(AppUtils.getDimensionPx(dp15),
                AppUtils.getDimensionPx(com.torteren.qcui.R.dimen.dp26),
                AppUtils.getDimensionPx(dp15), AppUtils.getDimensionPx(dp17));
        editTabView.setEditGravity(Gravity.LEFT);
        editTabView.editView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(com.torteren.qcui.R.dimen.sp14)));
        editTabView.setContent(View.GONE, editTitle, null, editHint);
        // Numeric input of at most 13 characters; the text is copied into the filter's orderid as
        // typed.
        binding.editView.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        binding.editView.setEditInputFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});

        // Reset and confirm share the width equally; reset is handled by a DispatchClickListener
        // and confirm by an ActionClickListener, each built with this panel and code 0.
        binding.actionView.setWeights(1f,1f);
        //重置
        binding.actionView.setCancelAction(AppUtils.getString2(R.string.reset), R.drawable.selector_button_cor00cccc_cor14_r5,
                new DispatchClickListener(this, 0));
        //确定
        binding.actionView.setConfirmAction(AppUtils.getString2(R.string.confirm), R.drawable.selector_button_cora5d0ff_cor3_r5,
                new ActionClickListener(this, 0));
    }

    /**
     * Both times must be chosen or both left empty. If the start is missing, the start-time toast
     * shows; if the start is present but the end is missing, the end-time toast shows. On failure
     * the panel stays open and nothing is posted. With neither date chosen, the filter goes out
     * with empty times.
     */
    public static void submitFilter(@NonNull AccountBalanceMoreFilterView view,@NonNull View v) {
        boolean pass = true;
        //验证时间数据录入正确性
        if(!TextUtils.isEmpty(view.binding.filterTimeView.getStartTime()) || !TextUtils.isEmpty(view.binding.filterTimeView.getEndTime())){
            if(TextUtils.isEmpty(view.binding.filterTimeView.getStartTime())){
                AppUtils.showToast(view.getContext(), AppUtils.getString2(R.string.please_choose_start_time));
                pass = false;
            }else {
                if(TextUtils.isEmpty(view.binding.filterTimeView.getEndTime())){
                    AppUtils.showToast(view.getContext(), AppUtils.getString2(R.string.please_choose_end_time));
                    pass = false;
                }
            }
        }
        if(pass){
            // The panel is hidden before the filter is built, and makeViewFocusable is called on
            // the order-ID field.
            view.hide();
            AppUtils.makeViewFocusable(view.binding.editView);
            // A new AccountBalanceFilter is built on each confirm from the current controls: the
            // checked type or 0, the two time strings and the order-ID text.
            AccountBalanceFilter filter = new AccountBalanceFilter();
            filter.setType(view.getBalanceType());
            filter.setStarttime(view.binding.filterTimeView.getStartTime());
            filter.setEndtime(view.binding.filterTimeView.getEndTime());
            filter.setOrderid(view.binding.editView.getEditText());

            // Receivers subscribe with the same key string and AccountBalanceFilter class; the key
            // must match exactly on both sides.
            LiveDataBus
                    .get()
                    .with("ACCOUNT_BALANCE_FILTER",AccountBalanceFilter.class)
                    .postValue(filter);
        }
    }

    /**
     * Returns the checked option's value, 1 or 2, and 0 when no option is checked.
     */
    private int getBalanceType(){
        if(binding.checkGroupView.getSingleCheckedValue() != null)
            return binding.checkGroupView.getSingleCheckedValue().getValue();
        return 0;
    }
}
