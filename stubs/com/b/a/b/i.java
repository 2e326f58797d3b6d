// Stand-in for the JSON binder's Primitives; gson answers.
package com.b.a.b;

import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;

public final class i {
    private i() {
    }

    /** Whether the type is a primitive such as int.class. */
    public static boolean a(Type type) {
        return Primitives.isPrimitive(type);
    }
}
