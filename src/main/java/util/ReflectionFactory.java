/*
 * Empty base type; Reflection falls back to an instance of it.
 */
package util;

public class ReflectionFactory {
}
