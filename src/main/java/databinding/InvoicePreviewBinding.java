package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.qcui.view.check.CheckboxView;

/**
 * Views of the invoice preview screen. The two show-ton checkboxes are also read by the
 * listeners of the opposite box (selectAllCheckBox, secondOptionCheckBox), and the rotate action
 * as orientationButton. The progress bar and web view container are handed to the base web
 * activity by the screen itself.
 */
public final class InvoicePreviewBinding {
  public final RelativeLayout rootLayout;

  public final CheckboxView defaultTypeCheckbox, selectAllCheckBox;

  public final CheckboxView altTypeCheckbox, secondOptionCheckBox;

  public final TextView actionText, orientationButton;

  public final RelativeLayout headerView;

  public InvoicePreviewBinding(RelativeLayout rootLayout, CheckboxView defaultTypeCheckbox,
      CheckboxView altTypeCheckbox, TextView actionText, ImageView imageView,
      RelativeLayout headerView, ProgressBar progressBar, RelativeLayout webViewContainer) {
    this.rootLayout = rootLayout;
    this.defaultTypeCheckbox = this.selectAllCheckBox = defaultTypeCheckbox;
    this.altTypeCheckbox = this.secondOptionCheckBox = altTypeCheckbox;
    this.actionText = this.orientationButton = actionText;
    this.headerView = headerView;
  }
}
