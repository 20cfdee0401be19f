/*
 * Lists the user's company entries, with an item view chosen by type. loadData asks CargoApi for
 * the company list. On failure it resets the loading state, shows the error, and passes it on to
 * the listener set through setOnCompanyFetchListener. Paging is switched off, and a tap on a row
 * is handed to that item's own click listener.
 */
package com.torteren.cargo.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.api.CargoApi;

import app.list.BaseListLayout;

import app.login.ContractInfoView;

import app.ui.widget.TabTextView;

import app.util.AppUtils;

import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.TabBean;

import http.ApiResponse;

import java.util.List;
import com.torteren.cargo.R;

public class UserCenterListView extends BaseListLayout {
    
    /**
     * Gets errors only while the list shows no data; when it is null, errors are only shown as a
     * toast.
     */
    public OnDataFetchListener companyFetchListener;

    public UserCenterListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public boolean isPagingEnabled() {
        // Returning false turns paging off for this list in BaseListLayout.
        return false;
    }

    @Override
    public void loadData() {
        CargoApi.getInstance().getUserCompanyList(new OnDataFetchListener() {
            @Override
            public void onDataFetchError(ApiResponse apiResponse, int responseCode, String errorMsg) {
                // Both flags are reset first, so the failure leaves the list out of its loading
                // state even if the forwarding below throws.
                loading = false;
                setRefreshUIRefresh(false);
                AppUtils.showToast(getContext(), errorMsg);
                try {
                    // The error is forwarded only when the list is null or empty, so a failed
                    // reload over existing rows just shows the toast. Any exception here is
                    // printed and not rethrown.
                    if (getDataList() == null || getDataList().isEmpty()) {
                        if (companyFetchListener != null) {
                            companyFetchListener.onDataFetchError(apiResponse, responseCode, errorMsg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFetchSuccess(Object t) {
            }
        });
    }

    public void setOnCompanyFetchListener(OnDataFetchListener listener) {
        companyFetchListener = listener;
    }

    @Override
    public View createItemView(int itemType) {
        View resultView = null;
        // Type 1 builds a ContractInfoView, type 2 a TabTextView with a dp_10 margin, and any
        // other type a TabTextView with no margin set.
        switch (itemType) {
            case 1:
                resultView = new ContractInfoView(getContext());
                break;
            case 2:
                resultView = new TabTextView(getContext());
                int dimensionPx = AppUtils.getDimensionPx(R.dimen.dp_10);
                ((TabTextView) resultView).setViewMargin(dimensionPx);
                break;
            default:
                resultView = new TabTextView(getContext());
                break;
        }
        return resultView;
    }

    @Override
    public void onItemClick(View view, Object t) {
        // Items must be TabBean. A tap on the row invokes the item's click listener with the row
        // view. A null item or a missing listener does nothing.
        TabBean resultTabBean = (TabBean) t;
        if (resultTabBean == null || resultTabBean.onClickListener == null) {
            return;
        }
        resultTabBean.onClickListener.onClick(view);
    }

}
