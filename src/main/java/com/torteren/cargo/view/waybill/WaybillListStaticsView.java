/*
 * Statistics header for the waybill list that adds only a public statistics field to
 * BaseListStaticsView and passes a default style of 0.
 */
package com.torteren.cargo.view.waybill;

import android.content.Context;
import android.util.AttributeSet;

import com.torteren.cargo.view.BaseListStaticsView;
import com.torteren.qccore.bean.waybill.WaybillStatistics;

/**
 * 托运单列表 上方统计视图
 */
public class WaybillListStaticsView extends BaseListStaticsView {
    public WaybillStatistics statistics;

    public WaybillListStaticsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

}
