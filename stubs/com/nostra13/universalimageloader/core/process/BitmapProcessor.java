// Stand-in for Universal Image Loader (outside code, not served): works on a decoded bitmap before it is cached and shown.
package com.nostra13.universalimageloader.core.process;

import android.graphics.Bitmap;

public interface BitmapProcessor {

    Bitmap process(Bitmap bitmap);
}
