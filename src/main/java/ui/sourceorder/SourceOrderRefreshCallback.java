/*
 * Handles the result of one order refresh for its owning list. Success sets the list's
 * pendingRefresh and reloads it, so the next load shows a success toast. Failure only shows the
 * server message.
 */
package ui.sourceorder;

import com.torteren.qccore.listener.OnDataFetchCallback;

import com.torteren.qccore.bean.sourceorder.PublishSource;
import http.ApiResponse;
import app.util.AppUtils;

public class SourceOrderRefreshCallback extends OnDataFetchCallback {

    public final SourceOrderListView owner;

    public SourceOrderRefreshCallback(SourceOrderListView owner) {
        this.owner = owner;
    }

    @Override
    public void onDataFetchSuccess(Object o) {
        PublishSource response = (PublishSource) o;
        owner.pendingRefresh = true;
        owner.refresh();
    }

    @Override
    public void onDataFetchError(ApiResponse r, int code, String msg) {
        AppUtils.showToast(owner.getContext(), msg);
    }
}
