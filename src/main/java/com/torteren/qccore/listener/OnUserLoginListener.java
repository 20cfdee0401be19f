package com.torteren.qccore.listener;

import com.torteren.qccore.bean.user.UserInfo;

/**
 * 登录接口
 */
public interface OnUserLoginListener {
    /**
     * 登录成功
     * @param user 用户信息
     */
    void onUserLogin(UserInfo user);
}
