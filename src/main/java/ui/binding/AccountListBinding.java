/*
 * Holds the account list screen's root frame, its account list view and its draggable floating
 * button, each stored exactly as passed to the constructor without null checks.
 */
package ui.binding;

import android.widget.FrameLayout;

import com.torteren.cargo.shipperaccount.AccountListRecyclerView;
import com.torteren.qcui.view.DragFloatingImageButton;

public final class AccountListBinding {
  public final FrameLayout root;

  public final AccountListRecyclerView accountListView;

  public final DragFloatingImageButton floatingButton;

  public AccountListBinding(FrameLayout root, AccountListRecyclerView accountListView,
      DragFloatingImageButton floatingButton) {
    this.root = root;
    this.accountListView = accountListView;
    this.floatingButton = floatingButton;
  }
}
