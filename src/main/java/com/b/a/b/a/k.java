package com.b.a.b.a;

import com.b.a.u;
import com.b.a.x;
import com.b.a.y;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adapter that reads and writes java.sql.Time as 12-hour text with an AM/PM marker.
 */
public final class k extends x {
    public static final y a = new y() {
        @Override
        public <T> x<T> a(com.b.a.f gson, com.b.a.c.a<T> typeToken) {
            return typeToken.a() == Time.class ? (x<T>) new k() : null;
        }
    };
    /**
     * One formatter is shared by both synchronized methods, because SimpleDateFormat is not
     * thread-safe. The default locale decides the AM/PM text.
     */
    private final DateFormat b_3 = new SimpleDateFormat("hh:mm:ss a");

    public synchronized Time a(com.b.a.d.a in) throws IOException {
        Time result;
        if (in.f() == com.b.a.d.b.NULL) {
            in.j();
            result = null;
        } else {
            try {
                // The pattern has no date fields, so the date part comes from the formatter's
                // defaults. Only the time of day carries over.
                Date parsed = this.b_3.parse(in.h());
                return new Time(parsed.getTime());
            } catch (ParseException e) {
                throw new u(e);
            }
        }

        return result;
    }

    @Override
    public void a(com.b.a.d.c out, Object value) throws IOException {
        a(out, (Time) value);
    }

    public synchronized void a(com.b.a.d.c out, Time value) throws IOException {
        out.b(value == null ? null : this.b_3.format(value));
    }

    @Override
    public Object b(com.b.a.d.a in) throws IOException {
        return a(in);
    }
}
