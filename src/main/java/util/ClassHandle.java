package util;

import reflect.ClassDescriptor;

/**
 * The ClassDescriptor of one Java class.
 */
public final class ClassHandle implements ClassDescriptor {
    public final Class<?> jClass;

    public ClassHandle(Class<?> jClass) {
        this.jClass = jClass;
    }
}
