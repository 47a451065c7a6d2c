package com.tencent.news.gallery.data;

/**
 * Base of the gallery's items and sets: the path that keys it and a version that changes whenever
 * its content does. A new object registers itself on its path.
 */
public abstract class MediaObject {
    public static final int MEDIA_TYPE_IMAGE = 2;
    public static final int MEDIA_TYPE_VIDEO = 4;

    private static long versionSerial = 0;

    public MediaPath path;
    public long version;

    public MediaObject(MediaPath path, long version) {
        if (path != null) {
            path.setObject(this);
        }
        this.path = path;
        this.version = version;
    }

    /** A version number not handed out before. */
    public static synchronized long nextVersion() {
        return ++versionSerial;
    }

    public MediaPath getPath() {
        return path;
    }

    public long getDataVersion() {
        return version;
    }
}
