/*
 * Holds a title text and a third-menus selection recycler view; the LinearLayout root argument
 * passed first gets no field.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.cargo.shipperaccount.ThirdMenusSelectRecyclerView;

public final class ThirdMenuSelectBinding {
  public final TextView titleText;

  public final ThirdMenusSelectRecyclerView menusSelectView;

  public ThirdMenuSelectBinding(LinearLayout rootLayout, TextView titleText,
      ThirdMenusSelectRecyclerView menusSelectView) {
    this.titleText = titleText;
    this.menusSelectView = menusSelectView;
  }
}
