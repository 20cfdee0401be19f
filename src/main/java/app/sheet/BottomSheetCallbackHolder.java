package app.sheet;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;

/**
 * Pairs a sheet behavior with an enabled flag. Both are fixed at construction.
 */
public class BottomSheetCallbackHolder implements ViewUtils.OnApplyWindowInsetsListener {

  public final BottomSheetBehavior behavior;
  public final boolean enabled;

  public BottomSheetCallbackHolder(BottomSheetBehavior behavior, boolean enabled) {
    this.behavior = behavior;
    this.enabled = enabled;
  }

  /**
   * The gesture inset itself is taken by BottomSheetBehavior, which installs its own insets
   * listener on the sheet; this one passes the insets on unchanged.
   */
  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
    return insets;
  }
}
