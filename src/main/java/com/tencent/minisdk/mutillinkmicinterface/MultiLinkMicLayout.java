package com.tencent.minisdk.mutillinkmicinterface;

import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicRegion;

import java.util.List;

/**
 * The layout of a multi-user link-mic as the stream carries it: the link's id, the canvas size and
 * the users' regions on it (null or empty when nobody is linked).
 */
public class MultiLinkMicLayout {
    public final String multiLinkId;
    public final int width;
    public final int height;
    public final List<MultiLinkMicRegion> regions;

    public MultiLinkMicLayout(String multiLinkId, int width, int height, List<MultiLinkMicRegion> regions) {
        this.multiLinkId = multiLinkId;
        this.width = width;
        this.height = height;
        this.regions = regions;
    }

    /** The same canvas with the same regions in the same order (the link id is not compared). */
    public boolean isSameAs(MultiLinkMicLayout other) {
        if (other == null || width != other.width || height != other.height) {
            return false;
        }
        int size = regions == null ? 0 : regions.size();
        int otherSize = other.regions == null ? 0 : other.regions.size();
        if (size != otherSize) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            MultiLinkMicRegion region = regions.get(i);
            if (region == null ? other.regions.get(i) != null : !region.isSameAs(other.regions.get(i))) {
                return false;
            }
        }
        return true;
    }
}
