package reflect;

/**
 * A runtime description of a class (what Kotlin calls a KClass), as made by
 * util.Reflection.createKotlinClass.
 */
public interface ClassDescriptor {
}
