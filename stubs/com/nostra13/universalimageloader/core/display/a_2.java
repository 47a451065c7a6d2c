// Stand-in for Universal Image Loader (outside code, not served): shows a loaded bitmap in its view.
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public interface a_2 {

    void ʻ(Bitmap loadedBitmap, com.nostra13.universalimageloader.core.imageaware.a_2 imageAware, LoadedFrom loadedFrom);
}
