/*
 * Mode 0 reports init success through InitCallback. Any other mode treats first as a possibly null
 * ApiResponse and second as the listener. It turns the response into a code and message and calls
 * onDataFetchError with the response itself.
 */
package app.callbacks;

import com.torteren.cargo.activity.InitCallback;
import android.text.TextUtils;

import com.torteren.cargo.activity.SplashActivity;
import com.torteren.qccore.R;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.AppInitInfo;

import app.util.AppUtils;
import http.ApiResponse;

public final class SplashResultRunnable implements Runnable {
    public final int mode;

    public final Object first;
    public final Object second;
    public SplashResultRunnable(Object activity, Object initInfo, int retcode) {
        this.mode = retcode;

        this.first = activity;
        this.second = initInfo;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                InitCallback.notifyInitSuccess((InitCallback) this.first, (AppInitInfo) this.second);
                return;
            default:
                final ApiResponse apiResponse = (ApiResponse) this.first;
                final OnDataFetchListener callback = (OnDataFetchListener) this.second;
                String msg = "";
                // A null response is reported with code 444 and an empty message.
                int code = 444; // 默认错误码
                if (apiResponse != null) {
                    msg = apiResponse.retmsg;
                    code = apiResponse.retcode;
                    // The rules are tried in order. Code 110 with an empty message, or with a
                    // lowercased message contained in "no more", uses the no_data string; for
                    // example "More" becomes "more", which matches. Code 400 with an empty message
                    // uses the network error format with the code. Codes 500 and 502 always use
                    // the server error format. Any other code keeps the server message.
                    if (code == 110 && (TextUtils.isEmpty(msg) || "no more".contains(msg.toLowerCase()))) {
                        msg = AppUtils.getString2(R.string.no_data);
                    } else if (400 == apiResponse.retcode && TextUtils.isEmpty(msg)) {
                        msg = String.format(AppUtils.getString2(R.string.format_meg_net_err), code);
                    } else if (code == 500 || apiResponse.retcode == 502) {
                        msg = String.format(AppUtils.getString2(R.string.format_meg_server_err), code);
                    }
                }
                callback.onDataFetchError(apiResponse, code, msg);
                return;
        }
    }
}
