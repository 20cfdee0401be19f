/*
 * Second step of the menu load: using the role's selected ids, it marks each node of a three-level
 * QcCompanyMenus tree with selectAction 2 for selected, 1 for partly selected or 0 for none. The
 * marked list then goes to buildRoleMenu. When the id lookup fails or returns no ids, the menus go
 * unmarked to the static UserSessionManager.loadMenus instead. Marks are written into the node
 * objects themselves, and each set() call stores the same object back at its index.
 */
package app.account;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;

import http.ApiResponse;

public class MenuSelectionListener
  implements OnDataFetchListener {

  public MenuSelectionListener(MenuFetchListener menuFetchListener, List<QcCompanyMenus> fetchedMenus) {
    this.menuFetchListener = menuFetchListener;
    this.fetchedMenus = fetchedMenus;
  }

  /**
   * Supplies the UserSessionManager and the caller's listener through its public fields.
   */
  public final MenuFetchListener menuFetchListener;
  public final List<QcCompanyMenus> fetchedMenus;

  @Override
  public void onDataFetchError(@Nullable ApiResponse errorResponse, int errorCode, String msg) {
    // A failed id lookup is not reported as an error: the menus are still loaded, with null as the
    // third argument.
    UserSessionManager.loadMenus(menuFetchListener.repository, fetchedMenus, null, menuFetchListener.listener);
  }

  @Override
  public void onDataFetchSuccess(Object data) {
    List<String> data2 = (List<String>) data;
    if (null == data2 || data2.isEmpty()) {
      UserSessionManager.loadMenus(menuFetchListener.repository, fetchedMenus, null, menuFetchListener.listener);
      return;
    }
    // Leaves with no matching id keep whatever selectAction they already had, while every parent
    // with a valid id is given 0, 1 or 2.
    for (int i = fetchedMenus.size() - 1; i >= 0; i--) {
      QcCompanyMenus menu = fetchedMenus.get(i);
      if (null == menu || TextUtils.isEmpty(menu.getId())) {
        continue;
      }
      List<QcCompanyMenus> childrenMenus = menu.getChildren();
      if (null == childrenMenus || childrenMenus.isEmpty()) {
        // an empty id in the selected list is skipped
        for (String menuId : data2) {
          if (TextUtils.isEmpty(menuId)) {
            continue;
          }
          // The break stops at the first match, so duplicate ids in the selected list count a node
          // only once.
          if (menu.getId().equals(menuId)) {
            menu.selectAction = 2;
            fetchedMenus.set(i, menu);
            break;
          }
        }
        continue;
      }

      // sameCount3 counts fully selected children: matched leaves plus children whose
      // grandchildren all matched.
      int sameCount3 = 0;
      boolean anyPartial = false;
      for (int j = childrenMenus.size() - 1; j >= 0; j--) {
        QcCompanyMenus childrenMenu = childrenMenus.get(j);
        if (null == childrenMenu || TextUtils.isEmpty(childrenMenu.getId())) {
          continue;
        }
        List<QcCompanyMenus> frandSonChildrenMenus = childrenMenu.getChildren();
        if (null == frandSonChildrenMenus || frandSonChildrenMenus.isEmpty()) {
          for (String menuId : data2) {
            // As above, an empty id is skipped.
            if (TextUtils.isEmpty(menuId)) {
              continue;
            }
            if (childrenMenu.getId().equals(menuId)) {
              childrenMenu.selectAction = 2;
              childrenMenus.set(j, childrenMenu);
              sameCount3++;
              break;
            }
          }
          continue;
        }

        // Worked example: with 3 grandchildren of which 2 match, sameCount2 is 2, which is neither
        // 0 nor 3, so the child gets 1 and anyPartial is set.
        int sameCount2 = 0;
        for (int k = frandSonChildrenMenus.size() - 1; k >= 0; k--) {
          QcCompanyMenus frandSonChildrenMenu = frandSonChildrenMenus.get(k);
          if (null == frandSonChildrenMenu || TextUtils.isEmpty(frandSonChildrenMenu.getId())) {
            continue;
          }

          for (String menuId : data2) {
            if (TextUtils.isEmpty(menuId)) {
              continue;
            }
            if (frandSonChildrenMenu.getId().equals(menuId)) {
              frandSonChildrenMenu.selectAction = 2;
              frandSonChildrenMenus.set(k, frandSonChildrenMenu);
              sameCount2++;
              break;
            }
          }
        }

        // Grandchildren skipped for a null or empty id still count in size(), so such a child can
        // reach 1 but never 2.
        if (sameCount2 == 0) {
          childrenMenu.selectAction = 0;
        } else if (sameCount2 == frandSonChildrenMenus.size()) {
          childrenMenu.selectAction = 2;
          sameCount3++;
        } else {
          childrenMenu.selectAction = 1;
          anyPartial = true;
        }
        childrenMenus.set(j, childrenMenu);
      }

      // A partly selected child adds nothing to sameCount3, but makes the parent partly selected.
      if (sameCount3 == 0 && !anyPartial) {
        menu.selectAction = 0;
      } else if (sameCount3 == childrenMenus.size()) {
        menu.selectAction = 2;
      } else {
        // Worked example: two children, one full and one partial, give sameCount3 of 1, which is
        // not 2, so the parent falls to 1.
        menu.selectAction = 1;
      }
      fetchedMenus.set(i, menu);
    }

    // Runs only after every top-level menu has been visited, and the same marked list fills both
    // of the first two parameters.
    menuFetchListener.repository.buildRoleMenu(fetchedMenus, fetchedMenus, null, true, menuFetchListener.listener);
  }
}
