// Stand-in for the GroMore ad SDK's entry point: it takes the start, the user segment and the preload
// requests and reaches no ad network.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public final class GMMediationAdSdk {
    private GMMediationAdSdk() {
    }

    public static void initialize(Context appContext) {
    }

    public static void setUserInfoForSegment(GMConfigUserInfoForSegment info) {
    }

    public static void preload(Activity activity, List<GMPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
    }
}
