/*
 * Row view for one active filter: setData shows the filter's name, formatted together with its id
 * when both are non-empty, and clicks on the delete icon go to ActionClickListener with this view.
 * The bound IValue is kept in filter so listeners can read it.
 */
package app.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.action.ActionClickListener;
import app.list.DataSettable;
import app.util.AppUtils;

import com.torteren.qcui.R;
import com.torteren.qcui.bean.IValue;

public class FilterItemView extends FrameLayout implements DataSettable<IValue> {
    public IValue filter;
    public TextView nameText;

    public FilterItemView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.item_filter, this);
        nameText = findViewById(R.id.tv_filter_text);
        ImageView imgDelete = findViewById(R.id.img_delete_filter);
        imgDelete.setOnClickListener(new ActionClickListener(this, 15));
    }

    /**
     * Empty; updates arrive only through setData.
     */
    public void onDataChanged(IValue object) {
    }

    @Override
    public void setData(IValue object) {
        // Stored even when null, so a null clears the reference but leaves the previous text on
        // screen.
        filter = object;
        if (filter == null) {
            return;
        }
        if (!TextUtils.isEmpty(filter.getItemName())
                && !TextUtils.isEmpty(filter.getItemId())) {
            // format_filter_name receives the name, then the id, as its two arguments.
            nameText.setText(String.format(AppUtils.getString(R.string.format_filter_name),
                    filter.getItemName(), filter.getItemId()));
        } else {
            nameText.setText(filter.getItemName());
        }
    }
}
