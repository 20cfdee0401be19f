/*
 * Builds a select field with a title, an optional subtitle, a value line and a wrapping row of
 * chips. showSelectField sets the texts, the hint and the click listener. setSelectValue stores
 * the chosen list and rebuilds the chip row from three lists in a fixed order: the selected
 * values, then historyValues, then carTeamValues. The chip row stays hidden unless at least one of
 * those lists is non-empty.
 */
package com.torteren.cargo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.widget.ValueTextView;

import app.util.AppUtils;

import com.torteren.qccore.bean.sourceorder.DispatchShipParams;
import com.torteren.qcui.view.LineWrapLayout;

import java.util.List;

import ui.binding.LineWrapItemBinding;

import androidx.viewbinding.ViewBindings;
import com.torteren.cargo.R;

public class BaseDispatchSelectView<T> extends RelativeLayout {

    public LineWrapItemBinding viewBinding;
    /**
     * Assigned by setSelectValue; the history and car team lists are read as they stand whenever
     * the chips are rebuilt.
     */
    public List<T> selectValues;
    public List<T> historyValues;
    public List<T> carTeamValues;

    public BaseDispatchSelectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View view = RelativeLayout.inflate(context, R.layout.view_base_dispatch_select, this);
        // missingId tracks the view being looked up, so the exception names the first of the four
        // IDs that is absent from the inflated layout.
        int missingId = R.id.title_view_2;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title_view_2);
        if (titleView != null) {
            missingId = R.id.line_wrap_layout;
            LineWrapLayout lineWrapLayout = (LineWrapLayout) ViewBindings.findChildViewById(view, R.id.line_wrap_layout);
            if (lineWrapLayout != null) {
                missingId = R.id.subtitle_view;
                TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle_view);
                if (subtitleView != null) {
                    missingId = R.id.tv_key;
                    TextView valueView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_key);
                    if (valueView != null) {
                        viewBinding = new LineWrapItemBinding((RelativeLayout) view, titleView, lineWrapLayout, subtitleView, valueView);
                        viewBinding.lineWrapLayout.setColumnSpace(AppUtils.getDimensionPx(R.dimen.dp_10));
                        viewBinding.lineWrapLayout.setRowSpace(AppUtils.getDimensionPx(R.dimen.dp_10));
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Appends one chip per element without clearing the row, so a caller that wants a fresh row
     * must remove the old chips first, as setSelectValue does.
     */
    public final void addValueChips(List<T> valus) {
        // A null or empty list returns before the visibility change, so it adds nothing and leaves
        // the row hidden or shown as it was.
        if (valus == null || valus.isEmpty()) {
            return;
        }
        int size = valus.size();
        for (int i = 0; i < size; i++) {
            T object = valus.get(i);
            if (object == null) {
                continue;
            }
            // The label is the ship name for DispatchShipParams elements and stays null for any
            // other type, which gives a chip with no text.
            String valueString = null;
            if (object instanceof DispatchShipParams) {
                DispatchShipParams shipBean = (DispatchShipParams) object;
                valueString = shipBean.getShipname();
            }
            // The anonymous subclass puts text, padding, centring, background and text colours
            // inside setData, so one setData call both labels and styles the chip.
            ValueTextView tv = new ValueTextView(getContext()) {
                @Override
                public void setData(Object obj) {
                    String string = (String) obj;
                    setText(string);
                    int padding = AppUtils.getDimensionPx(R.dimen.dp_12);
                    int padding2 = AppUtils.getDimensionPx(R.dimen.dp_06);
                    setPadding(padding, padding2, padding, padding2);
                    setGravity(Gravity.CENTER);
                    setBackgroundResource(R.drawable.bg_chip_selectable);
                    setTextColor(AppUtils.getColorStateList2(R.color.selector_chip_text));

                    int textSize = AppUtils.getDimensionPx(R.dimen.sp_12);
                    // setTextSize(float) reads its argument as sp, so the pixel dimension is
                    // turned back into sp first.
                    setTextSize(AppUtils.pxToSp(textSize));
                }
            };
            tv.setData(valueString);

            tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            viewBinding.lineWrapLayout.addView(tv);
        }
        // This line is also reached when every element was null, in which case the row is shown
        // with no chips in it.
        viewBinding.lineWrapLayout.setVisibility(VISIBLE);
    }

    /**
     * Clears any text in the field so the hint shows. The subtitle is shown only for a non-empty
     * subtitleString and is hidden otherwise.
     */
    public void showSelectField(int textColor, String titleString, String title2, String hintString, String subtitleString, OnClickListener onClickListener) {
        viewBinding.thirdText.setTextColor(textColor);
        viewBinding.thirdText.setText(titleString);
        viewBinding.firstText.setHint(hintString);
        viewBinding.firstText.setText(null);
        viewBinding.firstText.setOnClickListener(onClickListener);
        if (!TextUtils.isEmpty(subtitleString)) {
            String textStr = subtitleString;
            viewBinding.secondText.setText(textStr);
            viewBinding.secondText.setVisibility(VISIBLE);
        } else {
            viewBinding.secondText.setVisibility(GONE);
        }
    }

    public List<T> getCarTeamValues() {
        return carTeamValues;
    }

    public List<T> getHistoryValues() {
        return historyValues;
    }

    public List<T> getSelectValues() {
        return selectValues;
    }

    /**
     * Example: with an empty selection, two history entries and null car team values, the row ends
     * up visible with two chips. With all three lists empty or null, it stays hidden because of
     * the GONE set here.
     */
    public void setSelectValue(List<T> selectValue) {
        selectValues = selectValue;
        viewBinding.lineWrapLayout.setVisibility(GONE);
        viewBinding.lineWrapLayout.removeAllViews();
        addValueChips(selectValue);
        addValueChips(historyValues);
        addValueChips(carTeamValues);
    }
}
