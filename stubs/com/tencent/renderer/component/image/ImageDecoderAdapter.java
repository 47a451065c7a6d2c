package com.tencent.renderer.component.image;

import android.graphics.BitmapFactory;

import java.util.Map;

/**
 * Stands in for the Hippy renderer's image decoder hook (the renderer is not rebuilt): told before
 * an image's bytes are decoded (true: the hook decoded them itself) and after, with the image's
 * props and the holder of the decoded bitmap.
 */
public interface ImageDecoderAdapter {

    boolean preDecode(byte[] data, Map<String, Object> imageProps, ImageDataHolder holder,
            BitmapFactory.Options options);

    void afterDecode(Map<String, Object> imageProps, ImageDataHolder holder, BitmapFactory.Options options);

    void destroyIfNeeded();
}
