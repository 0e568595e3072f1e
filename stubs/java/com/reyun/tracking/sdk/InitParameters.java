// Stand-in for the Reyun tracking SDK's start parameters.
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
    public String oid;
    public String oaid;
}
