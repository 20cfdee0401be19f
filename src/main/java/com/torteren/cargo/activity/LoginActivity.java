/*
 * Login screen that hosts one login view at a time in a FrameLayout. It starts with the auth-code
 * view and can switch to the password view. A code login first asks the server whether the phone
 * is registered, then opens SetPasswordActivity with action 4. A reset opens it with action 1.
 * Network loss at startup is remembered so the prompt can return on restart, and a second back
 * press within two seconds exits the app.
 */
package com.torteren.cargo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torteren.cargo.R;
import com.torteren.cargo.R2;
import com.torteren.qccore.bean.XApi.XBaseBooleanModule;
import com.torteren.qccore.listener.OnDataFetchListener;

import app.account.UserSessionManager;
import app.account.ApiConfig;
import app.account.CompanyMenuLoader;
import app.action.MultiClickListener;
import app.api.CargoApi;
import app.core.MainApplication;
import app.http.ApiClient;
import app.http.ResponseHandler;
import app.login.AuthCodeLoginView;
import app.login.PasswordLoginView;
import login.NetworkChecker;
import http.ApiResponse;
import app.util.AppUtils;

public class LoginActivity extends ShipperBaseActivity {


    public PasswordLoginView phoneInputView;

    public AuthCodeLoginView loginStepView;

    /**
     * Set in createContentView; showView needs it, so views can only be shown after the content
     * view exists.
     */
    public FrameLayout contentContainer;



    /**
     * Set to false only in onCreate when no network is found, and never set back to true here;
     * onRestart checks it.
     */
    public boolean networkAvailable = true;



    @Override
    public int getStatusBarColor() {
        return R.color.homeColor;
    }

    @Override
    public View createContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.main_activity_login, null);
        contentContainer = contentView.findViewById(R.id.fl_content_container);
        return contentView;
    }

    /**
     * The action goes in the "type" extra and the phone in "data". Callers here pass 4 after a
     * successful code-login check and 1 for a password reset.
     */
    public void openSetPassword(String phone, int action) {
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("type", action);
        intent.putExtra("data", phone);
        startActivity(intent);
    }

    public void showLoginStep() {
        loginStepView = new AuthCodeLoginView(this) {
            @Override
            public void phoneCodeLogin(final String phone) {
                showLoadingDialog(false, false);
                OnDataFetchListener listener = new OnDataFetchListener() {
                    @Override
                    public void onDataFetchSuccess(Object data) {
                        // The server's boolean answers whether the phone is registered; only a
                        // registered phone continues to the password screen.
                        Boolean exist = (Boolean) data;
                        dismissLoadingDialog();
                        if(exist) {
                            openSetPassword(phone, 4);
                        } else {
                            showToast(AppUtils.getString2(R2.string.tip_phone_number_not_exist));
                        }
                    }

                    @Override
                    public void onDataFetchError(ApiResponse tag, int errno, String errmsg) {
                        dismissLoadingDialog();
                        showToast(errmsg);
                    }
                };
                // 查询手机号是否已注册
                UserSessionManager accountApi = UserSessionManager.getInstance();
                // The session manager builds the base parameters; the phone is added before
                // posting.
                ArrayMap params = accountApi.createParams();
                params.put("phone", phone);
                // The response is parsed as XBaseBooleanModule and passed to the listener through
                // CompanyMenuLoader.
                ApiClient.getInstance()
                        .post(ApiConfig.baseUrl + "/cargoopen/login/isexist", params,
                                new ResponseHandler<>(new CompanyMenuLoader(accountApi, listener), XBaseBooleanModule.class));
            }

            @Override
            public void onOtherLoginClick() {
                // Replaces the auth-code view in the container; loginStepView keeps its reference.
                phoneInputView = new PasswordLoginHandler(LoginActivity.this, LoginActivity.this);
                phoneInputView.setPhone(CargoApi.getInstance().getUserPhone());
                showView(phoneInputView);
            }

            @Override
            public void onResetRequested() {
                openSetPassword(CargoApi.getInstance().getUserPhone(), 1);
            }
        };
        loginStepView.setPhone(CargoApi.getInstance().getUserPhone());
        showView(loginStepView);
    }

    public void showView(View view) {
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clearing first keeps exactly one login view in the container.
        contentContainer.removeAllViews();
        contentContainer.addView(view);
    }

    public final void showNetworkDialog() {
        String hintNoNet = AppUtils.getString2(R2.string.tip_no_network_open_internet);
        MultiClickListener li = new MultiClickListener(this, 1);
        showConfirmDialog(hintNoNet,
                AppUtils.getString2(R2.string.text_cancel), AppUtils.getString2(R2.string.text_confirm),
                li, null);
    }



    @Override
    public void onRestart() {
        super.onRestart();
        //如果是中途没网，在这里重新提示
        if(!networkAvailable && !NetworkChecker.isNetworkAvailable(getApplication())) {
            showNetworkDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(AppUtils.getString2(R2.string.easy_delivery));
        // The login view is shown before the network check, so the dialog appears over it.
        showLoginStep();

        if (!NetworkChecker.isNetworkAvailable(getApplication())) {
            networkAvailable = false;
            showNetworkDialog();
        }
    }

    public long lastBackPressTime = 0;








    @Override
    public void onBackPressed() {
        // 双击退出逻辑
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(AppUtils.getString2(R2.string.tip_click_to_exit_app));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ((MainApplication) getApplication()).finishActivities();
            ((MainApplication) getApplication()).exitApp();
        }
    }




}
