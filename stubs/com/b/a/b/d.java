// Stand-in for the JSON binder's Excluder with its defaults (static and transient fields,
// anonymous and local classes are left out); gson's Excluder decides.
package com.b.a.b;

import com.google.gson.internal.Excluder;

import java.lang.reflect.Field;

public final class d {
    public boolean a(Class<?> type, boolean serialize) {
        return Excluder.DEFAULT.excludeClass(type, serialize);
    }

    public boolean a(Field field, boolean serialize) {
        return Excluder.DEFAULT.excludeField(field, serialize);
    }
}
