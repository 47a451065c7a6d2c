package com.tencent.news.gallery.data;

import com.tencent.news.gallery.app.imp.GalleryAppImpl;

/**
 * The gallery's registry of live media objects: each object registers itself on its path, and is
 * found here again by that path for as long as it is in use.
 */
public class DataManager {
    public final GalleryAppImpl app;

    public DataManager(GalleryAppImpl app) {
        this.app = app;
    }

    /** The object made for the path that is still in use; null when there is none. */
    public MediaObject getMediaObject(MediaPath path) {
        if (path == null) {
            return null;
        }
        return path.getObject();
    }
}
