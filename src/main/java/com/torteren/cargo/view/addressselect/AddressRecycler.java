package com.torteren.cargo.view.addressselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.address.DockItemView;
import app.list.BaseRecyclerView;

import com.torteren.qcui.listener.OnItemClickListener;

public class AddressRecycler extends BaseRecyclerView {
    public OnItemClickListener itemClickListener;

    public AddressRecycler(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLinearManagerOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public View createItemView(int viewType) {
        return new DockItemView(getContext());
    }

    @Override
    public void onItemClick(View itemView, Object item) {
        // The field is read once into a local, so the null check and the call use the same
        // listener. With no listener set, a tap does nothing.
        OnItemClickListener listener = itemClickListener;
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
