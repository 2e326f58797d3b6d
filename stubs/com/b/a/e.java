// Stand-in for the JSON binder's FieldNamingStrategy: the JSON name of a field.
package com.b.a;

import java.lang.reflect.Field;

public interface e {
    String a(Field field);
}
