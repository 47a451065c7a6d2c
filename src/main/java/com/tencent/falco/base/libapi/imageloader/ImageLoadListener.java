package com.tencent.falco.base.libapi.imageloader;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载过程的回调
 */
public interface ImageLoadListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingCancelled(String imageUri, View view);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    /**
     * @param failReason 失败原因的名字, 如"IO_ERROR"
     */
    void onLoadingFailed(String imageUri, View view, String failReason);
}
