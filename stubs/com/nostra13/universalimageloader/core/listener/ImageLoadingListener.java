// Stand-in for Universal Image Loader (outside code; the served 1.9.5 jar lacks members that the app calls and makes final the cache methods that it overrides): told how the loading of one image goes.
package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public interface ImageLoadingListener {

    /** Loading started. */
    void onLoadingStarted(String imageUri, View view);

    /** Loaded. */
    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    /** Cancelled: the view was given another image, or its load was cancelled. */
    void onLoadingCancelled(String imageUri, View view);

    /** Failed. */
    void onLoadingFailed(String imageUri, View view, FailReason failReason);
}
