/*
 * Declares the user-side calls, each asynchronous and answered through an OnDataFetchListener
 * whose type parameter gives the result type.
 */
package app.api;

import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qccore.bean.user.MenuInfo;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.AppVersionInfo;

import java.util.List;

/**
 * User-side calls of CargoApi: companies, menus, histories, app version, logout and account
 * cancellation.
 */
public interface UserService {
    void getUserCompanyList(OnDataFetchListener<List<Crgovos>> listener);

    void checkAppVersion(OnDataFetchListener<AppVersionInfo> listener);

    /**
     * logout and accountCancel take a raw OnDataFetchListener, so these signatures fix no result
     * type.
     */
    void logout(OnDataFetchListener listener);

    void accountCancel(OnDataFetchListener listener);

    void getPhoneHistory(OnDataFetchListener<List<String>> listener);

    void getCarHistory(OnDataFetchListener<List<String>> listener);

    void getMenuList(OnDataFetchListener<List<MenuInfo>> listener);
}
