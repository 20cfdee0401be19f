/*
 * Extracts the role list from a RoleListModule reply and posts it through UserSessionManager. The
 * error response, a null reply, null data or a null list are all posted as a failure.
 */
package app.account;

import androidx.annotation.Nullable;

import http.ApiResponse;
import app.http.ResponseCallback;

import com.torteren.qccore.bean.accountconfig.RoleListModule;
import com.torteren.qccore.listener.OnDataFetchListener;

public class RoleListCallback
  implements ResponseCallback {

  public RoleListCallback(UserSessionManager userSessionManager, OnDataFetchListener listener) {
    this.repository = userSessionManager;
    this.listener = listener;
  }

  public final UserSessionManager repository;
  public final OnDataFetchListener listener;

  @Override
  public void onFailure(@Nullable ApiResponse errorResponse) {
    repository.postFailure(errorResponse, listener);
  }

  @Override
  public void onSuccess(@Nullable Object successResponse, int id) {
    RoleListModule baseModule = (RoleListModule) successResponse;
    // Each level is null-checked before the next getter is called, so a missing data object never
    // causes a NullPointerException; no status flag is read, and an empty list still succeeds.
    if (null != baseModule && null != baseModule.getData() && null != baseModule.getData().getList()) {
      repository.postSuccess(baseModule.getData().getList(), listener);
    } else {
      repository.postFailure(baseModule, listener);
    }
  }
}
