/*
 * Loads the app's server addresses and agreement page paths into static fields once, when the
 * class is first used, reading them from the app's string resources through the application
 * context. baseUrl is copied into several other fields so callers reading any of those names get
 * the same origin, and isTest is copied into two more flags. The agreement paths are relative and
 * are meant to be joined to a host such as baseUrl.
 */
package app.account;

import android.content.Context;
import android.content.res.Resources;

import com.torteren.qccore.R;

import app.core.MainApplication;

public class ApiConfig extends BaseRequest {
    //正式/测试开关
    public static boolean isTest;
    /**
     * 网络请求 base url
     */
    public static String baseUrl;
    /**
     * 扫码的域名 {@link #qrCodeUrl}
     */
    public static String qrCodeUrl;
    public static String picUrl;
    //协议 URL
    public static String agreementUrl;
    public static String hzUrl;
    /**
     * The same origin as baseUrl under the names some callers use (init and password login,
     * one-tap login, the OSS path request).
     */
    public static String BASE_URL;
    public static String apiHost;
    public static String loginHost;
    public static String ossBaseUrl;
    /** Same as isTest. */
    public static boolean isDebug;
    public static boolean debug;
    /** Page of the account-cancellation notice, joined to baseUrl. */
    public static String pagePath;

    /**
     * 代理协议地址
     */
    public static String agentAgreementPath;

    /**
     * 服务协议
     */
    public static String servicePath;

    /**
     * 隐私协议
     */
    public static String privacyPolicyPath;

    /**
     * 用户协议
     */
    public static String userAgreementPath;

    /**
     * 卸货指令协议
     */
    public static String unloadCommandPath;


    /**
     * SDK清单
     */
    public static String sdkListPath;

    /**
     * 个人信息收集清单
     */
    public static String gatherListPath;

    static {
        // The static block runs on first access to any member, so MainApplication.instance must
        // already be set by then; a null instance fails here when getResources() is called.
        Context context = MainApplication.instance;
        Resources resources = context.getResources();
        //正式/测试 开关
        String isTestStr = resources.getString(R.string.is_test);
        // The resource must parse as an integer or class loading fails with NumberFormatException;
        // only the value 1 turns the test flag on, so "0" or "2" both give false.
        isTest = Integer.parseInt(isTestStr) == 1;
        baseUrl = resources.getString(R.string.config_base_url);
        // The copies are taken after baseUrl is loaded; they are plain static fields, so
        // reassigning baseUrl later does not update them.
        BASE_URL = baseUrl;
        apiHost = baseUrl;
        loginHost = baseUrl;
        ossBaseUrl = baseUrl;
        isDebug = isTest;
        debug = isTest;
        qrCodeUrl = resources.getString(R.string.source_qr_code_url);
        picUrl = resources.getString(R.string.config_pic_url);
        agreementUrl = resources.getString(R.string.config_agreement_url);
        hzUrl = resources.getString(R.string.config_hz_url);
        agentAgreementPath = "/agreement/cy/agent.html";
        servicePath = "/agreement/cy/service.html";
        privacyPolicyPath = "/agreement/cy/privacy_cy.html";
        userAgreementPath = "/agreement/cy/agreement.html";
        unloadCommandPath = "/agreement/cy/unload_command.html";
        sdkListPath = "/agreement/cy/sdk_list.html";
        gatherListPath = "/agreement/cy/gather_list.html";
        pagePath = "/agreement/cy/cancel_account.html";
    }

    public static String getWaybillListUrl() {
        // Joined on each call, so it follows any later change to baseUrl; a baseUrl of H yields H
        // + "/cargo/waybillorder/viewlist".
        return baseUrl + "/cargo/waybillorder/viewlist";
    }

    /** Same as getWaybillListUrl. */
    public static String waybillListUrl() {
        return getWaybillListUrl();
    }
}
