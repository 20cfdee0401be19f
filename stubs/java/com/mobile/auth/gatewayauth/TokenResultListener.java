// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served by any
// registry): the listener that receives each result as a TokenRet JSON string.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
