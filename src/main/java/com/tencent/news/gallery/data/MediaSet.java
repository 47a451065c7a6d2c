package com.tencent.news.gallery.data;

import com.tencent.news.gallery.app.imp.GalleryAppImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A set of the gallery's items (an album), possibly made of sub sets. Its data version changes
 * whenever its content does; listeners hear of a change.
 */
public abstract class MediaSet extends MediaObject {

    /** Told when the content of a set has changed and should be read again. */
    public interface ContentListener {
        void onContentDirty();
    }

    public GalleryAppImpl galleryProxy;
    public MediaPath rootPath;
    public long dataVersion;
    private final Set<ContentListener> listeners =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<ContentListener, Boolean>()));

    public MediaSet(MediaPath path, long version) {
        super(path, version);
        this.rootPath = path;
        this.dataVersion = version;
    }

    /** The set's title; null until one is set. */
    public String title;

    /** The set's name; by default its title. */
    public String getName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The number of items of this set itself; a set of sub sets only has none. */
    public int getItemCount() {
        return 0;
    }

    /** Up to count items of this set, from start; a set of sub sets only has none. */
    public ArrayList<MediaItem> getMediaItems(int start, int count) {
        return new ArrayList<>();
    }

    /** Reads the content again when it changed; returns the data version after it. */
    public long reload() {
        return dataVersion;
    }

    /** The set is no longer shown: what it read may be dropped. */
    public void onUnload() {
    }

    /** The prefix of the paths of the set's items; empty when they have none of their own. */
    public String getPathPrefix() {
        return "";
    }

    public int getSubMediaSetCount() {
        return 0;
    }

    public MediaSet getSubMediaSet(int index) {
        return null;
    }

    /** The items of this set and of all its sub sets. */
    public int getTotalCount() {
        int total = getItemCount();
        for (int i = 0, n = getSubMediaSetCount(); i < n; i++) {
            MediaSet subSet = getSubMediaSet(i);
            if (subSet != null) {
                total += subSet.getTotalCount();
            }
        }
        return total;
    }

    @Override
    public long getDataVersion() {
        return dataVersion;
    }

    public void addContentListener(ContentListener listener) {
        listeners.add(listener);
    }

    public void removeContentListener(ContentListener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener that the content changed. */
    public void notifyContentChanged() {
        ContentListener[] copy;
        synchronized (listeners) {
            copy = listeners.toArray(new ContentListener[0]);
        }
        for (ContentListener listener : copy) {
            listener.onContentDirty();
        }
    }

    /** Called when the media store reports a change of the set's content. */
    public void onContentChanged() {
        notifyContentChanged();
    }
}
