package com.tencent.falco.base.libapi.imageloader;

/**
 * 图片加载器的全局监听：每张图开始加载、加载完成、加载失败（失败原因的名称）时回调。
 */
public interface PipWidget {

    void onLoadingStarted(String imageUri);

    void onLoadingComplete(String imageUri);

    void onLoadingFailed(String imageUri, String failReason);
}
