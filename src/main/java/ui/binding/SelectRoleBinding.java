package ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.cargo.shipperaccount.SelectRoleRecyclerView;
import com.torteren.qcui.view.check.CheckboxView;

/**
 * Views of the role picker. The dispatchers read the list as roleListView and the select-all box
 * as selectAllView, so those names are kept beside the screen's own.
 */
public final class SelectRoleBinding {
  public final RelativeLayout root;

  public final TextView confirmView;

  public final CheckboxView selectAllCheckbox, selectAllView;

  public final RelativeLayout bottomLayout;

  public final SelectRoleRecyclerView roleList, roleListView;

  public SelectRoleBinding(RelativeLayout root, TextView confirmView,
      CheckboxView selectAllCheckbox, RelativeLayout bottomLayout,
      SelectRoleRecyclerView roleList) {
    this.root = root;
    this.confirmView = confirmView;
    this.selectAllCheckbox = this.selectAllView = selectAllCheckbox;
    this.bottomLayout = bottomLayout;
    this.roleList = this.roleListView = roleList;
  }
}
