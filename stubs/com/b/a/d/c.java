// Stand-in for the JSON binder's JsonWriter under its short names; gson's JsonWriter writes.
package com.b.a.d;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

public class c extends JsonWriter {
    public c(Writer out) {
        super(out);
    }

    public void f() throws IOException {
        nullValue();
    }

    public void d() throws IOException {
        beginObject();
    }

    public void a(String name) throws IOException {
        name(name);
    }

    public void e() throws IOException {
        endObject();
    }

    public void b(String value) throws IOException {
        value(value);
    }
}
