/*
 * Feeds each animation frame's value into the bottom sheet's background shape as its corner
 * interpolation, reaching that private drawable by reflection.
 */
package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.Field;

public class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  public final BottomSheetBehavior behavior;

  public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce float values; any other value type throws ClassCastException here.
    float value = (float) animation.getAnimatedValue();
    MaterialShapeDrawable callback = shapeDrawable(behavior);
    // A null drawable skips the frame without error.
    if (callback != null) callback.setInterpolation(value);
  }

  /**
   * The behavior's sheet background, which it keeps private (materialShapeDrawable); null when it
   * has none or the field cannot be read.
   */
  public static MaterialShapeDrawable shapeDrawable(BottomSheetBehavior behavior) {
    try {
      // The field is looked up afresh on every frame and only on BottomSheetBehavior itself, not
      // on subclasses.
      Field field = BottomSheetBehavior.class.getDeclaredField("materialShapeDrawable");
      field.setAccessible(true);
      return (MaterialShapeDrawable) field.get(behavior);
    } catch (Exception e) {
      return null;
    }
  }
}
