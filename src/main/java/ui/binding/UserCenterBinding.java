package ui.binding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.cargo.usercenter.UserCenterListView;

/**
 * Views of the user-centre tab: the title action, the company name and the menu list. The title
 * bar is looked up but not kept.
 */
public final class UserCenterBinding {
  public final RelativeLayout root;

  public final TextView actionView;

  public final EditText nameInput;

  public final UserCenterListView listView;

  public UserCenterBinding(RelativeLayout root, TextView actionView, EditText nameInput,
      UserCenterListView listView, RelativeLayout titleBar) {
    this.root = root;
    this.actionView = actionView;
    this.nameInput = nameInput;
    this.listView = listView;
  }
}
