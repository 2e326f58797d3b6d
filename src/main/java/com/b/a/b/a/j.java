package com.b.a.b.a;

import com.b.a.u;
import com.b.a.x;
import com.b.a.y;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter that reads and writes java.sql.Date as text in the "MMM d, yyyy" pattern.
 */
public final class j extends x {
    public static final y a = new y() {
        @Override
        public <T> x<T> a(com.b.a.f gson, com.b.a.c.a<T> typeToken) {
            return typeToken.a() == Date.class ? (x<T>) new j() : null;
        }
    };
    /**
     * Uses the default locale and time zone, so month names and day boundaries depend on the
     * device. SimpleDateFormat is not thread-safe, so both methods are synchronized.
     */
    private final DateFormat b_3 = new SimpleDateFormat("MMM d, yyyy");

    public synchronized Date a(com.b.a.d.a in) throws IOException {
        Date result;
        if (in.f() == com.b.a.d.b.NULL) {
            in.j();
            result = null;
        } else {
            try {
                // A failed parse is wrapped in u. Parsing starts at the beginning of the text and
                // may ignore trailing characters.
                long millis = this.b_3.parse(in.h()).getTime();
                return new Date(millis);
            } catch (ParseException e) {
                throw new u(e);
            }
        }

        return result;
    }

    @Override
    public void a(com.b.a.d.c out, Object value) throws IOException {
        a(out, (Date) value);
    }

    public synchronized void a(com.b.a.d.c out, Date value) throws IOException {
        out.b(value == null ? null : this.b_3.format(value));
    }

    @Override
    public Object b(com.b.a.d.a in) throws IOException {
        return a(in);
    }
}
