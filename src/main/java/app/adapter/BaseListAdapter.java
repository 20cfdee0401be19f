package app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Plain list adapter for popups and spinners (ListPopupWindow, ListView): holds the context and
 * the rows; subclasses build each row in getView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    public final Context context;
    public List dataList;

    public BaseListAdapter(Context context, List dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
