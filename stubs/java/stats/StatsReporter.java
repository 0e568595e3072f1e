// Stand-in for the stats SDK: nothing is sent; it keeps the user id it is given.
package stats;

import android.content.Context;

public final class StatsReporter {
    private static String userId;

    private StatsReporter() {
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }
}
