package com.tencent.falco.base.libapi.imageloader;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 一次图片加载的选项: 占位图、缓存策略、解码格式和显示方式. 用Builder构造.
 */
public class ImageLoaderOptions {

    /**
     * 加载完成后对位图的处理
     */
    public interface BitmapProcessor {
        Bitmap process(Bitmap bitmap);
    }

    /**
     * 把加载好的位图显示到ImageView上
     */
    public interface BitmapDisplayer {
        void display(ImageView imageView, Bitmap bitmap);
    }

    private int loadingResId;
    private Drawable loadingDrawable;
    private int emptyUriResId;
    private Drawable emptyUriDrawable;
    private int failResId;
    private Drawable failDrawable;
    private boolean cacheInMemory;
    private boolean cacheOnDisk;
    private boolean considerExifParams;
    private boolean resetViewBeforeLoading;
    private int delayBeforeLoading;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private BitmapProcessor postProcessor;
    private BitmapDisplayer displayer;
    private ImageScaleType imageScaleType;

    public int getLoadingResId() {
        return loadingResId;
    }

    public Drawable getLoadingDrawable(Resources res) {
        return drawableOf(res, loadingDrawable, loadingResId);
    }

    public Drawable getEmptyUriDrawable(Resources res) {
        return drawableOf(res, emptyUriDrawable, emptyUriResId);
    }

    public Drawable getFailDrawable(Resources res) {
        return drawableOf(res, failDrawable, failResId);
    }

    private static Drawable drawableOf(Resources res, Drawable drawable, int resId) {
        if (drawable != null) {
            return drawable;
        }
        return resId != 0 && res != null ? res.getDrawable(resId) : null;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public boolean isConsiderExifParams() {
        return considerExifParams;
    }

    public boolean isResetViewBeforeLoading() {
        return resetViewBeforeLoading;
    }

    public int getDelayBeforeLoading() {
        return delayBeforeLoading;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public BitmapProcessor getPostProcessor() {
        return postProcessor;
    }

    /**
     * How far the image is scaled down while decoding; null keeps the loader's default.
     */
    public ImageScaleType getImageScaleType() {
        return imageScaleType;
    }

    public BitmapDisplayer getDisplayer() {
        return displayer;
    }

    public static class Builder {

        private final ImageLoaderOptions options = new ImageLoaderOptions();

        public Builder showImageOnLoading(int resId) {
            options.loadingResId = resId;
            return this;
        }

        public Builder showImageOnLoading(Drawable drawable) {
            options.loadingDrawable = drawable;
            return this;
        }

        public Builder showImageForEmptyUri(int resId) {
            options.emptyUriResId = resId;
            return this;
        }

        public Builder showImageForEmptyUri(Drawable drawable) {
            options.emptyUriDrawable = drawable;
            return this;
        }

        public Builder showImageOnFail(int resId) {
            options.failResId = resId;
            return this;
        }

        public Builder showImageOnFail(Drawable drawable) {
            options.failDrawable = drawable;
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            options.cacheInMemory = cache;
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            options.cacheOnDisk = cache;
            return this;
        }

        public Builder considerExifParams(boolean consider) {
            options.considerExifParams = consider;
            return this;
        }

        public Builder resetViewBeforeLoading(boolean reset) {
            options.resetViewBeforeLoading = reset;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            options.bitmapConfig = config;
            return this;
        }

        public Builder imageScaleType(ImageScaleType scaleType) {
            options.imageScaleType = scaleType;
            return this;
        }

        public Builder postProcessor(BitmapProcessor processor) {
            options.postProcessor = processor;
            return this;
        }

        public Builder displayer(BitmapDisplayer displayer) {
            options.displayer = displayer;
            return this;
        }

        public Builder setMemoryCache(boolean cache) {
            return cacheInMemory(cache);
        }

        public Builder setDiskCache(boolean cache) {
            return cacheOnDisk(cache);
        }

        public Builder setBitmapConfig(Bitmap.Config config) {
            return bitmapConfig(config);
        }

        public Builder setLoadingImage(int resId) {
            return showImageOnLoading(resId);
        }

        public Builder setEmptyImage(int resId) {
            return showImageForEmptyUri(resId);
        }

        public Builder setFailImage(int resId) {
            return showImageOnFail(resId);
        }

        public Builder setDisplayer(BitmapDisplayer displayer) {
            return displayer(displayer);
        }

        public ImageLoaderOptions build() {
            return options;
        }
    }

    /**
     * Builder的另一个名字
     */
    public static class ImageLoaderOptionsBuilder extends Builder {

        @Override
        public ImageLoaderOptionsBuilder showImageOnLoading(int resId) {
            super.showImageOnLoading(resId);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder showImageOnLoading(Drawable drawable) {
            super.showImageOnLoading(drawable);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder showImageForEmptyUri(int resId) {
            super.showImageForEmptyUri(resId);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder showImageForEmptyUri(Drawable drawable) {
            super.showImageForEmptyUri(drawable);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder showImageOnFail(int resId) {
            super.showImageOnFail(resId);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder showImageOnFail(Drawable drawable) {
            super.showImageOnFail(drawable);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder cacheInMemory(boolean cache) {
            super.cacheInMemory(cache);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder cacheOnDisk(boolean cache) {
            super.cacheOnDisk(cache);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder considerExifParams(boolean consider) {
            super.considerExifParams(consider);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder resetViewBeforeLoading(boolean reset) {
            super.resetViewBeforeLoading(reset);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder bitmapConfig(Bitmap.Config config) {
            super.bitmapConfig(config);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder displayer(BitmapDisplayer displayer) {
            super.displayer(displayer);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder setMemoryCache(boolean cache) {
            super.setMemoryCache(cache);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder setDiskCache(boolean cache) {
            super.setDiskCache(cache);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder setBitmapConfig(Bitmap.Config config) {
            super.setBitmapConfig(config);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder setLoadingImage(int resId) {
            super.setLoadingImage(resId);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder setEmptyImage(int resId) {
            super.setEmptyImage(resId);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder setFailImage(int resId) {
            super.setFailImage(resId);
            return this;
        }

        @Override
        public ImageLoaderOptionsBuilder setDisplayer(BitmapDisplayer displayer) {
            super.setDisplayer(displayer);
            return this;
        }
    }
}
