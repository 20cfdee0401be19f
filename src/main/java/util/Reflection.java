/*
 * Chooses the ReflectionFactory shared through factory once, at class load. It uses an instance of
 * the named implementation class if that class can be loaded and cast, and a plain
 * ReflectionFactory otherwise.
 */
package util;

import java.util.Objects;

import reflect.ClassDescriptor;

public class Reflection {
    public static final ReflectionFactory factory;
    public static final ClassDescriptor[] emptyArray;

    public static ClassDescriptor createKotlinClass(Class jClass) {
        Objects.requireNonNull(factory);
        // Builds a new ClassHandle on each call, with no caching.
        return new ClassHandle(jClass);
    }

    public Reflection() {
    }

    static {
        ReflectionFactory created = null;
        // Try Kotlin reflection factory, if available
        try {
            created = (ReflectionFactory)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        } catch (ClassCastException e) {
        }
        // Any of the four caught failures leaves created null, so factory is never null after this
        // block.
        factory = created != null ? created : new ReflectionFactory();
        emptyArray = new ClassDescriptor[0];
    }
}
