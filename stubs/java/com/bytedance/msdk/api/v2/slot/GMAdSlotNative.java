// Stand-in for the GroMore ad SDK's native ad slot and its builder.
package com.bytedance.msdk.api.v2.slot;

public final class GMAdSlotNative {
    public GMAdOptionUtil.Option baiduOption;
    public GMAdOptionUtil.Option gdtOption;
    public GMAdOptionUtil.Option admobOption;
    public int adStyleType;
    public int width;
    public int height;
    public int adCount;
    public boolean bidNotify;

    public static final class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) {
            slot.baiduOption = option;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.Option option) {
            slot.gdtOption = option;
            return this;
        }

        public Builder setAdmobNativeAdOptions(GMAdOptionUtil.Option option) {
            slot.admobOption = option;
            return this;
        }

        public Builder setAdStyleType(int type) {
            slot.adStyleType = type;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
