/*
 * Holds the role list screen's root frame and its role list view; the floating button argument is
 * not stored, so it cannot be reached through this binding.
 */
package ui.binding;

import android.widget.FrameLayout;

import com.torteren.cargo.shipperaccount.RoleListRecyclerView;
import com.torteren.qcui.view.DragFloatingImageButton;

public final class RoleListBinding {
  public final FrameLayout root;

  public final RoleListRecyclerView roleListView;

  public RoleListBinding(FrameLayout root, DragFloatingImageButton floatingButton,
      RoleListRecyclerView roleListView) {
    this.root = root;
    this.roleListView = roleListView;
  }
}
