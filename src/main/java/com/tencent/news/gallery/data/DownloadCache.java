package com.tencent.news.gallery.data;

import com.tencent.news.gallery.util.ThreadPool;

import java.io.File;
import java.net.URL;

/**
 * The gallery's store of downloaded pictures: it hands back the local file of a picture's address,
 * downloading it first when needed (PreviewImageLoader is the gallery's one).
 */
public abstract class DownloadCache {

    /** A downloaded picture: an id that stays the same for the same file, and the file. */
    public static class ImageResult {
        public final long id;
        public final File file;

        public ImageResult(long id, File file) {
            this.id = id;
            this.file = file;
        }
    }

    /**
     * The local file of the picture at the address; blocks the job until it is there. Null when the
     * job is cancelled first.
     */
    public abstract ImageResult getImage(ThreadPool.JobContext jc, URL url);

    /** Drops what the cache holds when the gallery closes. */
    public abstract void release();
}
