/*
 * Pairs a nested scroll view with the linear layout inside it, storing both references as passed.
 */
package ui.binding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

public final class ScrollFormBinding {
  public final NestedScrollView scrollView;

  public final LinearLayout contentLayout;

  public ScrollFormBinding(NestedScrollView scrollView, LinearLayout contentLayout) {
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
  }
}
