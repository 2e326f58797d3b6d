// Stand-in for the multidex Application (MultiDexApplication) under its short name: installs
// multidex when the base context is attached.
package android.support.b;

import android.app.Application;
import android.content.Context;

public class b extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a.a(this);
    }
}
