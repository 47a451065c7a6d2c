// Stand-in for Universal Image Loader (outside code, not served): told how the loading of one image goes.
package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public interface a_2 {

    /** Loading started. */
    void ʻ(String imageUri, View view);

    /** Loaded. */
    void ʼ(String imageUri, View view, Bitmap loadedImage);

    /** Cancelled: the view was given another image, or its load was cancelled. */
    void ʽ(String imageUri, View view);

    /** Failed. */
    void ʾ(String imageUri, View view, FailReason failReason);
}
