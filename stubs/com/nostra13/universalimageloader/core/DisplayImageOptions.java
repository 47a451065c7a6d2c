// Stand-in for Universal Image Loader (outside code; the served 1.9.5 jar lacks members that the app calls and makes final the cache methods that it overrides): how one image is loaded and shown (placeholders, caching, decoding, processing, display).
package com.nostra13.universalimageloader.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class DisplayImageOptions {

    public static class Builder {

        private int loadingResId;

        private Drawable loadingDrawable;

        private Drawable emptyUriDrawable;

        private Drawable failDrawable;

        private boolean resetViewBeforeLoading;

        private boolean cacheInMemory;

        private boolean cacheOnDisk;

        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

        private int delayBeforeLoading;

        private ImageScaleType scaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;

        private com.nostra13.universalimageloader.core.process.BitmapProcessor postProcessor;

        private com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer;

        /** Resource shown while loading. */
        public Builder showImageOnLoading(int resId) {
            loadingResId = resId;
            return this;
        }

        /** Drawable shown while loading. */
        public Builder showImageOnLoading(Drawable drawable) {
            loadingDrawable = drawable;
            return this;
        }

        /** Drawable shown for an empty address. */
        public Builder showImageForEmptyUri(Drawable drawable) {
            emptyUriDrawable = drawable;
            return this;
        }

        /** Drawable shown when loading failed. */
        public Builder showImageOnFail(Drawable drawable) {
            failDrawable = drawable;
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            if (config != null) {
                bitmapConfig = config;
            }
            return this;
        }

        /** Milliseconds to wait before loading starts. */
        public Builder delayBeforeLoading(int delay) {
            delayBeforeLoading = delay;
            return this;
        }

        public Builder imageScaleType(ImageScaleType scaleType) {
            if (scaleType != null) {
                this.scaleType = scaleType;
            }
            return this;
        }

        /** Whether the view is cleared before loading when there is no loading placeholder. */
        public Builder resetViewBeforeLoading(boolean reset) {
            resetViewBeforeLoading = reset;
            return this;
        }

        public Builder postProcessor(com.nostra13.universalimageloader.core.process.BitmapProcessor postProcessor) {
            this.postProcessor = postProcessor;
            return this;
        }

        public Builder displayer(com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }

    final int loadingResId;

    final Drawable loadingDrawable;

    final Drawable emptyUriDrawable;

    final Drawable failDrawable;

    final boolean resetViewBeforeLoading;

    final boolean cacheInMemory;

    final boolean cacheOnDisk;

    final Bitmap.Config bitmapConfig;

    final int delayBeforeLoading;

    final ImageScaleType scaleType;

    final com.nostra13.universalimageloader.core.process.BitmapProcessor postProcessor;

    final com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer;

    private DisplayImageOptions(Builder builder) {
        loadingResId = builder.loadingResId;
        loadingDrawable = builder.loadingDrawable;
        emptyUriDrawable = builder.emptyUriDrawable;
        failDrawable = builder.failDrawable;
        resetViewBeforeLoading = builder.resetViewBeforeLoading;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        bitmapConfig = builder.bitmapConfig;
        delayBeforeLoading = builder.delayBeforeLoading;
        scaleType = builder.scaleType;
        postProcessor = builder.postProcessor;
        displayer = builder.displayer;
    }

    /** The plain options: no placeholders, no caching. */
    public static DisplayImageOptions createSimple() {
        return new Builder().build();
    }

    boolean hasLoadingImage() {
        return loadingDrawable != null || loadingResId != 0;
    }

    Drawable loadingImage(Resources res) {
        if (loadingDrawable != null) {
            return loadingDrawable;
        }
        return loadingResId != 0 ? res.getDrawable(loadingResId) : null;
    }
}
