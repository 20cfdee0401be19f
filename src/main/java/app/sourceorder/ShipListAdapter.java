/*
 * Adapts the ship choice popup so that each row shows one ShipList entry as ship name, skipper
 * phone and skipper name on a single line.
 */
package app.sourceorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.BaseListAdapter;
import app.util.AppUtils;
import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.BaseDispatchShipActivity;
import com.torteren.qccore.bean.waybill.ShipList;

import java.util.List;

public class ShipListAdapter extends BaseListAdapter {
    public final BaseDispatchShipActivity activity;
    public final List shipList;

    public ShipListAdapter(BaseDispatchShipActivity activity, Context context, List dataList, List shipList) {
        super(context, dataList);
        this.activity = activity;
        this.shipList = shipList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are read by position from shipList, not from the dataList given to the base class;
        // ShipListFetchListener passes the same list as both.
        ShipList info = (ShipList) shipList.get(position);
        // A new TextView is created on each call, with horizontal padding of dp_22 and vertical
        // padding of dp_6 taken from resources.
        TextView textView = new TextView(activity);
        textView.setPadding(AppUtils.getDimensionPx(R.dimen.dp_22), AppUtils.getDimensionPx(R.dimen.dp_6), AppUtils.getDimensionPx(R.dimen.dp_22), AppUtils.getDimensionPx(R.dimen.dp_6));
        textView.setTextColor(AppUtils.getColorStateList2(R.color.textColor));
        textView.setText(info.getShipname());
        // Two spaces separate the fields, giving text shaped like "name  phone  skipper".
        textView.append("  ");
        textView.append(info.getSkipperphone());
        textView.append("  ");
        textView.append(info.getSkippername());
        return textView;
    }
}
