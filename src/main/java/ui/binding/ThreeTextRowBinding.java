/*
 * Holds a row's root layout and its three text views, each stored exactly as passed, in argument
 * order, with no null checks.
 */
package ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ThreeTextRowBinding {
  public final RelativeLayout root;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public ThreeTextRowBinding(RelativeLayout root, TextView firstText, TextView secondText,
      TextView thirdText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
