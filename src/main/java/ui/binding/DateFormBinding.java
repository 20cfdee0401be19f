package ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.dateselect.RightDateSelectView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

public final class DateFormBinding {
  public final RelativeLayout root;

  public final QcBaseActionView actionView;

  public final RightEditWithDeleteIconTabView editView;

  public final RightDateSelectView dateSelectView;

  // The gather screen and its handlers read the captain phone input and the receive time under
  // these names; each is one of the views above.
  public final RightEditWithDeleteIconTabView editTab;

  public final RightEditWithDeleteIconTabView captainView;

  public final RightDateSelectView receiveTimeView;

  public final RightDateSelectView dateView;

  /**
   * labelText is accepted but not stored. The other four views are exposed as final fields, set
   * once here.
   */
  public DateFormBinding(RelativeLayout root, QcBaseActionView actionView, TextView labelText,
      RightEditWithDeleteIconTabView editView, RightDateSelectView dateSelectView) {
    this.root = root;
    this.actionView = actionView;
    this.editView = editView;
    this.dateSelectView = dateSelectView;
    this.editTab = editView;
    this.captainView = editView;
    this.receiveTimeView = dateSelectView;
    this.dateView = dateSelectView;
  }
}
