package com.torteren.cargo;

import android.os.Handler;
import android.os.Looper;

import app.core.MainApplication;

import app.account.ApiConfig;
import app.account.ExecutorHolder;

import app.api.CargoApi;

import app.http.ApiClient;

import cargo.navigation.CallbackAdapter;
import cargo.navigation.LiveDataObserver;
import cargo.navigation.TaskRunner;

import com.torteren.qcui.util.LiveDataBus;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

public class QcCargoApplication extends MainApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV has to be initialised before any MMKV instance is opened, so this stays ahead of
        // the privacy check and the SDK setup.
        MMKV.initialize(this);
        ApiClient.getInstance().setOnNetworkDisableListener(new CallbackAdapter(this, 0));
        // Third-party SDKs start here only after privacy acceptance. Otherwise they wait for the
        // "initSdk" event on the bus.
        if(CargoApi.getInstance().isPrivacyAccepted()){
            initSdk2();
        }else {
            // initialise the SDKs once the "initSdk" event is posted
            LiveDataBus.get().with("initSdk",Boolean.class).observeForever(new LiveDataObserver(this, 0));
        }
    }

    public final void initSdk2() {
        // A failed Umeng pre-init is caught and only logged, so the background task below still
        // runs.
        try {
            UMConfigure.setLogEnabled(false);
            UMConfigure.preInit(this,"YOUR_UMENG_APPKEY",
                    ApiConfig.isDebug ? "cargo_debug_qrcode100":"cargo_qrcode100");
            // 友盟
        }catch (Exception e){
            e.printStackTrace();
        }

        ExecutorHolder.getExecutor().execute(new TaskRunner(this, this, 0));
    }

    /**
     * Retcode 103 (ApiClient.handleRetCode, on a network thread): the session is already cleared;
     * the screens of the old session are closed on the main thread as the login starts again.
     */
    public void onAccountDisabled() {
        new Handler(Looper.getMainLooper()).post(this::onLogout);
    }
}
