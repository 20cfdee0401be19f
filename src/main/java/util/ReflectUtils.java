package util;

import android.text.TextUtils;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Reflection helpers for reaching a view's window.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /** The field declared by cls or by one of its superclasses; null when none has it. */
    public static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    /**
     * The Window behind a decor view before API 24, where the decor view is an inner class of
     * PhoneWindow: its outer instance (this$0), or the field of the class named windowFieldOwner
     * when that is given. Null when it cannot be read.
     */
    public static Object findWindow(View view, String windowFieldOwner) {
        if (view == null) {
            return null;
        }
        try {
            Class<?> owner = TextUtils.isEmpty(windowFieldOwner) ? view.getClass() : Class.forName(windowFieldOwner);
            Field field = findField(owner, "this$0");
            if (field == null) {
                return null;
            }
            field.setAccessible(true);
            return field.get(view);
        } catch (Exception e) {
            return null;
        }
    }
}
