/*
 * Holds a remark form's root, action view, remark view, edit view with delete icon, and a switch
 * together with the layout around it.
 */
package ui.binding;

import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.RemarkView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

public final class RemarkFormBinding {
  public final RelativeLayout root;

  public final QcBaseActionView actionView;

  public final RemarkView remarkView;

  public final RightEditWithDeleteIconTabView editView;

  public final RelativeLayout switchLayout;

  public final Switch switchView;

  /**
   * Of the ten arguments, the four label text views get no field; the other six are stored as
   * given, and none is checked for null.
   */
  public RemarkFormBinding(RelativeLayout root, QcBaseActionView actionView,
      RemarkView remarkView, RightEditWithDeleteIconTabView editView,
      RelativeLayout switchLayout, TextView firstLabel, TextView secondLabel, Switch switchView,
      TextView thirdLabel, TextView fourthLabel) {
    this.root = root;
    this.actionView = actionView;
    this.remarkView = remarkView;
    this.editView = editView;
    this.switchLayout = switchLayout;
    this.switchView = switchView;
  }
}
