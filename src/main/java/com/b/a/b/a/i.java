package com.b.a.b.a;

import com.b.a.u;
import com.b.a.x;
import com.b.a.y;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a reflective adapter from a class's declared fields, for any raw type that is assignable
 * to Object.
 */
public final class i implements y {
    private final com.b.a.b.c a_3;
    private final com.b.a.e b_3;
    private final com.b.a.b.d c;

    public i(com.b.a.b.c constructors, com.b.a.e namingPolicy, com.b.a.b.d exclusions) {
        this.a_3 = constructors;
        this.b_3 = namingPolicy;
        this.c = exclusions;
    }

    /**
     * Binds one field. Whether the field is primitive is worked out once, so reads can skip null
     * values for primitive fields.
     */
    private b a(final com.b.a.f context, final Field field, String name, final com.b.a.c.a<?> fieldType, boolean serialized, boolean deserialized) {
        final boolean isPrimitive = com.b.a.b.i.a(fieldType.a());
        return new b(name, serialized, deserialized) {
            // The field's adapter is looked up once, when the binding is made, not on every read
            // or write.
            final x<?> a = i.this.a(context, field, fieldType);

            @Override
            void a(com.b.a.d.a reader, Object value) throws IOException, IllegalAccessException {
                Object fieldValue = this.a.b(reader);
                // a null read is not stored into a primitive field
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue);
                }
            }

            @Override
            void a(com.b.a.d.c writer, Object value) throws IOException, IllegalAccessException {
                Object fieldValue = field.get(value);
                (new l(context, this.a, fieldType.b())).a(writer, fieldValue);
            }

            @Override
            public boolean a(Object value) throws IOException, IllegalAccessException {
                // A field is written only if it is marked for serialization and does not hold the
                // object itself, so a direct self-reference does not recurse.
                return this.h && field.get(value) != value;
            }
        };
    }

    /**
     * An adapter named by annotation b wins. If d.a gives null, the context's adapter for the
     * field type is used instead.
     */
    private x<?> a(com.b.a.f gson, Field field, com.b.a.c.a<?> fieldType) {
        com.b.a.a.b annotation = field.getAnnotation(com.b.a.a.b.class);
        x adapter;
        if (annotation != null) {
            adapter = com.b.a.b.a.d.a(this.a_3, gson, fieldType, annotation);
            if (adapter != null) {
                return adapter;
            }
        }

        adapter = gson.a(fieldType);
        return adapter;
    }

    /**
     * Annotation c gives the JSON name verbatim and bypasses the naming policy.
     */
    static String a(com.b.a.e namingPolicy, Field field) {
        com.b.a.a.c annotation = field.getAnnotation(com.b.a.a.c.class);
        return annotation == null ? namingPolicy.a(field) : annotation.a();
    }

    private String a(Field field) {
        return a(this.b_3, field);
    }

    /**
     * Collects fields from raw up the superclass chain, stopping before Object; interfaces get
     * none. LinkedHashMap keeps declaration order, subclass fields first, and that is the write
     * order.
     */
    private Map<String, b> a(com.b.a.f context, com.b.a.c.a<?> typeToken, Class<?> raw) {
        Map<String, b> result = new LinkedHashMap<>();
        if (raw.isInterface()) {
            return result;
        } else {

            Type originalType = typeToken.b();
            for (; raw != Object.class; raw = typeToken.a()) {
                Field[] fields = raw.getDeclaredFields();
                int count = fields.length;

                for (int index = 0; index < count; ++index) {
                    Field field = fields[index];
                    boolean serialize = this.a(field, true);
                    boolean deserialize = this.a(field, false);
                    if (serialize || deserialize) {
                        field.setAccessible(true);
                        // Resolves type variables against the current type, so a field declared as
                        // T in a generic superclass gets the concrete argument.
                        Type fieldType = com.b.a.b.b.a(typeToken.b(), raw, field.getGenericType());
                        b boundField = this.a(context, field, this.a(field), com.b.a.c.a.a(fieldType), serialize, deserialize);
                        // Two fields with one JSON name fail here, including a subclass field that
                        // shadows an inherited one, rather than one silently replacing the other.
                        b previous = result.put(boundField.g, boundField);
                        if (previous != null) {
                            throw new IllegalArgumentException(originalType + " declares multiple JSON fields named " + previous.g);
                        }
                    }
                }

                // The next type is the generic superclass, resolved against the current type. The
                // loop header then takes its raw class.
                typeToken = com.b.a.c.a.a(com.b.a.b.b.a(typeToken.b(), raw, raw.getGenericSuperclass()));
            }

            return result;
        }
    }

    static boolean a(Field field, boolean serialize, com.b.a.b.d exclusions) {
        return !exclusions.a(field.getType(), serialize) && !exclusions.a(field, serialize);
    }

    @Override
    public <T> x<T> a(com.b.a.f gson, com.b.a.c.a<T> type) {
        Class<? super T> raw = type.a();
        // Primitive classes are not assignable to Object, so they get null and are left to other
        // factories.
        if (Object.class.isAssignableFrom(raw)) {
            com.b.a.b.h constructor = this.a_3.a(type);
            return new a<T>(constructor, this.a(gson, type, raw));
        }

        return null;
    }

    public boolean a(Field field, boolean serialize) {
        return a(field, serialize, this.c);
    }

    abstract static class b {
        final String g;
        final boolean h;
        final boolean i_3;

        protected b(String name, boolean serialized, boolean deserialized) {
            this.g = name;
            this.h = serialized;
            this.i_3 = deserialized;
        }

        abstract void a(com.b.a.d.a reader, Object target) throws IOException, IllegalAccessException;

        abstract void a(com.b.a.d.c writer, Object source) throws IOException, IllegalAccessException;

        abstract boolean a(Object value) throws IOException, IllegalAccessException;
    }

    public static final class a<T> extends x<T> {
        private final com.b.a.b.h<T> a;
        private final Map<String, b> b_3;

        private a(com.b.a.b.h<T> constructor, Map<String, b> boundFields) {
            this.a = constructor;
            this.b_3 = boundFields;
        }

        @Override
        public void a(com.b.a.d.c out, T value) throws IOException {
            // A null value is written with f(), and no object is opened.
            if (value == null) {
                out.f();
            } else {
                out.d();

                try {
                    Iterator<b> iterator = this.b_3.values().iterator();
                    while (iterator.hasNext()) {
                        b boundField = iterator.next();
                        if (boundField.a(value)) {
                            out.a(boundField.g);
                            boundField.a(out, value);
                        }
                    }
                } catch (IllegalAccessException e) {
                    // Not expected: every bound field was made accessible when it was collected.
                    throw new AssertionError();
                }

                out.e();
            }
        }

        @Override
        public T b(com.b.a.d.a in) throws IOException {
            Object object;
            // A JSON null is consumed and gives null without calling the constructor.
            if (in.f() == com.b.a.d.b.NULL) {
                in.j();
                object = null;
            } else {
                object = this.a.a();

                try {
                    in.c();

                    while (in.e()) {
                        String name = in.g();
                        b boundField = this.b_3.get(name);
                        // Unknown names, and fields excluded from deserialization, are skipped
                        // along with their values.
                        if (boundField != null && boundField.i_3) {
                            boundField.a(in, object);
                        } else {
                            in.n();
                        }
                    }
                } catch (IllegalStateException e) {
                    // Structural errors from the reader surface as u.
                    throw new u(e);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }

                in.d();
            }

            return (T) object;
        }
    }
}
