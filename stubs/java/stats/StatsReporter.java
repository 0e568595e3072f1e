// Stand-in for the stats SDK: nothing is sent.
package stats;

import android.content.Context;

public final class StatsReporter {
    private StatsReporter() {
    }

    public static void setUserId(Context context, String id) {
    }
}
