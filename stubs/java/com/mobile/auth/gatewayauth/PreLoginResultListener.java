// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served by any
// registry): result of accelerateLoginPage (pre-fetching the masked number).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
