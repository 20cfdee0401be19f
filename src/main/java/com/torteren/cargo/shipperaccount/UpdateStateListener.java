/*
 * Handles the reply to a role edit. On success it compares the switch with the role's stored
 * state, and only when they differ posts a second updatestate request whose result goes to
 * SaveRoleCallback. Otherwise it ends the edit through finishAfterSave, and on error it shows a
 * message and keeps the screen open.
 */
package com.torteren.cargo.shipperaccount;

import android.text.TextUtils;
import android.util.ArrayMap;

import app.account.ApiConfig;
import app.account.RepositoryResultCallbackD;
import app.account.UserSessionManager;
import app.http.ApiClient;
import app.http.ResponseHandler;
import http.ApiResponse;
import app.util.AppUtils;

import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.cargo.R;

public class UpdateStateListener implements OnDataFetchListener {
    public final AddAndEditRoleActivity activity;

    public UpdateStateListener(AddAndEditRoleActivity addAndEditRoleActivity) {
        this.activity = addAndEditRoleActivity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int i, String str) {
        activity.dismissLoadingDialog();
        // Hides the loading dialog and shows the server message, or the edit-role-failed text if
        // it is empty.
        activity.showToast(TextUtils.isEmpty(str) ? AppUtils.getString2(R.string.edit_role_failed) : str);
    }

    // 开关状态有变化时才提交状态修改
    @Override
    public void onDataFetchSuccess(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        // A checked switch maps to state 0 and an unchecked one to 1; e.g. a role stored with
        // state 1 and a checked switch differ, so state 0 is sent. role must be non-null, which
        // holds only in edit mode.
        if (activity.role.getState() != (!activity.binding.switchView.isChecked() ? 1 : 0)) {
            int state = !activity.binding.switchView.isChecked() ? 1 : 0;
            String roleId = activity.role.getId();
            // The loading dialog stays up here; handling the second reply is left to
            // SaveRoleCallback.
            SaveRoleCallback callback = new SaveRoleCallback(activity);
            UserSessionManager sessionManager = UserSessionManager.getInstance();
            ArrayMap map = sessionManager.getBaseParams();
            map.put("state", state);
            map.put("roleid", roleId);
            ApiClient.getInstance().post(ApiConfig.baseUrl + "/cargo/employeeauth/updatestate",
                    map, new ResponseHandler<>(new RepositoryResultCallbackD(sessionManager, callback), ApiResponse.class));
        } else {
            // An unchanged state needs no second request, so the edit finishes at once.
            AddAndEditRoleActivity.finishAfterSave(activity);
        }
    }
}
