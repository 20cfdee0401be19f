package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torteren.qcui.bean.Values;

import java.util.List;

/**
 * Spinner adapter over a list of Values: each row is a TextView showing the value's name at the
 * given text size (sp). getItem returns the Values itself, so a spinner's selected item is one.
 */
public class ValuesSpinnerAdapter extends BaseAdapter {
    public final Context context;
    public List<Values> dataList;
    public final int textSize;

    public ValuesSpinnerAdapter(Context context, List<Values> dataList, int textSize) {
        this.context = context;
        this.dataList = dataList;
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Values getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getItemText(Values values) {
        return values == null ? "" : values.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setText(getItemText(getItem(position)));
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
