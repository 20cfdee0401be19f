/*
 * Decrypts an RSA-encrypted login reply with a private key taken from the request parameters. The
 * plaintext JSON is parsed as MsgInit, stamped with the device number and reported to the
 * listener. Decryption runs in 128-byte blocks into one buffer. Any exception, or an empty result,
 * ends in postFailure with the original reply.
 */
package app.account;

import android.text.TextUtils;

import com.torteren.qccore.bean.XApi.XBaseStringModule;
import com.torteren.qccore.bean.user.MsgInit;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

import app.http.ResponseCallback;
import app.support.RsaCrypto;
import json.JsonUtil;
import http.ApiResponse;

public class DecryptedLoginCallback implements ResponseCallback {
    public final String deviceNo;
    /**
     * Raw map of request parameters. The Base64 PKCS#8 private key is read from it under the
     * Integer key 2.
     */
    public final Map params;
    public final OnDataFetchListener listener;
    public final UserSessionManager repository;

    public DecryptedLoginCallback(UserSessionManager userSessionManager, Map map, String str, OnDataFetchListener onDataFetchListener) {
        this.repository = userSessionManager;
        this.params = map;
        this.deviceNo = str;
        this.listener = onDataFetchListener;
    }

    @Override
    public void onSuccess(Object obj, int i) {
        XBaseStringModule xBaseStringModule = (XBaseStringModule) obj;
        if (xBaseStringModule == null || TextUtils.isEmpty(xBaseStringModule.getData())) {
            this.repository.postFailure(xBaseStringModule, this.listener);
            return;
        }
        String data = xBaseStringModule.getData();
        // The lookup uses the boxed Integer 2, so the map must have been filled with that integer
        // key, not a string.
        String str = (String) this.params.get(2);
        String str2 = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] byteArray = RsaCrypto.decodeBase64(data);
            byte[] decodeBase64 = RsaCrypto.decodeBase64(str);
            PKCS8EncodedKeySpec pKCS8EncodedKeySpec = new PKCS8EncodedKeySpec(decodeBase64);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey generatePrivate = keyFactory.generatePrivate(pKCS8EncodedKeySpec);
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, generatePrivate);
            int length = byteArray.length;
            int i2 = 0;
            int i3 = 0;
            // decrypt in blocks of at most 128 bytes
            while (length - i2 > 0) {
                byte[] block = cipher.doFinal(byteArray, i2, length - i2 > 128 ? 128 : length - i2);
                byteArrayOutputStream.write(block, 0, block.length);
                // The offset advances by whole blocks. For a 300-byte input, the blocks start at
                // 0, 128 and 256, with lengths 128, 128 and 44. The loop ends when the offset
                // reaches 384, past the length.
                i2 = (i3 + 1) * 128;
                i3++;
            }
            str2 = byteArrayOutputStream.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        if (TextUtils.isEmpty(str2)) {
            this.repository.postFailure(xBaseStringModule, this.listener);
            return;
        }
        MsgInit msgInit = JsonUtil.fromJson(str2, MsgInit.class);
        if (msgInit != null) {
            // The device number comes from construction, not the reply, and is set only when JSON
            // parsing produced an object.
            msgInit.setDeviceNo(this.deviceNo);
        }
        this.repository.postSuccess(msgInit, this.listener);
    }

    @Override
    public void onFailure(ApiResponse response) {
        this.repository.postFailure(response, this.listener);
    }
}
