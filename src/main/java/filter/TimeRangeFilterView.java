/*
 * CollapsibleLayout panel that inflates a transport-time picker and a cancel and confirm action
 * row. TransportFilterView uses it as its more-filter panel. The setters push start and end times
 * into the picker. waybillState holds the value that the owning view also stores as filterType.
 */
package filter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.torteren.cargo.R;
import com.torteren.cargo.view.filter.FilterTransportTimeView;
import com.torteren.qcui.listener.OnFilterSelectListener;
import com.torteren.qcui.view.QcBaseActionView;

import app.callbacks.ViewClickHandler;
import app.util.AppUtils;
import app.ui.widget.CollapsibleLayout;
import app.listener.MultiActionClickListener;

public class TimeRangeFilterView extends CollapsibleLayout {
    public static final int DEFAULT_STATE = 0;
    public int waybillState;
    public FilterTransportTimeView timeView;
    public OnFilterSelectListener filterSelectListener;
    public QcBaseActionView actionView;

    public TimeRangeFilterView(Context context) {
        super(context, null, 0);
        RelativeLayout.inflate(context, R.layout.view_transport_time_filter_view, this);
        actionView = findViewById(R.id.qcFilterAction);
        timeView = findViewById(R.id.transportTimePicker);
        timeView.setTitle(AppUtils.getString2(R.string.transport_time_range_bar));
        // Gives the cancel and confirm actions equal weight.
        actionView.setWeights(1, 1);
        // Both click handlers receive this panel and an integer code.
        actionView.setCancelAction(AppUtils.getString2(R.string.cancel), R.drawable.selector_default_grey, new MultiActionClickListener(this, 7));
        actionView.setConfirmAction(AppUtils.getString2(R.string.resume), R.drawable.selector_default_blue, new ViewClickHandler(this, 12));

    }

    public void setOnFilterSelectListener(OnFilterSelectListener filterSelectListener) {
        this.filterSelectListener = filterSelectListener;
    }

    public void setPublishStartTime(String startTime) {
        timeView.setStartTime(startTime);
    }

    public void setPublishEndTime(String endTime) {
        timeView.setEndTime(endTime);
    }

    public void setWaybillState(int state) {
        this.waybillState = state;
    }

}
