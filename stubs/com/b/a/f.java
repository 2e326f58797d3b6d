// Stand-in for the JSON binder's Gson: a(type) looks up an adapter among its factories (strings,
// numbers, booleans, collections, the app's java.sql.Date and Time adapters j and k, and the app's
// reflective factory i, which names fields by @com.b.a.a.c or else by their own name); a(Object)
// writes an object as JSON, leaving out null fields. Streams, types and constructors are handed on to gson.
package com.b.a;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class f {
    private static final Map<Class<?>, TypeAdapter<?>> SIMPLE = new HashMap<>();

    static {
        SIMPLE.put(String.class, TypeAdapters.STRING);
        SIMPLE.put(Integer.class, TypeAdapters.INTEGER);
        SIMPLE.put(int.class, TypeAdapters.INTEGER);
        SIMPLE.put(Long.class, TypeAdapters.LONG);
        SIMPLE.put(long.class, TypeAdapters.LONG);
        SIMPLE.put(Double.class, TypeAdapters.DOUBLE);
        SIMPLE.put(double.class, TypeAdapters.DOUBLE);
        SIMPLE.put(Boolean.class, TypeAdapters.BOOLEAN);
        SIMPLE.put(boolean.class, TypeAdapters.BOOLEAN);
    }

    private final boolean prettyPrinting;
    private final List<y> factories = new ArrayList<>();
    private final Map<Type, x<?>> adapters = new ConcurrentHashMap<>();

    f(boolean prettyPrinting) {
        this.prettyPrinting = prettyPrinting;
        com.b.a.b.c constructors = new com.b.a.b.c();
        factories.add(new y() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> x<T> a(f gson, com.b.a.c.a<T> type) {
                TypeAdapter<T> simple = (TypeAdapter<T>) SIMPLE.get(type.a());
                return simple == null ? null : new x<T>() {
                    @Override
                    public void a(com.b.a.d.c out, T value) throws IOException {
                        simple.write(out, value);
                    }

                    @Override
                    public T b(com.b.a.d.a in) throws IOException {
                        return simple.read(in);
                    }
                };
            }
        });
        factories.add(com.b.a.b.a.j.a);
        factories.add(com.b.a.b.a.k.a);
        factories.add(new y() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> x<T> a(f gson, com.b.a.c.a<T> type) {
                if (!Collection.class.isAssignableFrom(type.a())) {
                    return null;
                }
                Type elementType = $Gson$Types.getCollectionElementType(type.b(), type.a());
                x<Object> element = (x<Object>) gson.a(com.b.a.c.a.a(elementType));
                com.b.a.b.h<T> constructor = constructors.a(type);
                return new x<T>() {
                    @Override
                    public void a(com.b.a.d.c out, T value) throws IOException {
                        if (value == null) {
                            out.f();
                            return;
                        }
                        out.beginArray();
                        for (Object item : (Collection<?>) value) {
                            element.a(out, item);
                        }
                        out.endArray();
                    }

                    @Override
                    public T b(com.b.a.d.a in) throws IOException {
                        if (in.f() == com.b.a.d.b.NULL) {
                            in.j();
                            return null;
                        }
                        T collection = constructor.a();
                        in.beginArray();
                        while (in.e()) {
                            ((Collection<Object>) collection).add(element.b(in));
                        }
                        in.endArray();
                        return collection;
                    }
                };
            }
        });
        factories.add(new com.b.a.b.a.i(constructors, Field::getName, new com.b.a.b.d()));
    }

    @SuppressWarnings("unchecked")
    public <T> x<T> a(com.b.a.c.a<T> type) {
        x<?> cached = adapters.get(type.b());
        if (cached != null) {
            return (x<T>) cached;
        }
        for (y factory : factories) {
            x<T> adapter = factory.a(this, type);
            if (adapter != null) {
                adapters.put(type.b(), adapter);
                return adapter;
            }
        }
        throw new IllegalArgumentException("No JSON adapter for " + type.b());
    }

    @SuppressWarnings("unchecked")
    public String a(Object value) {
        StringWriter text = new StringWriter();
        com.b.a.d.c writer = new com.b.a.d.c(text);
        writer.setLenient(true);
        writer.setSerializeNulls(false);
        if (prettyPrinting) {
            writer.setIndent("  ");
        }
        try {
            if (value == null) {
                writer.f();
            } else {
                ((x<Object>) a(com.b.a.c.a.a(value.getClass()))).a(writer, value);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return text.toString();
    }
}
