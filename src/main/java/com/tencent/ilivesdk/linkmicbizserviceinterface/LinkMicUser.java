/*
 * Represents one linked user by uid, volume and join time. toString shows only the uid, so logs
 * leave out volume and join time.
 */
package com.tencent.ilivesdk.linkmicbizserviceinterface;

public class LinkMicUser {
    public long uid;
    public long volume;
    public long joinTime;

    @Override
    public String toString() {
        return "[LinkMicUser-uid:" + uid + "]";
    }
}
