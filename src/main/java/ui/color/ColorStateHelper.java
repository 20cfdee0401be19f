/*
 * Static helpers for tinting by view state: shared state arrays, a lookup that doubles a state
 * colour's alpha, a guard that turns a null colour list into a transparent one, and a test for an
 * enabled state combined with an interactive one. No method keeps state between calls.
 */
package ui.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

import androidx.core.graphics.ColorUtils;

public class ColorStateHelper {
    // 统一定义状态数组
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED_PRESSED = {
            android.R.attr.state_selected,
            android.R.attr.state_pressed
    };
    public static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    /**
     * Passing this array to isInteractiveState returns true, because it holds state_enabled and
     * state_pressed.
     */
    public static final int[] STATE_ENABLED_PRESSED = {
            android.R.attr.state_enabled,
            android.R.attr.state_pressed
    };

    /**
     * 按状态获取颜色并应用透明度（透明度加倍，最大255）
     *
     * @param colorStateList 颜色状态列表（可为null）
     * @param enabledPressed 目标状态数组（如STATE_SELECTED）
     * @return 应用透明度后的颜色（列表为null时按透明色计算）
     */
    public static int getStateColorWithAlpha(ColorStateList colorStateList, int[] enabledPressed) {
        // A null list is read as fully transparent, so the result is 0. If no entry of the list
        // matches the given states, the list's default colour is used.
        int tintColor = (colorStateList != null)
                ? colorStateList.getColorForState(enabledPressed, colorStateList.getDefaultColor())
                : Color.TRANSPARENT;
        // Doubles alpha and caps it at 255 so it stays a valid byte, keeping the RGB part. For
        // example, alpha 64 becomes 128, and alpha 200 gives 400, which is capped to 255; alpha 0
        // stays 0.
        return ColorUtils.setAlphaComponent(tintColor, Math.min(Color.alpha(tintColor) * 2, 255));
    }

    /**
     * 返回可用的颜色状态列表
     *
     * @param blendTextColor 原始颜色状态列表（可为null）
     * @return 非null时原样返回原列表，为null时返回透明颜色列表
     */
    public static ColorStateList fixTransparentColor(ColorStateList blendTextColor) {
        // 列表为null时返回透明默认状态
        if (blendTextColor == null) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
        // API 22~27 且默认状态透明时，读取按下状态颜色的透明度（结果未使用）
        if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27
                && Color.alpha(blendTextColor.getDefaultColor()) == 0) {
            Color.alpha(blendTextColor.getColorForState(STATE_ENABLED_PRESSED, Color.TRANSPARENT));
        }
        return blendTextColor;
    }

    /**
     * Returns true only when the array holds state_enabled and at least one of focused, pressed or
     * hovered, in any order. STATE_ENABLED_PRESSED gives true; STATE_PRESSED alone or an empty
     * array gives false; a null array throws NullPointerException in the loop.
     */
    public static boolean isInteractiveState(int[] state) {
        boolean hasEnabled = false;
        boolean hasInteractive = false;

        for (int s : state) {
            if (s == android.R.attr.state_enabled) {
                hasEnabled = true;
            } else if (s == android.R.attr.state_focused
                    || s == android.R.attr.state_pressed
                    || s == android.R.attr.state_hovered) {
                hasInteractive = true;
            }
        }
        return hasEnabled && hasInteractive;
    }
}
