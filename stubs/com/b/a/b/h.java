// Stand-in for the JSON binder's ObjectConstructor: a() makes a new instance.
package com.b.a.b;

public interface h<T> {
    T a();
}
