package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.o_2;

/**
 * Pairs a sheet behavior with an enabled flag. Both are fixed at construction.
 */
public class BottomSheetCallbackHolder implements o_2.a_2 {

  public final BottomSheetBehavior behavior;
  public final boolean enabled;

  public BottomSheetCallbackHolder(BottomSheetBehavior behavior, boolean enabled) {
    this.behavior = behavior;
    this.enabled = enabled;
  }

}
