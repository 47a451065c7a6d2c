package com.tencent.news.gallery.util;

import android.graphics.BitmapFactory;

/**
 * A full picture of the gallery, read from a file. Its size is read from the file's header when
 * it is made; a file that can't be read gives an empty source.
 */
public abstract class ImageSource {
    public final String path;
    public int width;
    public int height;

    public ImageSource(String path) {
        this.path = path;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            this.width = options.outWidth;
            this.height = options.outHeight;
        }
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** True when there is no picture to show. */
    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }
}
