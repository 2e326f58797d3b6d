// Stand-in for the support library's LinearLayoutManager. RecyclerView here is a framework
// ListView, whose rows always run top to bottom, the only layout the app asks for.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * All arguments are ignored, unlike the real manager, which honours orientation and
     * reverseLayout.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
