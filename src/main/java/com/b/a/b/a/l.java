package com.b.a.b.a;

import com.b.a.x;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Wraps a delegate for writing. When the declared type is Object, a type variable or a Class, it
 * switches to the adapter for the value's runtime class.
 */
final class l<T> extends x<T> {
    private final com.b.a.f a_3;
    private final x<T> b;
    private final Type c;

    l(com.b.a.f gson, x<T> delegate, Type declaredType) {
        this.a_3 = gson;
        this.b = delegate;
        this.c = declaredType;
    }

    private Type a(Type type, Object value) {
        // A null value keeps the declared type.
        if (value != null && (type == Object.class || type instanceof TypeVariable || type instanceof Class)) {
            type = value.getClass();
        }

        return type;
    }

    @Override
    public void a(com.b.a.d.c out, T value) throws IOException {
        x chosen = this.b;
        Type runtimeType = this.a(this.c, value);
        if (runtimeType != this.c) {
            chosen = this.a_3.a(com.b.a.c.a.a(runtimeType));
            // prefer the declared adapter over a reflective one picked for the runtime type
            if (chosen instanceof i.a && !(this.b instanceof i.a)) {
                chosen = this.b;
            }
        }

        chosen.a(out, value);
    }

    @Override
    public T b(com.b.a.d.a in) throws IOException {
        // Reads always use the declared delegate, since there is no value yet to take a runtime
        // class from.
        return this.b.b(in);
    }
}
