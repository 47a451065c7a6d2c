package com.tencent.news.gallery.app;

import android.os.Handler;
import android.os.Looper;

import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.data.MediaSet;
import com.tencent.news.gallery.util.Future2;
import com.tencent.news.gallery.util.FutureListener;
import com.tencent.news.gallery.util.ThreadPool;

import java.util.ArrayList;

/**
 * Reads the albums (the sub sets) of a set of albums in the background, with the number of media
 * of each, and tells its callback on the main thread. It reads again on resume when the set's
 * content changed while it was paused.
 */
public class AlbumController implements MediaSet.ContentListener {

    /** An album and the number of its media. */
    public static class AlbumEntry {
        public final MediaSet mediaSet;
        public int mediaCount;

        public AlbumEntry(MediaSet mediaSet, int mediaCount) {
            this.mediaSet = mediaSet;
            this.mediaCount = mediaCount;
        }
    }

    public final GalleryProxy galleryProxy;
    public final MediaSet mediaSet;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ArrayList<AlbumEntry> entries = new ArrayList<>();
    private AlbumCallback callback;
    private Future2<ArrayList<AlbumEntry>> loading;
    private boolean dirty = true;
    private boolean resumed;

    public AlbumController(GalleryProxy proxy, MediaSet mediaSet) {
        this.galleryProxy = proxy;
        this.mediaSet = mediaSet;
    }

    public void setCallback(AlbumCallback callback) {
        this.callback = callback;
    }

    public ArrayList<AlbumEntry> getEntries() {
        return entries;
    }

    public void resume() {
        resumed = true;
        if (mediaSet == null) {
            return;
        }
        mediaSet.addContentListener(this);
        if (dirty) {
            load();
        }
    }

    public void pause() {
        resumed = false;
        if (mediaSet != null) {
            mediaSet.removeContentListener(this);
        }
        if (loading != null) {
            loading.cancel();
            loading = null;
            dirty = true;
        }
    }

    @Override
    public void onContentDirty() {
        dirty = true;
        if (resumed) {
            load();
        }
    }

    private void load() {
        dirty = false;
        if (loading != null) {
            loading.cancel();
        }
        loading = galleryProxy.getThreadPool().submit(new ThreadPool.Job<ArrayList<AlbumEntry>>() {
            @Override
            public ArrayList<AlbumEntry> run(ThreadPool.JobContext jc) {
                mediaSet.getDataVersion();
                ArrayList<AlbumEntry> list = new ArrayList<>();
                for (int i = 0, n = mediaSet.getSubMediaSetCount(); i < n && !jc.isCancelled(); i++) {
                    MediaSet album = mediaSet.getSubMediaSet(i);
                    if (album != null) {
                        list.add(new AlbumEntry(album, album.getTotalCount()));
                    }
                }
                return list;
            }
        }, new FutureListener<ArrayList<AlbumEntry>>() {
            @Override
            public void onFutureDone(final Future2<ArrayList<AlbumEntry>> future) {
                final ArrayList<AlbumEntry> list = future.isCancelled() ? null : future.get();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loading != future) {
                            return;
                        }
                        loading = null;
                        if (callback == null) {
                            return;
                        }
                        if (list == null) {
                            callback.onAlbumsFailed();
                        } else {
                            entries = list;
                            callback.onAlbumsLoaded(true);
                        }
                    }
                });
            }
        });
    }
}
