/*
 * Loads images through the rounded async view and blurs them with a Fresco postprocessor. Every
 * public setUrl overload funnels into the private six-argument setUrl. That method builds a
 * postprocessor that runs BlurProcessor at either the requested size or the source bitmap's size,
 * then hands it to the superclass loader. The blur radius comes from a layout attribute or from
 * setBlurRadius and defaults to 50; a radius of zero disables the postprocessor.
 */
package com.tencent.news.job.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Px;
import androidx.annotation.RequiresApi;

import com.tencent.StyleableAttrs;
import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.common.references.CloseableReference;
import com.tencent.fresco.common.references.ResourceReleaser;
import com.tencent.fresco.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.tencent.fresco.imagepipeline.request.Postprocessor;
import com.tencent.news.job.image.utils.blur.BlurCacheKey;
import com.tencent.news.job.image.utils.blur.BlurProcessor;
import com.tencent.news.model.pojo.ImageType;

/**
 * 图片模糊处理
 * 
 */
public class BlurAsyncImageView extends RoundedAsyncImageView {

    /**
     * Read when the postprocessor runs and when its cache key is built; zero means no blur.
     */
    private int mBlurRadius;

    private static final int DEF_BLUR_VALUE = 50;

    public BlurAsyncImageView(Context context, AttributeSet attrs) {
        // Delegates with a zero default style so that the attribute-reading constructor handles
        // both XML cases.
        this(context, attrs, 0);
    }

    public BlurAsyncImageView(Context context) {
        // Without attributes there is nothing to read, so the default radius is set directly.
        super(context);
        mBlurRadius = DEF_BLUR_VALUE;
    }

    public BlurAsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.BLUR_ATTRS, defStyleAttr,
                0);
        mBlurRadius = a.getInt(StyleableAttrs.BLUR_RADIUS, DEF_BLUR_VALUE);
        a.recycle();
    }

    /**
     * Both overrides pass 0 for the target size, which makes the postprocessor blur at the source
     * bitmap's own dimensions.
     */
    @Override
    public void setUrl(String urlStr, final ImageType sourceType, Bitmap defaultImage) {
        setUrl(urlStr, sourceType, defaultImage, 0, 0, 0);
    }

    @Override
    public void setUrl(String url, ImageType sourceType, int defaultImageID) {
        setUrl(url, sourceType, null, defaultImageID, 0, 0);
    }

    public void setUrl(String url, ImageType sourceType, Bitmap defaultImage, @Px final int toWidth,
            @Px final int toHeight) {
        setUrl(url, sourceType, defaultImage, 0, toWidth, toHeight);
    }

    public void setUrl(String url, ImageType sourceType, int defaultImageID, final @Px int toWidth,
            final @Px int toHeight) {
        setUrl(url, sourceType, null, defaultImageID, toWidth, toHeight);
    }

    private void setUrl(final String url, final ImageType sourceType, Bitmap defaultImage, int defaultImageID,
            final @Px int toWidth, final @Px int toHeight) {
        // The return comes before the superclass setUrl, so neither a request nor a default image
        // from this call reaches the loader.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // API 17 以下不加载图片
            return;
        }
        Postprocessor blurPostprocessor = new Postprocessor() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public CloseableReference<Bitmap> process(Bitmap sourceBitmap,
                    PlatformBitmapFactory bitmapFactory) {
                BlurProcessor blurProcessor;
                // The requested size is used only when both sides are non-zero; a call with just
                // one side set blurs at the source size.
                if (toWidth != 0 && toHeight != 0) {
                    blurProcessor = new BlurProcessor(toWidth, toHeight, mContext);
                } else {
                    blurProcessor = new BlurProcessor(sourceBitmap.getWidth(),
                            sourceBitmap.getHeight(), mContext);
                }

                // The releaser recycles the blurred bitmap once the reference is released, so the
                // pipeline's reference owns that bitmap's memory.
                return CloseableReference.of(blurProcessor.blur(sourceBitmap, mBlurRadius),
                        new ResourceReleaser<Bitmap>() {

                            @Override
                            public void release(Bitmap bitmap) {
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                            }
                        });
            }

            @Override
            public String getName() {
                return "blur bitmap url: " + url;
            }

            @Override
            public CacheKey getPostprocessorCacheKey() {
                // The cache key depends on the URL, the radius and the target size, so each
                // combination is cached separately.
                return new BlurCacheKey(url + "#" + mBlurRadius + "#" + toWidth + "x" + toHeight);
            }
        };
        // The choice between null and the blur postprocessor is made here, from the radius at call
        // time; a radius of zero loads the image unprocessed.
        setUrl(url, false, false, sourceType, defaultImageID, defaultImage, null, null, false,
                mBlurRadius == 0 ? null : blurPostprocessor);
    }

    public void setBlurRadius(int blurRadius) {
        // Does not reload by itself; the next setUrl builds a postprocessor and cache key with the
        // new radius.
        this.mBlurRadius = blurRadius;
    }

}
