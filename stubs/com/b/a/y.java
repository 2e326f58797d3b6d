// Stand-in for the JSON binder's TypeAdapterFactory: gives an adapter for the type, or null.
package com.b.a;

public interface y {
    <T> x<T> a(f gson, com.b.a.c.a<T> type);
}
