/*
 * Supplies the transport-time title and the start and end hints from string resources to
 * BaseFilterTimeView, whose constructor reads them through these overrides.
 */
package com.torteren.cargo.view.filter;

import android.content.Context;
import android.util.AttributeSet;

import app.util.AppUtils;

import com.torteren.cargo.R;

/**
 * 运输时间筛选
 */
public class FilterTransportTimeView extends BaseFilterTimeView {
    public FilterTransportTimeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public String getTitle() {
        // Runs during the superclass constructor, so it reads only resources and no fields of this
        // class.
        return AppUtils.getString(R.string.filter_transport_time);
    }

    @Override
    public String getStartTimeHint() {
        return AppUtils.getString(R.string.filter_transport_start_time_hint);
    }

    @Override
    public String getEndTimeHint() {
        return AppUtils.getString(R.string.filter_transport_end_time_hint);
    }
}
