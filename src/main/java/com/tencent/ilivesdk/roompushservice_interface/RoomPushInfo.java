/*
 * Holds a room's ids, token and URL; strings start empty, not null.
 */
package com.tencent.ilivesdk.roompushservice_interface;

public class RoomPushInfo {
    public long roomId;
    public long anchorId;
    public String token = "";
    public String url = "";
}
