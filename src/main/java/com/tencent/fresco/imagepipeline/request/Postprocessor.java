package com.tencent.fresco.imagepipeline.request;

import android.graphics.Bitmap;

/**
 * Works on a decoded bitmap (which is mutable) before it is shown or cached.
 */
public interface Postprocessor {

    void process(Bitmap bitmap);
}
