/*
 * Prunes a three-level company menu tree so that only entries whose ids are in allowedIds remain,
 * then hands the result to UserSessionManager.loadMenus. It is the second step of the flow that
 * CompanyMenuLoader starts: the loader receives the allowed ids, then requests the full menu list
 * with this filter as listener. It reads the loader's session manager and listener to report the
 * outcome. The fetched lists are edited in place, so the same list object that arrived is the one
 * passed on.
 */
package app.account;

import android.text.TextUtils;

import http.ApiResponse;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;
import com.torteren.qccore.bean.user.MenuInfo;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.Iterator;
import java.util.List;

public class CompanyMenuFilter implements OnDataFetchListener {
    public final CompanyMenuLoader loader;
    /**
     * Entries are cast to String while matching, and null or empty entries are skipped.
     */
    public final List allowedIds;

    public CompanyMenuFilter(CompanyMenuLoader loader, List allowedIds) {
        this.loader = loader;
        this.allowedIds = allowedIds;
    }

    @Override
    public void onDataFetchError(ApiResponse error, int doneCode, String errorMsg) {
        // The error details are dropped; the listener gets a failure with a null response.
        loader.accountRepository.postFailure(null, loader.listener);
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        List<QcCompanyMenus> menuList = (List<QcCompanyMenus>) data;
        if (menuList != null && !menuList.isEmpty()) {
            int k;
            QcCompanyMenus menu2;
            List<QcCompanyMenus> children2;
            // Walking from the end keeps the indexes still to be visited valid after a removal;
            // for example, removing index 3 of 5 does not shift indexes 0 to 2.
            for (int i = menuList.size() - 1; i >= 0; i--) {
                QcCompanyMenus menu1 = menuList.get(i);
                // An entry with no id is skipped, so it stays in the tree together with all its
                // children.
                if (menu1 == null || TextUtils.isEmpty(menu1.getId())) continue;
                boolean isHad = false;
                // Linear search over every allowed id for each menu, so the cost grows as the
                // number of menus times the number of ids.
                Iterator it = allowedIds.iterator();
                while (true) {
                    if (!it.hasNext()) break;
                    String id = (String) it.next();
                    if (TextUtils.isEmpty(id)) continue;
                    if (menu1.getId().equals(id)) {
                        isHad = true;
                        break;
                    }
                }

                // A top-level menu that is not allowed is removed with its whole subtree, and its
                // children are never checked.
                if (!isHad) {
                    menuList.remove(menu1);
                } else {
                    List<QcCompanyMenus> children1 = menu1.getChildren();
                    if (children1 != null && !children1.isEmpty()) {
                        for (int j = children1.size() - 1; j >= 0; j--) {
                            menu2 = children1.get(j);
                            if (menu2 == null || TextUtils.isEmpty(menu2.getId()))
                                continue;
                            isHad = false;
                            it = allowedIds.iterator();
                            while (true) {
                                if (!it.hasNext()) break;
                                String id = (String) it.next();
                                if (TextUtils.isEmpty(id))
                                    continue;
                                if (menu2.getId().equals(id)) {
                                    isHad = true;
                                    break;
                                }
                            }
                            if (!isHad) {
                                children1.remove(menu2);
                            } else {
                                children2 = menu2.getChildren();
                                // A second-level entry that is allowed but has no children is kept
                                // as it is.
                                if (children2 == null || children2.isEmpty())
                                    continue;
                                // The third level holds MenuInfo items and is the deepest level
                                // checked; anything below it is not filtered.
                                for (k = children2.size() - 1; k >= 0; k--) {
                                    MenuInfo menu3 = children2.get(k);
                                    if (menu3 == null || TextUtils.isEmpty(menu3.getId()))
                                        continue;
                                    isHad = false;
                                    it = allowedIds.iterator();
                                    while (true) {
                                        if (!it.hasNext()) break;
                                        String id = (String) it.next();
                                        if (TextUtils.isEmpty(id)) continue;
                                        if (menu3.getId().equals(id)) {
                                            isHad = true;
                                            break;
                                        }
                                    }
                                    if (!isHad) {
                                        children2.remove(menu3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The pruned list is passed on even if every entry was removed, because emptiness is
            // checked only before pruning.
            UserSessionManager.loadMenus(loader.accountRepository, menuList, null, loader.listener);
        } else {
            // A null or empty menu list from the server counts as a failure.
            loader.accountRepository.postFailure(null, loader.listener);
        }
    }
}
