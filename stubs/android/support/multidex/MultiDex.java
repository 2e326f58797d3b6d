// Stand-in for the multidex helper. This runtime loads every class from one place, so installing
// has nothing to do.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
