/*
 * Holds four child views of a filter form (an action view, a time filter view, a check group and
 * an edit view) so that screen code can reach them by field.
 */
package ui.binding;

import android.widget.RelativeLayout;

import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.check.QcCheckGroupView;
import com.torteren.qcui.view.dateselect.BaseFilterTimeView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

public final class FilterBinding {
  public final QcBaseActionView actionView;

  public final BaseFilterTimeView filterTimeView;

  public final QcCheckGroupView checkGroupView;

  public final RightEditWithDeleteIconTabView editView;

  /**
   * The root and content layouts passed first get no field; the four views after them are stored
   * in order and none is checked for null.
   */
  public FilterBinding(RelativeLayout rootLayout, RelativeLayout contentLayout,
      QcBaseActionView actionView, BaseFilterTimeView filterTimeView,
      QcCheckGroupView checkGroupView, RightEditWithDeleteIconTabView editView) {
    this.actionView = actionView;
    this.filterTimeView = filterTimeView;
    this.checkGroupView = checkGroupView;
    this.editView = editView;
  }
}
