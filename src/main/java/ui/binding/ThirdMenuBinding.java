/*
 * Holds a title text and a third-menus recycler view; the LinearLayout root argument gets no
 * field.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.cargo.shipperaccount.ThirdMenusRecyclerView;

public final class ThirdMenuBinding {
  public final TextView titleText;

  public final ThirdMenusRecyclerView menusView;

  public ThirdMenuBinding(LinearLayout rootLayout, TextView titleText,
      ThirdMenusRecyclerView menusView) {
    this.titleText = titleText;
    this.menusView = menusView;
  }
}
