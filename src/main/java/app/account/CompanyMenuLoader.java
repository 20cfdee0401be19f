/*
 * Plays two parts in the company menu flow. As a ResponseCallback it relays a boolean-style
 * response's data to the listener. As an OnDataFetchListener it receives a list of base ids and
 * starts the full menu fetch with a CompanyMenuFilter built from those ids. Its two public fields
 * are read directly by that filter to report the final result.
 */
package app.account;

import app.http.ResponseCallback;
import http.ApiResponse;
import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;

public class CompanyMenuLoader implements OnDataFetchListener, ResponseCallback {
    public final UserSessionManager accountRepository;
    public final OnDataFetchListener listener;

    public CompanyMenuLoader(UserSessionManager accountRepository, OnDataFetchListener listener) {
        this.accountRepository = accountRepository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        XBaseBooleanModule module = (XBaseBooleanModule) response;
        // Success here also needs isOk to be true, not just non-null data.
        if (module == null || !module.isOk() || module.getData() == null) {
            accountRepository.postFailure(module, listener);
        } else {
            accountRepository.postSuccess(module.getData(), listener);
        }
    }

    @Override
    public void onFailure(ApiResponse error) {
        accountRepository.postFailure(error, listener);
    }

    @Override
    public void onDataFetchError(ApiResponse error, int doneCode, String errorMsg) {
        accountRepository.postFailure(error, listener);
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        List<String> baseIds = (List<String>) data;
        // A null or empty id list ends the flow as a failure, and no menu request is made.
        if (baseIds != null && !baseIds.isEmpty()) {
            accountRepository.getCompanyAllMenusList(new CompanyMenuFilter(this, baseIds));
        } else {
            accountRepository.postFailure(null, listener);
        }
    }
}
