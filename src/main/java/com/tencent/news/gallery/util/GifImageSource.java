package com.tencent.news.gallery.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A GIF picture of the gallery: empty unless the file holds a GIF header and a readable frame.
 */
public class GifImageSource extends ImageSource {
    public final boolean isGif;

    public GifImageSource(String path) {
        super(path);
        this.isGif = hasGifHeader(path);
    }

    @Override
    public boolean isEmpty() {
        return !isGif || super.isEmpty();
    }

    private static boolean hasGifHeader(String path) {
        if (path == null) {
            return false;
        }
        byte[] header = new byte[6];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(header) != header.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        return header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8';
    }
}
