package ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.qcui.view.NetImageView;
import com.torteren.qcui.view.QcBaseActionView;

/**
 * Stores the root, an image view, an action view and one text view. Every argument is kept and
 * none is checked.
 */
public final class ImageItemBinding {
  public final RelativeLayout root;

  public final NetImageView imageView;

  public final QcBaseActionView actionView;

  public final TextView textView;

  public ImageItemBinding(RelativeLayout root, NetImageView imageView,
      QcBaseActionView actionView, TextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.actionView = actionView;
    this.textView = textView;
  }
}
