/*
 * Keeps the three text views and the line-wrap layout of one item, stored in argument order; the
 * root layout passed first gets no field.
 */
package ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.qcui.view.LineWrapLayout;

public final class LineWrapItemBinding {
  public final TextView firstText;

  public final LineWrapLayout lineWrapLayout;

  public final TextView secondText;

  public final TextView thirdText;

  public LineWrapItemBinding(RelativeLayout rootLayout, TextView firstText,
      LineWrapLayout lineWrapLayout, TextView secondText, TextView thirdText) {
    this.firstText = firstText;
    this.lineWrapLayout = lineWrapLayout;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
