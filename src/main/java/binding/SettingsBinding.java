/*
 * Holds the settings screen's views as final fields for the screen and its listeners. The
 * constructor takes thirty-one views and keeps nineteen of them, one under two names. The others
 * are dropped when the constructor returns.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

/**
 * Rows of the settings screen, in the order SettingsActivity looks them up. The clear-cache row is
 * read as clearCacheItem by the screen and as clearCacheLayout by SettingsResultListener.
 */
public final class SettingsBinding {
  public final NestedScrollView root;

  public final TextView appNameText;

  public final RelativeLayout versionItem;

  public final TextView versionText;

  public final TextView accountItem;

  public final TextView accountListItem;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references. Hiding
   * accountListGroup therefore hides the whole account-list row at once, and employeeRoleGroup
   * does the same for the role row.
   */
  public final Group accountListGroup;

  public final TextView cacheSizeText;

  public final RelativeLayout cancelAccountItem;

  public final TextView phoneItem;

  /**
   * The two names are declared together so that one chained assignment in the constructor can set
   * both.
   */
  public final RelativeLayout clearCacheItem, clearCacheLayout;

  public final TextView cancelNoticeItem;

  public final TextView logoutItem;

  public final TextView phoneText;

  public final TextView employeeRoleItem;

  public final Group employeeRoleGroup;

  public final TextView feedbackItem;

  public final TextView agreementItem;

  public final TextView policyItem;

  /**
   * Views the screen does not use (labels, a third group, the split lines and the content
   * layout) are accepted but not stored.
   */
  public SettingsBinding(NestedScrollView root, TextView appNameText, RelativeLayout versionItem,
      TextView versionText, TextView accountItem, TextView accountListItem,
      Group accountListGroup, TextView accountListLabel, TextView accountLabel,
      TextView cacheSizeText, TextView cacheLabel, TextView cacheArrow,
      RelativeLayout cancelAccountItem, TextView phoneItem, RelativeLayout clearCacheItem,
      TextView companyText, Group companyGroup, TextView companyLabel, TextView cancelNoticeItem,
      TextView logoutItem, TextView phoneText, TextView employeeRoleItem,
      Group employeeRoleGroup, TextView employeeRoleLabel, TextView feedbackItem,
      TextView agreementItem, View firstLine, View secondLine, View thirdLine,
      ConstraintLayout contentLayout, TextView policyItem) {
    // Unstored parameters such as companyText, companyGroup and the three split lines are not
    // referenced after construction. Code that needs one must add a field here and assign it.
    this.root = root;
    this.appNameText = appNameText;
    this.versionItem = versionItem;
    this.versionText = versionText;
    this.accountItem = accountItem;
    this.accountListItem = accountListItem;
    this.accountListGroup = accountListGroup;
    this.cacheSizeText = cacheSizeText;
    this.cancelAccountItem = cancelAccountItem;
    this.phoneItem = phoneItem;
    // Chained assignment: clearCacheLayout receives clearCacheItem first, then clearCacheItem
    // receives the same value. Both fields therefore always hold one object.
    this.clearCacheItem = this.clearCacheLayout = clearCacheItem;
    this.cancelNoticeItem = cancelNoticeItem;
    this.logoutItem = logoutItem;
    this.phoneText = phoneText;
    this.employeeRoleItem = employeeRoleItem;
    this.employeeRoleGroup = employeeRoleGroup;
    this.feedbackItem = feedbackItem;
    this.agreementItem = agreementItem;
    this.policyItem = policyItem;
  }
}
