package com.tencent.news.gallery.ui;

import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.data.MediaObject;
import com.tencent.news.gallery.data.MediaPath;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The pictures a preview shows, in order: each one is a path "/previewuri/<type>/<id>", and the
 * address of the picture is kept under its id. The item of a path is made on first use.
 */
public class UriSelectionManager {
    public final GalleryProxy galleryProxy;
    private final HashMap<String, String> urls = new HashMap<>();
    private final ArrayList<MediaPath> paths = new ArrayList<>();

    public UriSelectionManager(GalleryProxy proxy) {
        this.galleryProxy = proxy;
    }

    /** Keeps the picture's address under its id. */
    public synchronized void putUri(String id, String url) {
        urls.put(id, url);
    }

    public void put(String id, String url) {
        putUri(id, url);
    }

    public synchronized String getUrl(String id) {
        return urls.get(id);
    }

    public synchronized void addPath(MediaPath path) {
        paths.add(path);
    }

    /** Puts the path at the index in place of the one there (appends at the end). */
    public synchronized void replacePath(int index, MediaPath path) {
        if (index < 0 || index > paths.size()) {
            return;
        }
        if (index == paths.size()) {
            paths.add(path);
        } else {
            paths.set(index, path);
        }
    }

    public void setPath(int index, MediaPath path) {
        replacePath(index, path);
    }

    /** The path at the index; null out of range. */
    public synchronized MediaPath getPath(int index) {
        return index >= 0 && index < paths.size() ? paths.get(index) : null;
    }

    public MediaPath getPathAt(int index) {
        return getPath(index);
    }

    public MediaPath getSelectedPath(int index) {
        return getPath(index);
    }

    public synchronized int getCount() {
        return paths.size();
    }

    public int getSelectedCount() {
        return getCount();
    }

    /**
     * The item of the path: the one made for it already, or a new one over the address kept under
     * its id (the data manager's "previewuri" source makes it). Null when the path names no kept
     * address.
     */
    public MediaObject getMediaObject(MediaPath path) {
        return galleryProxy.getDataManager().getMediaObject(path);
    }

    public MediaObject getItem(MediaPath path) {
        return getMediaObject(path);
    }

    public MediaObject getMediaItem(MediaPath path) {
        return getMediaObject(path);
    }

    /** Forgets every path and address. */
    public synchronized void clear() {
        paths.clear();
        urls.clear();
    }

    public void clearSelection() {
        clear();
    }

    public void reset() {
        clear();
    }
}
