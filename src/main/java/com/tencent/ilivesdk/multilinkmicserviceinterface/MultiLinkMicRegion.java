package com.tencent.ilivesdk.multilinkmicserviceinterface;

/**
 * One region of a multi-user link-mic layout: where on the canvas a user's picture is drawn.
 */
public class MultiLinkMicRegion {
    public int x;
    public int y;
    public int width;
    public int height;
    public MultiLinkMicUser user;

    /** Same place and size, and the same user (by uid). */
    public boolean isSameAs(MultiLinkMicRegion other) {
        if (other == null) {
            return false;
        }
        long uid = user == null ? 0 : user.uid;
        long otherUid = other.user == null ? 0 : other.user.uid;
        return x == other.x && y == other.y && width == other.width && height == other.height && uid == otherUid;
    }
}
