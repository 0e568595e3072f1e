// Stand-in for the Reyun tracking SDK: nothing is sent. After init it answers the attribution query
// on the main looper with requestId 200 and {"info":{"result":R}}, R being the system property
// reyun.attribution ("organic" unless set), so both the organic and the attributed start can be run.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

public final class Tracking {
    public interface IAttributionQueryListener {
        void onComplete(int requestId, String result);
    }

    private static IAttributionQueryListener listener;

    private Tracking() {
    }

    public static void setAttributionQueryListener(IAttributionQueryListener l) {
        listener = l;
    }

    public static void initWithKeyAndChannelId(Context context, InitParameters parameters) {
        JsonObject info = new JsonObject();
        info.addProperty("result", System.getProperty("reyun.attribution", "organic"));
        JsonObject answer = new JsonObject();
        answer.add("info", info);
        IAttributionQueryListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onComplete(200, answer.toString()));
    }

    public static void setLoginSuccessBusiness(String id) {
    }

    public static void exitSdk() {
        listener = null;
    }
}
