// Stand-in for the support library's AppCompatActivity: the framework Activity with its action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    /**
     * This never returns null, unlike AppCompatActivity, which gives null when the activity has no
     * action bar.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
