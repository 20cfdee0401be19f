package app.sheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateAction implements AccessibilityViewCommand {

  public final BottomSheetBehavior behavior;
  public final int newState;

  public BottomSheetStateAction(BottomSheetBehavior behavior, int newState) {
    this.behavior = behavior;
    this.newState = newState;
  }

  /**
   * Hands the stored state to behavior.setState and always reports the action as handled. The child and
   * arguments are not used.
   */
  @Override
  public boolean perform(View child, AccessibilityViewCommand.CommandArguments arguments) {
    behavior.setState(newState);
    return true;
  }

}
