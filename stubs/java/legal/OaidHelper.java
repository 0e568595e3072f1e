// Stand-in for the device's OAID service: the device answers no OAID (an empty string), so the app
// falls back to the Android ID.
package legal;

import android.content.Context;

public final class OaidHelper {
    public interface Callback {
        void onOaid(String oaid);
    }

    private final Callback callback;

    public OaidHelper(Callback callback, Context context) {
        this.callback = callback;
    }

    public void fetch() {
        callback.onOaid("");
    }
}
