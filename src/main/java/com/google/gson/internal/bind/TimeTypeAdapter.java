/*
 * Converts java.sql.Time to and from a JSON string holding a 12-hour clock time, with JSON null
 * mapping to Java null in both directions. FACTORY creates an adapter only when the requested raw
 * type is exactly java.sql.Time.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adapter that reads and writes java.sql.Time as 12-hour text with an AM/PM marker.
 */
public final class TimeTypeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new TimeTypeAdapter() : null;
        }
    };
    /**
     * One formatter is shared by both synchronized methods, because SimpleDateFormat is not
     * thread-safe. The default locale decides the AM/PM text.
     */
    private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public synchronized Time read(JsonReader in) throws IOException {
        Time result;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            result = null;
        } else {
            try {
                // The pattern has no date fields, so the date part comes from the formatter's
                // defaults. Only the time of day carries over.
                Date parsed = this.format.parse(in.nextString());
                // Example: text for half past two in the afternoon parses to 14:30:00 on the
                // formatter's default day. Seconds are kept, and the AM/PM marker decides which
                // half of the day applies.
                return new Time(parsed.getTime());
            } catch (ParseException e) {
                throw new JsonSyntaxException(e);
            }
        }

        return result;
    }

    @Override
    public synchronized void write(JsonWriter out, Time value) throws IOException {
        // The pattern has no millisecond or date field, so both are dropped on write; hh pads
        // hours to two digits, from 01 to 12.
        out.value(value == null ? null : this.format.format(value));
    }
}
