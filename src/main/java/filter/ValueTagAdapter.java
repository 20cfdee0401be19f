/*
 * Concrete StatusViewAdapter for CargoFilterView: each item is a ValueTextView styled as a
 * one-line, centred orange tag. Clicking a tag passes its String data to the owning view's
 * setValue.
 */
package filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.torteren.cargo.R;

import app.util.AppUtils;

import app.ui.widget.ValueTextView;

public class ValueTagAdapter extends StatusViewAdapter {

    public final CargoFilterView filterView;

    public ValueTagAdapter(CargoFilterView view, Context context) {
        super(context);
        this.filterView = view;
    }

    @Override
    public View createContentView(int viewType) {
        ValueTextView valueTextView = new ValueTextView(getContext()) {
            @Override
            public void setData(Object data) {
                // Item data must be a String. Any other type throws ClassCastException here.
                String text = (String) data;
                setText(text);
                setPadding(AppUtils.getDimensionPx(R.dimen.horizontal_padding_small), AppUtils.getDimensionPx(R.dimen.vertical_padding), AppUtils.getDimensionPx(R.dimen.horizontal_padding_small), AppUtils.getDimensionPx(R.dimen.vertical_padding));
                setGravity(Gravity.CENTER);
                setBackgroundResource(R.drawable.bg_default_click_state);
                setTextColor(AppUtils.getColorStateList2(R.color.color_orange_secondary));
                // Text is limited to 15 ems on one line and cut with an ellipsis at the end.
                setMaxEms(15);
                setMaxLines(1);
                setEllipsize(TextUtils.TruncateAt.END);
                // The pixel dimension is converted to sp before it is passed to setTextSize.
                setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.text_size_default)));
            }
        };
        valueTextView.setTextLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        valueTextView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        return valueTextView;
    }

    @Override
    public void onItemClick(View view, Object data) {
        // Tag text goes straight to filterView.setValue, the only route a selection takes.
        String text = (String) data;
        filterView.setValue(text);
    }
}
