/*
 * Extends the async image view so that its layout size follows the loaded image's aspect ratio.
 * The caller fixes one side with scaleWidthTo or scaleHeightTo. The controller listener installed
 * by addControllerListener then calls scale with the decoded image's dimensions once a static
 * image arrives, derives the other side proportionally and applies any cap set by setMaxHeight. On
 * failure, views tagged with the scale-width key fall back to a box sized from the screen width
 * before the result callback is told.
 */
package com.tencent.news.job.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.ViewTagKeys;
import com.tencent.fresco.common.logging.FLog;
import com.tencent.fresco.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.tencent.fresco.drawee.controller.BaseControllerListener;
import com.tencent.fresco.imagepipeline.image.ImageInfo;
import com.tencent.news.utils.platform.ScreenUtils;

public class AsyncImageViewEx extends AsyncImageView {

    /**
     * After scaleWidthTo or scaleHeightTo exactly one flag is true. While scaleWidthTo is false,
     * both scale methods treat scale as the fixed height.
     */
    public boolean scaleWidthTo = false;
    public boolean scaleHeightTo = false;
    /**
     * Fixed side length in pixels. While it is zero, scale(int, int) leaves the layout untouched.
     */
    private int scale;
    private int maxHeight;

    public AsyncImageViewEx(Context context) {
        super(context);
    }

    public AsyncImageViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addControllerListener(final PipelineDraweeControllerBuilder builder,
            final String url) {
        if (builder != null) {
            BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {

                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                    // Switches the view to width mode at the usable screen width. With a usable
                    // width of 1080, the fallback box is 1080 by 1080 * 288 / 640 = 486 pixels in
                    // integer arithmetic.
                    if (getTag(ViewTagKeys.SCALE_WIDTH_TAG) != null) {
                        // 如果设置了SCALE_WIDTH属性
                        // 设置默认图片尺寸,按屏幕宽度比例
                        int screenWidth = ScreenUtils.getUsableWidth();
                        scaleWidthTo(screenWidth);
                        scale(screenWidth,
                                screenWidth * 288 / 640);
                    }
                    if (throwable != null && mResultCallback != null) {
                        mResultCallback.onFailure(AsyncImageViewEx.this, throwable.getMessage());
                    }
                    FLog.e("AsyncImageView", url, throwable);

                }

                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                        @Nullable Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Only static images resize the view. An animated result, or one with a
                    // non-positive side, keeps the current layout, while the progress and result
                    // callbacks still fire.
                    if (animatable == null && imageInfo != null) {
                        final int width = imageInfo.getWidth();
                        final int height = imageInfo.getHeight();
                        if (width > 0 && height > 0) {
                            scale(width, height);
                        }
                    }
                    if (mIProgressCallback != null) {
                        mIProgressCallback.onFinalImageSet(url, imageInfo, animatable);
                    }
                    if (mResultCallback != null) {
                        mResultCallback.onSuccess(AsyncImageViewEx.this);
                    }
                }

            };
            builder.setControllerListener(controllerListener);
        }
    }

    // 直接设置图片
    public void setNormalImage(Bitmap normalImage) {
        setImageBitmap(normalImage);
    }

    // 根据长和高中设定特定的那一个，另外一个按比例扩展
    public void scaleWidthTo(int width) {
        scaleWidthTo = true;
        scaleHeightTo = false;
        this.scale = width;
    }

    public void scaleHeightTo(int height) {
        scaleWidthTo = false;
        scaleHeightTo = true;
        this.scale = height;
    }

    /**
     * Example: after scaleWidthTo(720), an image of 1000 by 500 gives a width of 720 and a height
     * of 500 * 720 / 1000 = 360. With setMaxHeight(300), the height is capped to 300 while the
     * width stays 720.
     */
    public void scale(int width, int height) {
        if (width <= 0 && height <= 0)
            return;
        if (scale == 0)
            return;
        int a = width;
        int b = height;
        if (scaleWidthTo) {
            a = scale;
            b = height * scale / width;
        } else {
            a = width * scale / height;
            b = scale;
        }
        // Changes the view's existing layout params in place, so the view must already have them.
        // Setting them again triggers a new layout.
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        lp.width = a;
        lp.height = (maxHeight > 0 && b > maxHeight) ? maxHeight : b;
        this.setLayoutParams(lp);
    }

    /**
     * Uses the same proportion as scale(int, int) but takes the sides from the bitmap, without the
     * zero-scale check or the maxHeight cap.
     */
    public void scale(Bitmap bitmap) {
        if (null == bitmap)
            return;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int a = w;
        int b = h;
        if (scaleWidthTo) {
            a = scale;
            b = h * scale / w;
        } else {
            a = w * scale / h;
            b = scale;
        }

        ViewGroup.LayoutParams lp = this.getLayoutParams();
        lp.width = a;
        lp.height = b;

        this.setLayoutParams(lp);
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        // Only stores the cap, which is applied the next time scale(int, int) runs.
        this.maxHeight = maxHeight;
    }

}
