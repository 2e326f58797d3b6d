// Stand-in for the support library's AppCompatActivity under its short name: g() gives the action bar.
package android.support.v7.app;

public class b extends AppCompatActivity {
    public ActionBar g() {
        return getSupportActionBar();
    }
}
