/*
 * Lets the user pick how an agent share is given, then reads the number entered. The choices are
 * all (value 100), a percentage (0) or a fixed amount (1). setupPercent fills the spinner and
 * wires its listener, and the listener shows, relabels and limits the edit field to match the
 * choice. getAgentAmountType and getPercent then read the chosen type and number. setupPercent
 * must run before any getter, because amountValues is created there.
 */
package com.torteren.cargo.view.sourceorder;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import app.adapter.ValuesSpinnerAdapter;
import app.filter.DecimalInputFilter;
import app.util.AppUtils;

import com.torteren.cargo.R;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.view.edit.DrawableEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理比例
 */
public class AgentPercentView extends FrameLayout {
    public AppCompatSpinner amountSpinner;
    public DrawableEditText percentEdit;
    public TextView percentLabel;
    public TextView titleView;
    public TextView unitView;
    public List<Values> amountValues;

    public AgentPercentView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.layout_agent_percent, this);
        percentLabel = findViewById(R.id.percent_label);
        amountSpinner = findViewById(R.id.amount_spinner);
        percentEdit = findViewById(R.id.percent_edit);

        View percentView = findViewById(R.id.delivery_percent);
        titleView = percentView.findViewById(R.id.delivery_label);
        unitView = percentView.findViewById(R.id.delivery_unit);
    }

    /**
     * In read-only mode only the all option is offered and the spinner is disabled. The trailing
     * setSelection(0) picks it, so the edit field starts hidden in both modes.
     */
    public void setupPercent(String unit, int visibility, boolean isReadOnly) {
        titleView.setVisibility(visibility);
        unitView.setText(unit);
        percentEdit.setModeWithIcons(2, 0, DrawableEditText.getDefaultClearIcon());
        percentEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amountValues = new ArrayList<>();
        amountValues.add(new Values(100, AppUtils.getString(R.string.common_all)));
        if (!isReadOnly) {
            amountValues.add(new Values(0, AppUtils.getString(R.string.common_percent)));
            amountValues.add(new Values(1, AppUtils.getString(R.string.common_amount)));
        }
        ValuesSpinnerAdapter spinnerAdapter = new ValuesSpinnerAdapter(getContext(), amountValues, 19) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                view.setPadding(0, AppUtils.getDimensionPx(R.dimen.normal_view_top_margin), 0, AppUtils.getDimensionPx(R.dimen.normal_view_top_margin));
                return view;
            }
        };

        amountSpinner.setAdapter(spinnerAdapter);
        amountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Values values = amountValues.get(position);
                // All needs no input, so the field and its label are hidden; getPercent later
                // returns 100 without reading the text.
                if (values != null && values.getValue() == 100) {
                    percentEdit.setVisibility(GONE);
                    percentLabel.setVisibility(GONE);
                } else {
                    if (values != null && values.getValue() == 0) {
                        // Switching to percent or amount clears the text, so a number typed under
                        // one mode is never read as the other. Each mode sets its own input
                        // filter: 100.01 for percent and 10000000000.01 for amount.
                        percentEdit.setText("");
                        percentEdit.setHint(AppUtils.getString(R.string.common_input_percent));
                        percentLabel.setText(AppUtils.getString(R.string.deliver_percent));
                        percentEdit.setFilters(new InputFilter[]{new DecimalInputFilter(100.01)});
                    } else if (values != null && values.getValue() == 1) {
                        percentEdit.setText("");
                        percentEdit.setHint(AppUtils.getString(R.string.input_agent_amount_tip));
                        percentLabel.setText(AppUtils.getString(R.string.deliver_amount));
                        percentEdit.setFilters(new InputFilter[]{new DecimalInputFilter(10000000000.01)});
                    }
                    percentEdit.setVisibility(VISIBLE);
                    percentLabel.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The read-only adapter replaces the one set above. Its getView builds a plain
        // right-aligned TextView with no drawables, so the fixed choice reads as text rather than
        // as a dropdown.
        if (isReadOnly) {
            amountSpinner.setBackgroundDrawable(null);
            amountSpinner.setClickable(false);
            amountSpinner.setEnabled(false);
            ValuesSpinnerAdapter adapterByContext = new ValuesSpinnerAdapter(getContext(), amountValues, 19) {
                @Override
                public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup zParent) {
                    View view = super.getDropDownView(position, convertView, zParent);
                    view.setPadding(0, AppUtils.getDimensionPx(R.dimen.normal_view_top_margin), 0, AppUtils.getDimensionPx(R.dimen.normal_view_top_margin));
                    return view;
                }

                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    TextView textView = new TextView(context);
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    textView.setCompoundDrawablePadding(AppUtils.getDimensionPx(R.dimen.normal_view_top_margin));
                    textView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.text_content_size)));
                    textView.setText(getItemText(dataList.get(i)));
                    textView.setGravity(Gravity.RIGHT);
                    textView.setHintTextColor(AppUtils.getColor(R.color.comment_hint_color));
                    textView.setTextColor(AppUtils.getColor(R.color.common_text_color));
                    return textView;
                }
            };
            amountSpinner.setAdapter(adapterByContext);
        } else {
            amountSpinner.setBackgroundDrawable(AppUtils.getDrawable(R.drawable.spinner_default));
            amountSpinner.setClickable(true);
            amountSpinner.setEnabled(true);
        }
        amountSpinner.setSelection(0);
    }

    /**
     * When the spinner reports no selected item, the position is used instead. A position of 0 or
     * less gives null, so the caller must handle a null type.
     */
    public Values getAgentAmountType() {
        Values values = null;
        Object selectedItem = amountSpinner.getSelectedItem();
        if (selectedItem == null) {
            int selectedItemPosition = amountSpinner.getSelectedItemPosition();
            if (selectedItemPosition > 0) {
                values = amountValues.get(selectedItemPosition);
            }
        } else {
            values = (Values) selectedItem;
        }
        return values;
    }

    /**
     * Returns 100 for all, the parsed field text for percent or amount, and 0 when there is no
     * type, the text is empty or parsing fails. For example, typing "12.5" under percent gives
     * 12.5.
     */
    public double getPercent() {
        double value = 0f;
        try {
            Values values = getAgentAmountType();
            if (values != null) {
                if (values.getValue() == 100) {
                    value = values.getValue();
                } else {
                    String percent = getPercentEditValue();
                    if (!TextUtils.isEmpty(percent)) {
                        value = Double.parseDouble(percent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private String getPercentEditValue() {
        return percentEdit.getText() == null ? "" : percentEdit.getText().toString();
    }

    /**
     * The position indexes amountValues: 0 is all, and 1 and 2 exist only when the view is not
     * read-only.
     */
    public void setPercentSelect(int pos) {
        amountSpinner.setSelection(pos);
    }
}
