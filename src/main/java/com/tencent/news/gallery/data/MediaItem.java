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
