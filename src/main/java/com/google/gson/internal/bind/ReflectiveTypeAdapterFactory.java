/*
 * Turns an object into a JSON object and back by reflecting on its fields. create() gets an
 * instance factory for the type. It then walks the class and its superclasses once, binding each
 * included field to its JSON name and to the adapter for its resolved type. The resulting
 * name-to-field map is shared by every later read and write of that type. Writing follows map
 * order and asks each bound field whether to emit itself. Reading builds an empty instance first,
 * then routes each JSON name to its bound field or skips it.
 */
package com.google.gson.internal.bind;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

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
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final FieldNamingStrategy fieldNamingPolicy;
    /**
     * Decides, per field and per direction, whether the field is bound at all; see includeField.
     */
    private final Excluder excluder;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructors, FieldNamingStrategy namingPolicy, Excluder exclusions) {
        this.constructorConstructor = constructors;
        this.fieldNamingPolicy = namingPolicy;
        this.excluder = exclusions;
    }

    /**
     * Binds one field. Whether the field is primitive is worked out once, so reads can skip null
     * values for primitive fields.
     */
    private BoundField createBoundField(final Gson context, final Field field, String name, final TypeToken<?> fieldType, boolean serialized, boolean deserialized) {
        final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());
        return new BoundField(name, serialized, deserialized) {
            // The field's adapter is looked up once, when the binding is made, not on every read
            // or write.
            final TypeAdapter<?> typeAdapter = getFieldAdapter(context, field, fieldType);

            @Override
            void read(JsonReader reader, Object value) throws IOException, IllegalAccessException {
                // The adapter consumes the value even when it is then dropped, so the reader
                // always moves on to the next name.
                Object fieldValue = this.typeAdapter.read(reader);
                // a null read is not stored into a primitive field
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue);
                }
            }

            @Override
            void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
                // For a field holding another object, the wrapper built next may pick an adapter
                // by that object's runtime class rather than by the declared type.
                Object fieldValue = field.get(value);
                (new TypeAdapterRuntimeTypeWrapper(context, this.typeAdapter, fieldType.getType())).write(writer, fieldValue);
            }

            @Override
            public boolean writeField(Object value) throws IOException, IllegalAccessException {
                // A field is written only if it is marked for serialization and does not hold the
                // object itself, so a direct self-reference does not recurse.
                return this.serialized && field.get(value) != value;
            }
        };
    }

    /**
     * An adapter named by @JsonAdapter wins. If the annotation factory gives null, the context's
     * adapter for the field type is used instead.
     */
    private TypeAdapter<?> getFieldAdapter(Gson gson, Field field, TypeToken<?> fieldType) {
        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        TypeAdapter adapter;
        if (annotation != null) {
            adapter = JsonAdapterAnnotationTypeAdapterFactory.getTypeAdapter(this.constructorConstructor, gson, fieldType, annotation);
            if (adapter != null) {
                return adapter;
            }
        }

        adapter = gson.getAdapter(fieldType);
        return adapter;
    }

    /**
     * The name that @SerializedName gives is taken verbatim and bypasses the naming policy.
     */
    static String getFieldName(FieldNamingStrategy namingPolicy, Field field) {
        SerializedName annotation = field.getAnnotation(SerializedName.class);
        return annotation == null ? namingPolicy.translateName(field) : annotation.value();
    }

    private String getFieldName(Field field) {
        return getFieldName(this.fieldNamingPolicy, field);
    }

    /**
     * Collects fields from raw up the superclass chain, stopping before Object; interfaces get
     * none. LinkedHashMap keeps declaration order, subclass fields first, and that is the write
     * order.
     */
    private Map<String, BoundField> getBoundFields(Gson context, TypeToken<?> typeToken, Class<?> raw) {
        Map<String, BoundField> result = new LinkedHashMap<>();
        // An interface has no instance fields to bind, so its adapter writes {} for any value and
        // skips every name on read.
        if (raw.isInterface()) {
            return result;
        } else {

            // Kept before the loop reassigns typeToken, so the duplicate-name error names the type
            // that was asked for, not the superclass being walked.
            Type originalType = typeToken.getType();
            // Example: for class B extends A<String>, where A<T> declares T item, the first pass
            // binds B's fields. typeToken then becomes A<String> and raw becomes A, so item
            // resolves to String. The next superclass is Object, and the loop stops.
            for (; raw != Object.class; raw = typeToken.getRawType()) {
                Field[] fields = raw.getDeclaredFields();
                int count = fields.length;

                for (int index = 0; index < count; ++index) {
                    Field field = fields[index];
                    // Exclusion is asked for each direction separately, so a field can be bound
                    // for writing only or for reading only. The two flags later gate writeField
                    // and Adapter.read.
                    boolean serialize = this.includeField(field, true);
                    boolean deserialize = this.includeField(field, false);
                    if (serialize || deserialize) {
                        // Without this, get and set on private fields would throw
                        // IllegalAccessException.
                        field.setAccessible(true);
                        // Resolves type variables against the current type, so a field declared as
                        // T in a generic superclass gets the concrete argument.
                        Type fieldType = $Gson$Types.resolve(typeToken.getType(), raw, field.getGenericType());
                        // The JSON name comes from @SerializedName or from the naming policy, so a
                        // collision can also come from a policy that maps two Java names to one
                        // string.
                        BoundField boundField = this.createBoundField(context, field, this.getFieldName(field), TypeToken.get(fieldType), serialize, deserialize);
                        // Two fields with one JSON name fail here, including a subclass field that
                        // shadows an inherited one, rather than one silently replacing the other.
                        BoundField previous = result.put(boundField.name, boundField);
                        if (previous != null) {
                            throw new IllegalArgumentException(originalType + " declares multiple JSON fields named " + previous.name);
                        }
                    }
                }

                // The next type is the generic superclass, resolved against the current type. The
                // loop header then takes its raw class.
                typeToken = TypeToken.get($Gson$Types.resolve(typeToken.getType(), raw, raw.getGenericSuperclass()));
            }

            return result;
        }
    }

    /**
     * A field is included for a direction only if neither its declared class nor the field itself
     * is excluded for that direction; the class check runs first and short-circuits.
     */
    static boolean includeField(Field field, boolean serialize, Excluder exclusions) {
        return !exclusions.excludeClass(field.getType(), serialize) && !exclusions.excludeField(field, serialize);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        // Primitive classes are not assignable to Object, so they get null and are left to other
        // factories.
        if (Object.class.isAssignableFrom(raw)) {
            // Obtained once here; every read of this type calls it to get a fresh instance.
            ObjectConstructor constructor = this.constructorConstructor.get(type);
            // Fields are bound eagerly, so a duplicate-name error is thrown when the adapter is
            // first requested, not on first use.
            return new Adapter<T>(constructor, this.getBoundFields(gson, type, raw));
        }

        return null;
    }

    public boolean includeField(Field field, boolean serialize) {
        return includeField(field, serialize, this.excluder);
    }

    /**
     * One JSON property of the adapted type. The name is its key in Adapter's map; serialized is
     * checked by writeField and deserialized by Adapter.read.
     */
    abstract static class BoundField {
        final String name;
        final boolean serialized;
        final boolean deserialized;

        protected BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        abstract void read(JsonReader reader, Object target) throws IOException, IllegalAccessException;

        abstract void write(JsonWriter writer, Object source) throws IOException, IllegalAccessException;

        /**
         * Called before the name is emitted, so a false result leaves out both the name and the
         * value.
         */
        abstract boolean writeField(Object value) throws IOException, IllegalAccessException;
    }

    /**
     * Public so the runtime-type wrapper can tell a reflective adapter from a registered one with
     * instanceof.
     */
    public static final class Adapter<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> boundFields;

        private Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            // A null value is written with nullValue(), and no object is opened.
            if (value == null) {
                out.nullValue();
            } else {
                out.beginObject();

                try {
                    Iterator<BoundField> iterator = this.boundFields.values().iterator();
                    while (iterator.hasNext()) {
                        BoundField boundField = iterator.next();
                        if (boundField.writeField(value)) {
                            out.name(boundField.name);
                            boundField.write(out, value);
                        }
                    }
                } catch (IllegalAccessException e) {
                    // Not expected: every bound field was made accessible when it was collected.
                    throw new AssertionError();
                }

                out.endObject();
            }
        }

        @Override
        public T read(JsonReader in) throws IOException {
            Object object;
            // A JSON null is consumed and gives null without calling the constructor.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                object = null;
            } else {
                // The instance is made before beginObject, so properties the JSON leaves out keep
                // whatever the constructed instance holds.
                object = this.constructor.construct();

                try {
                    in.beginObject();

                    while (in.hasNext()) {
                        // If a name repeats in the JSON, each occurrence is read and set in turn,
                        // so the last value wins.
                        String name = in.nextName();
                        BoundField boundField = this.boundFields.get(name);
                        // Unknown names, and fields excluded from deserialization, are skipped
                        // along with their values.
                        if (boundField != null && boundField.deserialized) {
                            boundField.read(in, object);
                        } else {
                            // skipValue consumes a whole nested value, so an unknown property
                            // holding an object or array is passed over in one step.
                            in.skipValue();
                        }
                    }
                } catch (IllegalStateException e) {
                    // Structural errors from the reader surface as JsonSyntaxException.
                    throw new JsonSyntaxException(e);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }

                // Consumes the closing brace, leaving the reader just after this object for the
                // caller.
                in.endObject();
            }

            // Unchecked cast: the instance factory came from the same type token, so the instance
            // is of type T; a JSON null returns null.
            return (T) object;
        }
    }
}
