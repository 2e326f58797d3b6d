// Stand-in for the JSON binder's JsonSyntaxException: JSON that does not fit the bound type.
package com.b.a;

public final class u extends RuntimeException {
    public u(Throwable cause) {
        super(cause);
    }
}
