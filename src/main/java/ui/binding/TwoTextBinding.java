/*
 * Keeps the two text views of a row; the root layout argument is not stored, so only the texts can
 * be reached.
 */
package ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TwoTextBinding {
  public final TextView firstText;

  public final TextView secondText;

  public TwoTextBinding(RelativeLayout rootLayout, TextView firstText, TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
