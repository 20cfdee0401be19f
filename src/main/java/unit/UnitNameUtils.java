package unit;

/**
 * Unit names as the publish form compares them (吨, 方, 件, 箱, 趟).
 */
public final class UnitNameUtils {

    private UnitNameUtils() {
    }

    /**
     * A price-unit label such as "元/吨(不含税)" becomes its bare unit "吨"; a null name becomes "",
     * so contains() checks on it simply fail.
     */
    public static String normalize(String name) {
        return app.format.UnitFormatter.format(name);
    }
}
