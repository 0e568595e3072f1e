// Stand-in for the GroMore ad SDK's per-network slot options; the options only carry their values.
package com.bytedance.msdk.api.v2.slot;

import android.widget.FrameLayout;

public final class GMAdOptionUtil {
    private GMAdOptionUtil() {
    }

    public static final class Option {
        public FrameLayout.LayoutParams nativeAdLogoParams;

        public Option setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            nativeAdLogoParams = params;
            return this;
        }

        public Option build() {
            return this;
        }
    }

    public static Option getGMAdSlotGDTOption() {
        return new Option();
    }

    public static Option getGMAdSlotBaiduOption() {
        return new Option();
    }

    public static Option getAdmobNativeAdOptions() {
        return new Option();
    }
}
