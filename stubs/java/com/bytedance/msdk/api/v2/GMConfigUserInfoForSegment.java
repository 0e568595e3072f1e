// Stand-in for the GroMore ad SDK's user segment (channel and user id).
package com.bytedance.msdk.api.v2;

public final class GMConfigUserInfoForSegment {
    private String channel;
    private String userId;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
