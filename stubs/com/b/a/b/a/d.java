// Stand-in for the JSON binder's JsonAdapter annotation factory: makes the adapter that the
// field's @b names, or asks the factory it names.
package com.b.a.b.a;

import com.b.a.x;
import com.b.a.y;

public final class d {
    private d() {
    }

    public static x<?> a(com.b.a.b.c constructors, com.b.a.f gson, com.b.a.c.a<?> fieldType, com.b.a.a.b annotation) {
        Object named = constructors.a(com.b.a.c.a.a(annotation.a())).a();
        if (named instanceof y) {
            return ((y) named).a(gson, fieldType);
        }
        return (x<?>) named;
    }
}
