/*
 * Adapts BaseFindPswView to this app by supplying the verification-code border drawable, the app
 * name string and its dark text color. It also implements OnUserLoginListener, with empty bodies
 * for onUserLogin and sendAuthCode.
 */
package app.login;

import android.content.Context;

import com.torteren.qccore.bean.user.UserInfo;
import com.torteren.qccore.listener.OnUserLoginListener;

import app.login3.BaseFindPswView;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class DefaultLoginView extends BaseFindPswView implements OnUserLoginListener {

    public DefaultLoginView(Context context) {
        super(context, null, 0);
    }

    @Override
    public void onUserLogin(UserInfo userInfo) {
    }

    @Override
    public int getAuthCodeBorderDrawable() {
        return R.drawable.bg_border_blue_stroke;
    }


    @Override
    public void sendAuthCode(String input) {
    }

    @Override
    public int getAppName() {
        return R.string.login_app_name;
    }


    @Override
    public int getAppNameTextColor() {
        return AppUtils.getColor2(R.color.color_text_login_dark);
    }
}
