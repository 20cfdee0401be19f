/*
 * Builds the rows of the PayActivity list popup. Each call to getView makes a new ValueTextView
 * from the entry at that position in activity.valueList, reading that list rather than the one
 * passed to the constructor, and convertView is never reused. A row gets the entry's name, a
 * state-based text colour, a minimum height, padding, a pressed background and left, vertically
 * centred text.
 */
package app.waybill;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.qcui.bean.Values;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.ui.widget.ValueTextView;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class ValuesAdapter extends BaseListAdapter {
    public final PayActivity activity;

    public ValuesAdapter(PayActivity payActivity, Context context, List list) {
        super(context, list);
        activity = payActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position indexes activity.valueList, so a position past its end throws
        // IndexOutOfBoundsException.
        Values values = activity.valueList.get(position);
        // A null entry yields a null row view.
        if (values == null) return null;
        ValueTextView valueTextView = new ValueTextView<>(activity);
        valueTextView.setData(values.getName());
        // A ColorStateList lets the text colour follow the view's state, such as pressed or
        // selected, through the selector resource.
        valueTextView.setTextColor(AppUtils.getColorStateList(R.color.selector_value_item_text));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        valueTextView.setLayoutParams(layoutParams);
        // The minimum height from dp_36 keeps short names at a tappable row height.
        valueTextView.setMinHeight(AppUtils.getDimensionPx(R.dimen.dp_36));
        valueTextView.setLayoutParams(layoutParams);
        // Horizontal padding comes from dp_8 and vertical padding from dp_10.
        int padding = AppUtils.getDimensionPx(R.dimen.dp_8);
        int verticalPadding = AppUtils.getDimensionPx(R.dimen.dp_10);
        valueTextView.setPadding(padding, verticalPadding, padding, verticalPadding);
        valueTextView.setBackgroundResource(R.drawable.bg_list_item_press);
        valueTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        return valueTextView;
    }
}
