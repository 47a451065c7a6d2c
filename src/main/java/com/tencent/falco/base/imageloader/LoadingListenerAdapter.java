/*
 * Wraps a library-neutral ImageLoadListener so it can be passed to Universal Image Loader. Each of
 * the four loading callbacks is forwarded with the same arguments, except the failure reason,
 * which becomes a type-name string. A null delegate turns every callback into a no-op.
 */
package com.tencent.falco.base.imageloader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.tencent.falco.base.libapi.imageloader.ImageLoadListener;

/**
 * 将UIL的加载监听转发给通用的ImageLoadListener
 */

public class LoadingListenerAdapter implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    /**
     * Public and mutable; it may be null, and each callback checks for that before forwarding.
     */
    public ImageLoadListener delegate;

    public LoadingListenerAdapter(ImageLoadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if(delegate != null){
            delegate.onLoadingStarted(imageUri, view);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if(delegate != null){
            delegate.onLoadingCancelled(imageUri, view);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        if(delegate != null){
            delegate.onLoadingComplete(imageUri, view, loadedBitmap);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if(delegate != null){
            // FailReasonNames reduces the reason to its name, so the delegate never sees library
            // types; a null reason arrives as an empty string.
            delegate.onLoadingFailed(imageUri, view, FailReasonNames.toName(failReason));
        }
    }
}
