package com.tencent.news.gallery.preview;

import com.tencent.news.gallery.util.ImageSource;

/**
 * A still picture of the gallery, read with BitmapFactory; empty when the file can't be read.
 */
public class BitmapImageSource extends ImageSource {
    public BitmapImageSource(String path) {
        super(path);
    }

}
