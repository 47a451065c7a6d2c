// Stand-in for Universal Image Loader (outside code; the served 1.9.5 jar lacks members that the app calls and makes final the cache methods that it overrides): works on a decoded bitmap before it is cached and shown.
package com.nostra13.universalimageloader.core.process;

import android.graphics.Bitmap;

public interface BitmapProcessor {

    Bitmap process(Bitmap bitmap);
}
