// Stand-in for the JSON binder's TypeToken; gson's TypeToken does the work.
package com.b.a.c;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class a<T> {
    private final TypeToken<T> token;

    private a(TypeToken<T> token) {
        this.token = token;
    }

    /** The raw class. */
    public Class<? super T> a() {
        return token.getRawType();
    }

    /** The full type. */
    public Type b() {
        return token.getType();
    }

    public static a<?> a(Type type) {
        return new a<>(TypeToken.get(type));
    }
}
