package com.tencent.falco.base.libapi.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tencent.falco.base.libapi.Component2;

import java.io.File;

/**
 * 图片加载服务
 */
public interface ImageLoader extends Component2 {

    void loadImage(String imageUri, ImageLoadListener listener);

    void loadImageWithOptions(String uri, ImageLoaderOptions options, ImageLoadListener listener);

    void displayImage(String imageUri, ImageView imageView, ImageLoaderOptions options);

    void displayImageWithListener(String imageUri, ImageView imageView, ImageLoaderOptions options, ImageLoadListener listener);

    /**
     * 同步加载, 需在工作线程调用
     */
    Bitmap loadImageSync(String uri, ImageLoaderOptions options);

    File getDiskCachedFile(String uri);

    Bitmap removeFromMemoryCache(String uri);

    void cancelDisplayTask(ImageView imageView);

    void cancelDisplayTaskForUri(String uri, ImageView imageView);

    default void loadImage(String imageUri, ImageLoaderOptions options, ImageLoadListener listener) {
        loadImageWithOptions(imageUri, options, listener);
    }

    default Bitmap loadBitmap(String uri, ImageLoaderOptions options) {
        return loadImageSync(uri, options);
    }

    /**
     * 只加载到缓存, 不显示
     */
    default void preload(String uri, ImageLoadListener listener) {
        loadImage(uri, listener);
    }
}
