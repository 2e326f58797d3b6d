// Stand-in for the JSON binder's TypeAdapter: a(writer, value) writes a value, b(reader) reads one.
package com.b.a;

import java.io.IOException;

public abstract class x<T> {
    public abstract void a(com.b.a.d.c out, T value) throws IOException;

    public abstract T b(com.b.a.d.a in) throws IOException;
}
