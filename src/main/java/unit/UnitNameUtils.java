package unit;

/**
 * Unit names as the publish form compares them (吨, 方, 件, 箱, 趟).
 */
public final class UnitNameUtils {

    private UnitNameUtils() {
    }

    /**
     * A null name becomes "", so contains() checks on it simply fail; blanks around it are dropped.
     */
    public static String normalize(String name) {
        return name == null ? "" : name.trim();
    }
}
