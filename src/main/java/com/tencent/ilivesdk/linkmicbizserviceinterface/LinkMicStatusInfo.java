/*
 * Holds per-user link-mic status keyed by uid, in a map that starts empty. Its toString prints
 * each entry through the value's own toString.
 */
package com.tencent.ilivesdk.linkmicbizserviceinterface;

import java.util.HashMap;
import java.util.Map;

public class LinkMicStatusInfo {
    public Map<Long, LinkMicUserStatus> userStatusMap = new HashMap<Long, LinkMicUserStatus>();


    @Override
    public String toString() {
        return "LinkMicStatusInfoNative{" +
                "userStatusMap=" + userStatusMap +
                '}';
    }
}
