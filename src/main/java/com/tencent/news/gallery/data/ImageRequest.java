package com.tencent.news.gallery.data;

import android.graphics.Bitmap;

import com.tencent.news.gallery.app.imp.GalleryAppImpl;
import com.tencent.news.gallery.util.ThreadPool;

/**
 * A thumbnail job of one item: the subclass decodes the file, and the result is brought to the
 * size of the thumbnail type (a micro thumbnail is cropped to a square of the target size, a
 * thumbnail is scaled so that its shorter side is the target size). A cancelled job gives null.
 */
public abstract class ImageRequest implements ThreadPool.Job<Bitmap> {
    public GalleryAppImpl app;
    public MediaPath path;
    public int type;
    public int targetSize;
    public String filePath;

    public ImageRequest(GalleryAppImpl app, MediaPath path, int type, int targetSize, String filePath) {
        this.app = app;
        this.path = path;
        this.type = type;
        this.targetSize = targetSize;
        this.filePath = filePath;
    }

    public abstract Bitmap decodeThumbnail(ThreadPool.JobContext jc, int type);

    @Override
    public Bitmap run(ThreadPool.JobContext jc) {
        Bitmap bitmap = decodeThumbnail(jc, type);
        if (bitmap == null || jc.isCancelled()) {
            return null;
        }
        if (type == MediaItem.TYPE_MICROTHUMBNAIL) {
            return DecodeUtils.resizeAndCropCenter(bitmap, targetSize, true);
        }
        return DecodeUtils.resizeDownBySideLength(bitmap, targetSize, true);
    }

    @Override
    public String toString() {
        return path + "," + (type == MediaItem.TYPE_THUMBNAIL ? "THUMB" : type == MediaItem.TYPE_MICROTHUMBNAIL ? "MICROTHUMB" : "?");
    }
}
