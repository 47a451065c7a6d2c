package com.tencent.news.gallery.data;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.news.gallery.app.imp.GalleryAppImpl;

/**
 * Watches one media store table for a set: a change marks the set dirty (it starts dirty, so the
 * first read loads) and tells the set.
 */
public class MediaChangeObserver extends ContentObserver {
    private final MediaSet mediaSet;
    private volatile boolean dirty = true;

    public MediaChangeObserver(MediaSet set, Uri uri, GalleryAppImpl app) {
        super(new Handler(Looper.getMainLooper()));
        this.mediaSet = set;
        // The data manager registers it, and stops watching while the gallery is paused.
        app.getDataManager().watch(this, uri);
    }

    /** Whether the table changed since the last call; clears the mark. */
    public synchronized boolean checkChanged() {
        boolean changed = dirty;
        dirty = false;
        return changed;
    }

    @Override
    public void onChange(boolean selfChange) {
        synchronized (this) { dirty = true; }
        mediaSet.onContentChanged();
    }
}
