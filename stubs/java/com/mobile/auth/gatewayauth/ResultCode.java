// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served by any
// registry): the result codes the stand-in hands out.
package com.mobile.auth.gatewayauth;

public class ResultCode {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_ERROR_ENV_CHECK_SUCCESS = "600024";
    public static final String CODE_ERROR_USER_CANCEL = "700000";

    public static final String MSG_SUCCESS = "获取token成功";
    public static final String MSG_START_AUTHPAGE_SUCCESS = "唤起授权页成功";
    public static final String MSG_ERROR_ENV_CHECK_SUCCESS = "终端支持认证";
    public static final String MSG_ERROR_USER_CANCEL = "用户取消操作";
}
