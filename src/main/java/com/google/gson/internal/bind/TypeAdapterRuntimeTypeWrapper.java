/*
 * Writes a field with the adapter for the value it actually holds, while reading always goes
 * through the adapter chosen for the declared type. ReflectiveTypeAdapterFactory wraps each
 * field's adapter in this for writes.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Wraps a delegate for writing. When the declared type is Object, a type variable or a Class, it
 * switches to the adapter for the value's runtime class.
 */
final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
    private final Gson context;
    private final TypeAdapter<T> delegate;
    private final Type type;

    TypeAdapterRuntimeTypeWrapper(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.context = gson;
        this.delegate = delegate;
        this.type = declaredType;
    }

    private Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
        // A null value keeps the declared type.
        if (value != null && (type == Object.class || type instanceof TypeVariable || type instanceof Class)) {
            type = value.getClass();
        }

        return type;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = this.delegate;
        Type runtimeType = this.getRuntimeTypeIfMoreSpecific(this.type, value);
        // Class objects are unique per class, so this identity test holds whenever the value's
        // class equals the declared class, and then no lookup happens.
        if (runtimeType != this.type) {
            // Example: for a field declared Animal holding a Dog, the Dog adapter is looked up. If
            // that adapter is reflective while the Animal adapter is not, the Animal adapter is
            // kept.
            chosen = this.context.getAdapter(TypeToken.get(runtimeType));
            // prefer the declared adapter over a reflective one picked for the runtime type
            if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter && !(this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = this.delegate;
            }
        }

        chosen.write(out, value);
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // Reads always use the declared delegate, since there is no value yet to take a runtime
        // class from.
        return this.delegate.read(in);
    }
}
