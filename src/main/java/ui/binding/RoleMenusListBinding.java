/*
 * Holds five views of the read-only role menu screen, each passed once to the constructor and kept
 * in a final field with no alias.
 */
package ui.binding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.cargo.shipperaccount.MenusListRecyclerView;
import com.torteren.cargo.shipperaccount.SecondMenusRecyclerView;

/**
 * Views of the read-only role menu screen: search box, first-level list, empty text and the
 * second-level list.
 */
public final class RoleMenusListBinding {
  public final RelativeLayout root;

  public final EditText searchEdit;

  public final MenusListRecyclerView menusList;

  public final TextView emptyView;

  public final SecondMenusRecyclerView secondMenusList;

  /**
   * The two lists differ in type, MenusListRecyclerView and SecondMenusRecyclerView, so the
   * compiler rejects passing them swapped.
   */
  public RoleMenusListBinding(RelativeLayout root, EditText searchEdit,
      MenusListRecyclerView menusList, TextView emptyView,
      SecondMenusRecyclerView secondMenusList) {
    this.root = root;
    this.searchEdit = searchEdit;
    this.menusList = menusList;
    this.emptyView = emptyView;
    this.secondMenusList = secondMenusList;
  }
}
