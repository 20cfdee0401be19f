package ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.qcui.view.NetImageView;
import com.torteren.qcui.view.QcBaseActionView;

/**
 * Stores the root, an image view, an action view and one text view. Every argument is kept and
 * none is checked. The QR image is also read as qrCodeImage and qrCodePic.
 */
public final class ImageItemBinding {
  public final RelativeLayout root;

  public final NetImageView netImageView;

  public final NetImageView qrCodeImage;

  public final NetImageView qrCodePic;

  public final QcBaseActionView actionView;

  public final TextView titleText;

  public ImageItemBinding(RelativeLayout root, NetImageView imageView,
      QcBaseActionView actionView, TextView textView) {
    this.root = root;
    this.netImageView = imageView;
    this.qrCodeImage = imageView;
    this.qrCodePic = imageView;
    this.actionView = actionView;
    this.titleText = textView;
  }
}
