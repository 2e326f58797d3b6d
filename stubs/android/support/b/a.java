// Stand-in for the multidex helper (MultiDex) under its short name. This runtime loads every class
// from one place, so installing has nothing to do.
package android.support.b;

import android.content.Context;

public final class a {
    private a() {
    }

    public static void a(Context context) {
    }
}
