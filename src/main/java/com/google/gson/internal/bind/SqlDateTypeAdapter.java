/*
 * Converts java.sql.Date to and from a JSON string in one fixed month-day-year text form. Its
 * FACTORY hands out a fresh adapter only for that exact class, and JSON null maps to Java null in
 * both directions.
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
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter that reads and writes java.sql.Date as text in the "MMM d, yyyy" pattern.
 */
public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Exact class match: subclasses of java.sql.Date, and java.util.Date itself, get null
            // here and are left to other factories.
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    };
    /**
     * Uses the default locale and time zone, so month names and day boundaries depend on the
     * device. SimpleDateFormat is not thread-safe, so both methods are synchronized.
     */
    private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public synchronized Date read(JsonReader in) throws IOException {
        Date result;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            result = null;
        } else {
            try {
                // A failed parse is wrapped in JsonSyntaxException. Parsing starts at the beginning
                // of the text and may ignore trailing characters.
                long millis = this.format.parse(in.nextString()).getTime();
                // The pattern has no time fields, so the parsed instant is the start of the parsed
                // day in the default time zone.
                return new Date(millis);
            } catch (ParseException e) {
                throw new JsonSyntaxException(e);
            }
        }

        return result;
    }

    @Override
    public synchronized void write(JsonWriter out, Date value) throws IOException {
        // Only month, day and year are written, so the time of day in the value is lost on a round
        // trip; a null value becomes JSON null.
        out.value(value == null ? null : this.format.format(value));
    }
}
