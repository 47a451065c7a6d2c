package com.tencent.news.gallery.data;

import com.tencent.news.gallery.app.imp.GalleryAppImpl;
import com.tencent.news.gallery.app.imp.GalleryProxy;

/**
 * A root of the gallery's paths: the DataManager hands it every path that starts with its prefix
 * ("local", "selection", ...) and it makes the set or item the path names. A source watches what
 * it reads from while it is registered.
 */
public abstract class MediaSource {
    public final String prefix;
    public GalleryAppImpl proxy;
    public GalleryProxy galleryProxy;

    public MediaSource(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    /** The set or item the path names; null when the path names none. */
    public MediaObject createMediaItem(MediaPath path) {
        return getSubMediaSet(path);
    }

    /** The set the path names; null when the path names none. */
    public MediaObject getSubMediaSet(MediaPath path) {
        return null;
    }

    /** The gallery came to the foreground. */
    public void register() {
    }

    /** The gallery went to the background. */
    public void unregister() {
    }
}
