/*
 * Small stateless helpers for order status checks, string building and single-entry maps.
 */
package app.helpers;

import com.umeng.commonsdk.debug.UMLogUtils;

import java.util.LinkedHashMap;

import com.google.gson.stream.JsonReader;

public final class MiscUtils {

  public static boolean isFinalStatus(int orderStatus) {
    // Statuses 1 to 3 are not final and 4 or 5 are; any other value reaches throw null, which
    // throws NullPointerException.
    switch (orderStatus) {
      case 1:
      case 2:
      case 3:
        return false;
      case 4:
      case 5:
        return true;
      default:
        throw null;
    }
  }

  public static String appendReaderPath(JsonReader in, StringBuilder sb) {
    // sb is changed in place and the returned string holds all of it, not just the path.
    sb.append(in.getPath());
    return sb.toString();
  }

  public static String concat(String prefix, String suffix) {
    return new StringBuilder(prefix).append(suffix).toString();
  }

  public static String appendUrl(String uri, StringBuilder sb) {
    sb.append(UMLogUtils.makeUrl(uri));
    return sb.toString();
  }

  public static LinkedHashMap<String, String> createMap(String key, String value) {
    LinkedHashMap<String, String> values = new LinkedHashMap<>();
    values.put(key, value);
    return values;
  }

}
