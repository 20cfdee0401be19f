/*
 * Decides once, at class load, whether java.sql types exist and exposes the date types and adapter
 * factories for them. When java.sql.Date can be loaded, the DateType instances convert a parsed
 * java.util.Date to java.sql.Date or Timestamp by copying its milliseconds, and the factories
 * point at the three adapters here; otherwise every field is null and SUPPORTS_SQL_TYPES is false,
 * so callers must check that flag first.
 */
package app.gson.sql;

import java.sql.Date;
import java.sql.Timestamp;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType;

public final class SqlTypeSupport {

  public static final boolean SUPPORTS_SQL_TYPES;

  public static DateType<? extends java.util.Date> DATE_TYPE;
  public static DateType<? extends java.util.Date> TIMESTAMP_TYPE;
  public static TypeAdapterFactory DATE_FACTORY;
  public static TypeAdapterFactory TIME_FACTORY;
  public static TypeAdapterFactory TIMESTAMP_FACTORY;

  static {
    boolean sqlTypesSupported;

    try {
      // Only the loadability of this class is tested; nothing is created from it.
      Class.forName("java.sql.Date");
      sqlTypesSupported = true;
    } catch (ClassNotFoundException e) {
      sqlTypesSupported = false;
    }

    SUPPORTS_SQL_TYPES = sqlTypesSupported;

    if (SUPPORTS_SQL_TYPES) {
      DATE_TYPE = new DateType<Date>(Date.class) {
        @Override
        protected Date deserialize(java.util.Date date) {
          return new Date(date.getTime());
        }
      };
      TIMESTAMP_TYPE = new DateType<Timestamp>(Timestamp.class) {
        @Override
        protected Timestamp deserialize(java.util.Date date) {
          return new Timestamp(date.getTime());
        }
      };
      DATE_FACTORY = SqlDateAdapter.FACTORY;
      TIME_FACTORY = SqlTimeAdapter.FACTORY;
      TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
    } else {
      DATE_TYPE = null;
      TIMESTAMP_TYPE = null;
      DATE_FACTORY = null;
      TIME_FACTORY = null;
      TIMESTAMP_FACTORY = null;
    }
  }

}
