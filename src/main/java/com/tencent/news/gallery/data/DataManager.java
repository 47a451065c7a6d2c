package com.tencent.news.gallery.data;

import android.net.Uri;

import com.tencent.news.gallery.app.imp.GalleryAppImpl;
import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.data.source.LocalMediaSource;
import com.tencent.news.gallery.data.source.PreviewUriAlbum;
import com.tencent.news.gallery.data.source.PreviewUriSelectionSet;
import com.tencent.news.gallery.data.source.SelectionSet;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The gallery's registry of live media objects: each object registers itself on its path, and is
 * found here again by that path for as long as it is in use; a path with no object yet is handed
 * to the source of its prefix, which makes it. It also watches the media store for
 * the sets: while the gallery is paused nothing is watched, and on resume every set is told to
 * read its content again, since changes made meanwhile were not seen.
 */
public class DataManager {
    public final GalleryAppImpl app;
    private final ArrayList<MediaChangeObserver> observers = new ArrayList<>();
    private final ArrayList<Uri> observedUris = new ArrayList<>();
    private final HashMap<String, MediaSource> sources = new HashMap<>();
    private boolean watching;

    public DataManager(GalleryAppImpl app) {
        this.app = app;
    }

    /** Sets up the sources of the host's paths and starts watching the media store for the sets. */
    public synchronized void load() {
        if (sources.isEmpty()) {
            addSource(new LocalMediaSource(app));
            if (app instanceof GalleryProxy) {
                GalleryProxy proxy = (GalleryProxy) app;
                addSource(new SelectionSet(proxy));
                addSource(new PreviewUriAlbum(proxy));
                addSource(new PreviewUriSelectionSet(proxy));
            }
        }
        watching = true;
    }

    private void addSource(MediaSource source) {
        sources.put(source.getPrefix(), source);
    }

    /**
     * The object of the path: the one made for it that is still in use, else a new one from the
     * source of the path's prefix. Null when no source knows the path.
     */
    public MediaObject getMediaObject(MediaPath path) {
        if (path == null) {
            return null;
        }
        synchronized (this) {
            MediaObject object = path.getObject();
            if (object != null) {
                return object;
            }
            MediaSource source = sources.get(path.getPrefix());
            return source == null ? null : source.createMediaItem(path);
        }
    }

    public MediaObject getMediaObject(String path) {
        return getMediaObject(MediaPath.fromString(path));
    }

    /** The set of the path; null when the path names no set. */
    public MediaSet getMediaSet(String path) {
        MediaObject object = getMediaObject(path);
        return object instanceof MediaSet ? (MediaSet) object : null;
    }

    /** Watches the table for the observer, now if the gallery is running, else from resume on. */
    public synchronized void watch(MediaChangeObserver observer, Uri uri) {
        observers.add(observer);
        observedUris.add(uri);
        if (watching) {
            app.getContentResolver().registerContentObserver(uri, true, observer);
        }
    }

    public synchronized void pause() {
        if (!watching) {
            return;
        }
        watching = false;
        for (MediaSource source : sources.values()) {
            source.unregister();
        }
        for (MediaChangeObserver observer : observers) {
            app.getContentResolver().unregisterContentObserver(observer);
        }
    }

    public synchronized void resume() {
        if (watching) {
            return;
        }
        watching = true;
        for (MediaSource source : sources.values()) {
            source.register();
        }
        for (int i = 0; i < observers.size(); i++) {
            MediaChangeObserver observer = observers.get(i);
            app.getContentResolver().registerContentObserver(observedUris.get(i), true, observer);
            observer.onChange(false);
        }
    }
}
