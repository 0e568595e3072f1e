// Stand-in for the GroMore ad SDK's entry point: keeps the user segment and the preload requests
// it is given; no ad network is reached.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
    private static Context context;
    private static GMConfigUserInfoForSegment userInfo;
    private static final List<GMPreloadRequestInfo> preloads = new ArrayList<>();

    private GMMediationAdSdk() {
    }

    public static Context getContext() {
        return context;
    }

    public static void initialize(Context appContext) {
        context = appContext;
    }

    public static void setUserInfoForSegment(GMConfigUserInfoForSegment info) {
        userInfo = info;
    }

    public static GMConfigUserInfoForSegment getUserInfoForSegment() {
        return userInfo;
    }

    public static void preload(Activity activity, List<GMPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
        preloads.addAll(requests);
    }

    public static List<GMPreloadRequestInfo> getPreloadRequests() {
        return preloads;
    }
}
