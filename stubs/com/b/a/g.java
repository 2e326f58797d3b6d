// Stand-in for the JSON binder's GsonBuilder: a() turns on pretty printing, b() builds the binder.
package com.b.a;

public final class g {
    private boolean prettyPrinting;

    public g a() {
        prettyPrinting = true;
        return this;
    }

    public f b() {
        return new f(prettyPrinting);
    }
}
