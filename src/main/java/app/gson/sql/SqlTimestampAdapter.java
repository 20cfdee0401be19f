/*
 * Gson adapter for java.sql.Timestamp that delegates the JSON format to whatever adapter the Gson
 * instance has for java.util.Date. Its FACTORY fetches that adapter on each create call and
 * answers only for the exact raw type Timestamp.
 */
package app.gson.sql;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class SqlTimestampAdapter extends TypeAdapter<Timestamp> {

  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      if (typeToken.getRawType() != Timestamp.class) return null;

      TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(Date.class);
      return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
    }
  };

  public final TypeAdapter<Date> dateAdapter;

  private SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

  @Override
  public Timestamp read(JsonReader in) throws IOException {
    // A JSON null read by the delegate comes back as null and is passed through; otherwise the
    // instant is copied by milliseconds into a new Timestamp.
    Date date = dateAdapter.read(in);
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public void write(JsonWriter out, Timestamp value) throws IOException {
    // A Timestamp is a java.util.Date, so it is written directly by the date adapter.
    dateAdapter.write(out, value);
  }

}
