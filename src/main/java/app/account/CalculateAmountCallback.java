/*
 * Turns the reply to an amount calculation into a repository callback. An ok reply passes only its
 * data on as the success value. A null or not-ok reply, and any transport failure, go to
 * postFailure with the same listener.
 */
package app.account;

import com.torteren.qccore.bean.CalculateAmountResponse;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.http.ResponseCallback;
import http.ApiResponse;

public class CalculateAmountCallback implements ResponseCallback {
    public final WaybillRepository owner;
    public final OnDataFetchListener listener;

    public CalculateAmountCallback(WaybillRepository owner, OnDataFetchListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object obj, int code) {
        CalculateAmountResponse response = (CalculateAmountResponse) obj;
        // The null check keeps isOk from being called on a missing reply; that null reply is then
        // handed to postFailure as it is.
        if (response != null && response.isOk()) {
            owner.postSuccess(response.getData(), listener);
        } else {
            owner.postFailure(response, listener);
        }
    }

    @Override
    public void onFailure(ApiResponse response) {
        owner.postFailure(response, listener);
    }
}
