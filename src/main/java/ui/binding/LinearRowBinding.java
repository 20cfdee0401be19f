/*
 * Wraps a row whose root is a LinearLayout holding an icon and two text views. bind looks up each
 * child by resource id and builds the binding; if a lookup fails, it throws with the first missing
 * id's name.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.support2.AppUtils;
import com.torteren.cargo.R;

public final class LinearRowBinding {
  public final LinearLayout rootLayout;

  public final ImageView iconView;

  public final TextView valueView;

  public final TextView labelView;

  /**
   * The second LinearLayout argument gets no field; leftText becomes valueView and rightText
   * becomes labelView.
   */
  public LinearRowBinding(LinearLayout root, ImageView imageView, LinearLayout linearLayout,
      TextView leftText, TextView rightText) {
    this.rootLayout = root;
    this.iconView = imageView;
    this.valueView = leftText;
    this.labelView = rightText;
  }

  public static LinearRowBinding bind(View rootView) {
    // Looks up each required child view; throws if one is missing.
    int id;
    // A null lookup breaks out of this labelled block while id still holds the failing resource
    // id, so the code after the block can name it; reaching the return means all three children
    // were found.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) AppUtils.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout linearLayout = (LinearLayout) rootView;
      id = R.id.tv_tab_left;
      TextView leftText = (TextView) AppUtils.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_tab_right;
      TextView rightText = (TextView) AppUtils.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new LinearRowBinding(linearLayout, imageView, linearLayout, leftText, rightText);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
