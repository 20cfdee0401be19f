/*
 * Converts ResponseCallback events into UserSessionManager posts for a reply typed as ApiResponse.
 * Only a non-null, ok response counts as success, and it is passed on whole.
 */
package app.account;

import androidx.annotation.Nullable;

import http.ApiResponse;
import app.http.ResponseCallback;

import com.torteren.qccore.listener.OnDataFetchListener;

public class RepositoryResultCallbackC
  implements ResponseCallback {

  public RepositoryResultCallbackC(UserSessionManager userSessionManager, OnDataFetchListener listener) {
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
    ApiResponse baseModule = (ApiResponse) successResponse;
    // Both failure paths share one listener, so the caller sees an error response and a non-ok
    // reply through the same postFailure call.
    if (null != baseModule && baseModule.isOk()) {
      repository.postSuccess(baseModule, listener);
    } else {
      repository.postFailure(baseModule, listener);
    }
  }
}
