// Stand-in for the JSON binder's ConstructorConstructor; gson's constructs the objects.
package com.b.a.b;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;

public final class c {
    private final ConstructorConstructor constructors =
            new ConstructorConstructor(Collections.<Type, InstanceCreator<?>>emptyMap());

    @SuppressWarnings("unchecked")
    public <T> h<T> a(com.b.a.c.a<T> type) {
        final ObjectConstructor<T> constructor = constructors.get((TypeToken<T>) TypeToken.get(type.b()));
        return constructor::construct;
    }
}
