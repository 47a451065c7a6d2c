package com.tencent.news.gallery.data;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;

import com.tencent.news.gallery.app.imp.GalleryAppImpl;
import com.tencent.news.gallery.tool.enums.FileType;
import com.tencent.news.gallery.util.ThreadPool;

/**
 * One picture or video of the gallery. It makes the jobs that decode its thumbnails and its full
 * picture; the thumbnail type says which size is wanted.
 */
public abstract class MediaItem extends MediaObject {
    public static final int TYPE_THUMBNAIL = 1;
    public static final int TYPE_MICROTHUMBNAIL = 2;

    private static final int THUMBNAIL_TARGET_SIZE = 640;
    private static final int MICROTHUMBNAIL_TARGET_SIZE = 200;

    private static final BitmapPool THUMB_POOL = new BitmapPool();
    private static final BitmapPool MICRO_THUMB_POOL = new BitmapPool();
    private static final BufferPool BUFFER_POOL = new BufferPool(64, 200 * 1024);

    /** Bitmaps of thumbnails kept for reuse; release drops them when the gallery goes to the background. */
    public static class BitmapPool implements Releasable {
        private final java.util.ArrayList<Bitmap> pool = new java.util.ArrayList<>();

        public synchronized void put(Bitmap bitmap) {
            if (bitmap != null && bitmap.isMutable()) {
                pool.add(bitmap);
            }
        }

        /** A kept bitmap of the size, taken out of the pool; null when there is none. */
        public synchronized Bitmap get(int width, int height) {
            for (int i = pool.size() - 1; i >= 0; i--) {
                Bitmap bitmap = pool.get(i);
                if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
                    return pool.remove(i);
                }
            }
            return null;
        }

        @Override
        public synchronized void release() {
            pool.clear();
        }
    }

    /** Decode buffers kept for reuse, up to a count. */
    public static class BufferPool {
        private final int capacity;
        private final int bufferSize;
        private final java.util.ArrayDeque<byte[]> pool = new java.util.ArrayDeque<>();

        public BufferPool(int capacity, int bufferSize) {
            this.capacity = capacity;
            this.bufferSize = bufferSize;
        }

        public synchronized byte[] get() {
            byte[] buffer = pool.poll();
            return buffer != null ? buffer : new byte[bufferSize];
        }

        public synchronized void recycle(byte[] buffer) {
            if (buffer != null && buffer.length == bufferSize && pool.size() < capacity) {
                pool.add(buffer);
            }
        }

        public synchronized void clear() {
            pool.clear();
        }
    }

    public static BitmapPool getThumbPool() {
        return THUMB_POOL;
    }

    public static BitmapPool getMicroThumbPool() {
        return MICRO_THUMB_POOL;
    }

    public static BufferPool getBufferPool() {
        return BUFFER_POOL;
    }

    public GalleryAppImpl proxy;
    /** The media store's _id of the file, -1 while unknown. */
    public int mediaId = -1;
    /** Stands for no file: a placeholder, such as a title row. */
    public boolean isEmpty;
    /** A title row that heads a group of items. */
    public boolean titleItem;

    public MediaItem(MediaPath path, long version) {
        super(path, version);
    }

    /** The edge length in pixels that a thumbnail of the type is decoded to. */
    public static int getTargetSize(int type) {
        switch (type) {
            case TYPE_THUMBNAIL:
                return THUMBNAIL_TARGET_SIZE;
            case TYPE_MICROTHUMBNAIL:
                return MICROTHUMBNAIL_TARGET_SIZE;
            default:
                throw new IllegalArgumentException("should only request thumb/microthumb from cache, type: " + type);
        }
    }

    public int getMediaId() {
        return mediaId;
    }

    /** The address of the item's file; null for an item with no file. */
    public android.net.Uri getUri() {
        String filePath = getFilePath();
        return filePath == null ? null : android.net.Uri.fromFile(new java.io.File(filePath));
    }

    /** The file the item shows; null for an item with no file. */
    public String getFilePath() {
        return null;
    }

    public int getDuration() {
        return 0;
    }

    public int getVersion() {
        return (int) version;
    }

    public abstract FileType getFileType();

    public abstract String getDisplayName();

    public abstract int getRotation();

    public abstract int getSupportedOperations();

    public abstract int getWidth();

    public abstract int getMediaType();

    public abstract ThreadPool.Job<Bitmap> newThumbnailJob(int type);

    public abstract ThreadPool.Job<BitmapRegionDecoder> newRegionDecoderJob();
}
