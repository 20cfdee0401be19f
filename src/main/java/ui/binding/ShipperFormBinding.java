/*
 * Holds the views of a shipper form under its root layout: a select layout, a content layout, a
 * switch, three edit views with delete icons, an action view and a line-wrap layout. Each field is
 * a plain reference copy of a constructor argument.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.torteren.qcui.view.BaseSelectLayout;
import com.torteren.qcui.view.LineWrapLayout;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

public final class ShipperFormBinding {
  public final RelativeLayout root;

  public final BaseSelectLayout selectLayout;

  public final LinearLayout contentLayout;

  public final Switch switchView;

  /**
   * firstEdit to thirdEdit keep the three edit view arguments in their argument order.
   */
  public final RightEditWithDeleteIconTabView firstEdit;

  public final RightEditWithDeleteIconTabView secondEdit;

  public final RightEditWithDeleteIconTabView thirdEdit;

  public final QcBaseActionView actionView;

  public final LineWrapLayout lineWrapLayout;

  /**
   * labelText and extraText get no field; every other argument is stored as given, and none is
   * checked for null.
   */
  public ShipperFormBinding(RelativeLayout root, BaseSelectLayout selectLayout,
      LinearLayout contentLayout, TextView labelText, Switch switchView,
      RightEditWithDeleteIconTabView firstEdit, RightEditWithDeleteIconTabView secondEdit,
      RightEditWithDeleteIconTabView thirdEdit, QcBaseActionView actionView, TextView extraText,
      LineWrapLayout lineWrapLayout) {
    this.root = root;
    this.selectLayout = selectLayout;
    this.contentLayout = contentLayout;
    this.switchView = switchView;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.thirdEdit = thirdEdit;
    this.actionView = actionView;
    this.lineWrapLayout = lineWrapLayout;
  }
}
