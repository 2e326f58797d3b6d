// Stand-in for the JSON binder's JsonReader under its short names; gson's JsonReader reads.
package com.b.a.d;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

public class a extends JsonReader {
    public a(Reader in) {
        super(in);
    }

    public b f() throws IOException {
        return b.valueOf(peek().name());
    }

    public void j() throws IOException {
        nextNull();
    }

    public String h() throws IOException {
        return nextString();
    }

    public void c() throws IOException {
        beginObject();
    }

    public boolean e() throws IOException {
        return hasNext();
    }

    public String g() throws IOException {
        return nextName();
    }

    public void n() throws IOException {
        skipValue();
    }

    public void d() throws IOException {
        endObject();
    }
}
