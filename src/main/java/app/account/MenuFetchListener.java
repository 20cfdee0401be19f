/*
 * First step of a two-step menu load. It receives the menu list, stops with a failure when that
 * list is null or empty, and otherwise asks UserSessionManager for the role's selected menu ids
 * under the stored key. The list is then handed on to a MenuSelectionListener.
 */
package app.account;

import androidx.annotation.Nullable;

import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;

import http.ApiResponse;

public class MenuFetchListener
  implements OnDataFetchListener {

  public MenuFetchListener(UserSessionManager userSessionManager, OnDataFetchListener listener, String key) {
    this.repository = userSessionManager;
    this.listener = listener;
    this.key = key;
  }

  public final UserSessionManager repository;
  public final OnDataFetchListener listener;
  public final String key;

  @Override
  public void onDataFetchError(@Nullable ApiResponse errorResponse, int errorCode, String msg) {
    // The incoming error response, code and message are dropped, and postFailure receives null.
    repository.postFailure(null, listener);
  }

  @Override
  public void onDataFetchSuccess(Object data) {
    List<QcCompanyMenus> data2 = (List<QcCompanyMenus>) data;
    if (null == data2 || data2.isEmpty()) {
      repository.postFailure(null, listener);
      return;
    }
    repository.getRoleMenuIds(key, new MenuSelectionListener(this, data2));
  }
}
