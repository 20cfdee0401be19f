package com.torteren.qccore.bean.XApi;

import com.torteren.qccore.bean.user.UserInfo;

import http.ApiResponse;

/**
 * Envelope of the login endpoints; data is the signed-in user.
 */
public class UserModule extends ApiResponse {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
