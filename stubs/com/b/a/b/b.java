// Stand-in for the JSON binder's type resolution ($Gson$Types); gson resolves.
package com.b.a.b;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class b {
    private b() {
    }

    /** Resolves toResolve, as seen from the class raw of the type context. */
    public static Type a(Type context, Class<?> raw, Type toResolve) {
        return $Gson$Types.resolve(context, raw, toResolve);
    }
}
