// Stand-in for Universal Image Loader (outside code, not served): shows a loaded bitmap in its view.
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public interface BitmapDisplayer {

    void display(Bitmap loadedBitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, LoadedFrom loadedFrom);
}
