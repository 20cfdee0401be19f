/*
 * Holds the capital-account screen's views; the constructor takes seven views and fills nine final
 * fields, since the flow list and the filter view each fill two.
 */
package ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torteren.cargo.accountbalance.AccountBalanceMoreFilterView;
import com.torteren.cargo.accountbalance.AccountBalanceRecyclerView;

/**
 * Views of the capital-account screen. The flow list is also read as accountListView, and the
 * collapsible filter panel as headerLayout, by the click dispatchers.
 */
public final class CapitalAccountBinding {
  public final RelativeLayout root;

  public final AccountBalanceRecyclerView recyclerView, accountListView;

  public final ConstraintLayout contentLayout;

  public final AccountBalanceMoreFilterView collapsibleLayout, headerLayout;

  public final TextView actionView;

  public final TextView balanceText;

  public final TextView actionText;

  /**
   * The filter panel arrives as filterView, a name no field has; it is stored only as
   * collapsibleLayout and headerLayout.
   */
  public CapitalAccountBinding(RelativeLayout root, AccountBalanceRecyclerView recyclerView,
      ConstraintLayout contentLayout, AccountBalanceMoreFilterView filterView,
      TextView actionView, TextView balanceText, TextView actionText) {
    this.root = root;
    this.recyclerView = this.accountListView = recyclerView;
    this.contentLayout = contentLayout;
    this.collapsibleLayout = this.headerLayout = filterView;
    this.actionView = actionView;
    this.balanceText = balanceText;
    this.actionText = actionText;
  }

  /**
   * Returns the root passed to the constructor, for callers that need the screen's top view.
   */
  public RelativeLayout getRoot() {
    return root;
  }
}
