/*
 * Holds the role menu configuration screen's views. Nine views come in and thirteen final fields
 * are filled, since the first-level list fills three and the switch fills three; none is
 * reassigned after construction.
 */
package ui.binding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.torteren.cargo.shipperaccount.MenusListRecyclerView;
import com.torteren.cargo.shipperaccount.SecondMenusSelectRecyclerView;

/**
 * Views of the role menu configuration screen. The first-level list and the "selected only"
 * switch are read under several names by the click dispatchers, so each name is kept.
 */
public final class RoleMenusConfigBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout searchLayout;

  public final EditText searchEdit;

  public final MenusListRecyclerView menusList, menusView, menuListView;

  public final Switch checkAllSwitch, checkBox, filterCheckBox;

  public final TextView emptyText;

  public final AppCompatTextView checkAllView;

  public final AppCompatTextView selectActionView;

  public final SecondMenusSelectRecyclerView secondMenusList;

  public RoleMenusConfigBinding(RelativeLayout rootView, RelativeLayout searchLayout,
      EditText searchEdit, MenusListRecyclerView menusList, Switch checkAllSwitch,
      TextView emptyText, AppCompatTextView checkAllView, AppCompatTextView selectActionView,
      SecondMenusSelectRecyclerView secondMenusList) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.searchEdit = searchEdit;
    // Right-to-left chained assignment: all three names end up with the one list reference, so
    // changing its data under any name affects the same list.
    this.menusList = this.menusView = this.menuListView = menusList;
    // Despite their names, checkBox and filterCheckBox are the one Switch passed as
    // checkAllSwitch.
    this.checkAllSwitch = this.checkBox = this.filterCheckBox = checkAllSwitch;
    this.emptyText = emptyText;
    this.checkAllView = checkAllView;
    this.selectActionView = selectActionView;
    this.secondMenusList = secondMenusList;
  }
}
