/*
 * Takes a role-list response and, when it carries data, removes duplicate ids from the owned-role
 * id list. It then marks each role whose id is in that list as selected and posts the data through
 * the session manager. A null response or a null payload is posted as a failure instead.
 */
package app.account;

import android.text.TextUtils;

import app.http.ResponseCallback;
import http.ApiResponse;
import com.torteren.qccore.bean.accountconfig.AccountRoleListModule;
import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;
import java.util.stream.Collectors;

public class AccountRoleCallback implements ResponseCallback {
    public final UserSessionManager accountRepository;
    public final OnDataFetchListener listener;

    public AccountRoleCallback(UserSessionManager accountRepository, OnDataFetchListener listener) {
        this.accountRepository = accountRepository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        AccountRoleListModule module = (AccountRoleListModule) response;
        if (module == null || module.getData() == null) {
            accountRepository.postFailure(module, listener);
        } else {
            // 过滤拥有的角色id
            if (module.getData().getRoleids() != null && module.getData().getRoles() != null) {
                // Duplicate ids are dropped before matching, keeping first-seen order, so the
                // inner loop compares each owned id only once; for example, ids [a, a, b] become
                // [a, b].
                List<String> filterIds = module.getData().getRoleids().stream().distinct().collect(Collectors.toList());
                module.getData().setRoleids(filterIds);
                // Each role is compared with every owned id. A match needs both ids to be
                // non-empty and equal. A role that matches no id keeps whatever isSelect value it
                // already had.
                for (int i = 0; i < module.getData().getRoles().size(); i++) {
                    QcRole item = module.getData().getRoles().get(i);
                    if (item == null || TextUtils.isEmpty(item.getId())) continue;
                    for (int k = 0; k < module.getData().getRoleids().size(); k++) {
                        String selectId = module.getData().getRoleids().get(k);
                        if (TextUtils.isEmpty(selectId)) continue;
                        if (selectId.equals(item.getId())) {
                            item.isSelect = true;
                            module.getData().getRoles().set(i, item);
                        }
                    }
                }
            }
            // Data is posted as success even when the role list or the id list was null; in that
            // case no role is marked.
            accountRepository.postSuccess(module.getData(), listener);
        }
    }

    @Override
    public void onFailure(ApiResponse error) {
        accountRepository.postFailure(error, listener);
    }
}
