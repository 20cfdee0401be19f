/*
 * A horizontal list of filter chips built on BaseRecyclerView, in which every item view reports
 * its data to one shared delete listener. The constructor turns the linear layout manager
 * horizontal. createItemView builds each item as a FilterItemView subclass with a right margin,
 * and setItemDeleteClickListener sets the receiver.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torteren.qcui.R;
import com.torteren.qcui.bean.IValue;
import com.torteren.qcui.listener.OnItemClickListener;

import app.list.BaseRecyclerView;
import app.ui.widget.FilterItemView;
import app.util.AppUtils;

public class FilterRecycler extends BaseRecyclerView {

    public OnItemClickListener<IValue> itemDeleteListener;

    public FilterRecycler(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLinearManagerOrientation(LinearLayoutManager.HORIZONTAL);
    }

    @Override
    public View createItemView(int viewType) {
        // FilterItemView's onDataChanged is taken here as the delete signal: the changed IValue
        // goes to itemDeleteListener and is dropped when none is set.
        FrameLayout itemView = new FilterItemView(getContext()) {
            @Override
            public void onDataChanged(IValue data) {
                if (itemDeleteListener != null) {
                    itemDeleteListener.onItemClick(data);
                }
            }
        };
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Only a right margin of dp6 is set, which spaces neighboring chips along the row;
        // viewType is ignored, so every item gets this same view.
        params.setMargins(0, 0, AppUtils.getDimensionPx(R.dimen.dp6), 0);
        itemView.setLayoutParams(params);
        return itemView;
    }

    public void setItemDeleteClickListener(OnItemClickListener<IValue> itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }
}
