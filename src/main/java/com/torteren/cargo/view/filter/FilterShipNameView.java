/*
 * Removes the right icon and, each time onShown is called, loads a history list from CargoApi into
 * the inherited listView, which is shown only when the result is non-empty.
 */
package com.torteren.cargo.view.filter;

import android.content.Context;
import android.util.AttributeSet;

import app.api.CargoApi;

import com.torteren.qccore.listener.OnDataFetchListener;

import filter.CargoFilterView;

import http.ApiResponse;

import java.util.List;

public class FilterShipNameView extends CargoFilterView {
    public FilterShipNameView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setRightDrawable(0);
    }

    @Override
    public void onShown() {
        CargoApi.getInstance().getPhoneHistory(new OnDataFetchListener() {
            @Override
            public void onDataFetchSuccess(Object data) {
                List list = (List) data;
                listView.setDataList(list);
                listView.setVisibility(list == null || list.isEmpty() ? GONE : VISIBLE);
            }

            @Override
            public void onDataFetchError(ApiResponse response, int errorCode, String errorMessage) {
                // A failed request clears the old entries as well as hiding the list, so stale
                // history does not remain.
                listView.setDataList(null);
                listView.setVisibility(GONE);
            }
        });
    }
}
