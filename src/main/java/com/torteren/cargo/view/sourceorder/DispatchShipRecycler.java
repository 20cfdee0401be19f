/*
 * Shows DispatchShipParams entries as a vertical list, one ShipInfoView per item. A click on an
 * item's view is passed on as a delete request for that item to the registered
 * OnDeleteClickListener. With no listener set, clicks are ignored.
 */
package com.torteren.cargo.view.sourceorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.BaseRecyclerView;

import com.torteren.qccore.bean.sourceorder.DispatchShipParams;

import ui.sourceorder.ShipInfoView;

public class DispatchShipRecycler extends BaseRecyclerView<DispatchShipParams> {

    /**
     * Set through setOnDeleteClickListener; it may stay null, which is checked before each call.
     */
    public OnDeleteClickListener deleteClickListener;

    public DispatchShipRecycler(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLinearManagerOrientation(RecyclerView.VERTICAL);
    }

    public void setDispatcherType(int type){

    }

    @Override
    public View createItemView(int viewType) {
        return new ShipInfoView(getContext()) {

            // Each row's click callback is routed here, so the listener gets the
            // DispatchShipParams behind the row.
            @Override
            public void onItemClick(View view, DispatchShipParams item) {
                if (deleteClickListener != null) {
                    deleteClickListener.onDeleteClickListener(item);
                }
            }
        };
    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClickListener(DispatchShipParams item);
    }
}
