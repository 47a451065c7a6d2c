/*
 * Chooses a Fresco scale type for a cover image and hands it to the stored callback. It compares
 * how tall the image, or its crop region, would be at the view's width against the view's height.
 * The constructor only assigns its arguments to public fields, which updateScaleType reads at call
 * time, so callers may change them between calls. isValidCropRect decides whether cropRect, given
 * as fractions between 0 and 1, replaces the image's own proportions.
 */
package com.tencent.news.video.view.coverview;

import android.graphics.RectF;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.fresco.imagepipeline.image.ImageInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.tool.impl.MathUtil;
import com.tencent.news.utils.platform.ScreenUtils;

import rx.functions.Action1;

/**
 * 图片裁剪，计算缩放模式的辅助类
 */
public class ImageScaleHelper {
    public ImageInfo imageInfo;

    /**
     * Thresholds on the ratio computed in updateScaleType: at or below lowRatio gives AREA_FIT_X,
     * and at or above highRatio gives FIT_Y.
     */
    public float lowRatio;
    public float highRatio;

    public RectF cropRect;
    public Action1<ScalingUtils.ScaleType> scaleTypeCallback;

    public ImageScaleHelper(ImageInfo imageInfo,
                            float lowRatio,
                            float highRatio,
                            RectF cropRect,
                            Action1<ScalingUtils.ScaleType> scaleTypeCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18246, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, imageInfo, Float.valueOf(lowRatio), Float.valueOf(highRatio), cropRect, scaleTypeCallback);
            return;
        }
        this.imageInfo = imageInfo;
        this.lowRatio = lowRatio;
        this.highRatio = highRatio;
        this.cropRect = cropRect;
        this.scaleTypeCallback = scaleTypeCallback;
    }

    /**
     * Accepts only a non-null rect whose edges lie in [0, 1], with left and top below 1, right and
     * bottom above 0, and positive width and height. (0, 0, 1, 1) passes, while (0.5, 0, 0.5, 1)
     * fails for zero width.
     */
    public static boolean isValidCropRect(RectF rectF) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18246, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, rectF);
        }
        if (rectF == null) {
            return false;
        }
        if (rectF.left < 0 || rectF.left >= 1f) {
            return false;
        }
        if (rectF.right <= 0 || rectF.right > 1f) {
            return false;
        }
        if (rectF.right <= rectF.left) {
            return false;
        }
        if (rectF.top < 0 || rectF.top >= 1f) {
            return false;
        }
        if (rectF.bottom <= 0 || rectF.bottom > 1f) {
            return false;
        }
        return !(rectF.bottom <= rectF.top);
    }

    public void updateScaleType(int viewWidth, int viewHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18246, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(viewWidth), Integer.valueOf(viewHeight)});
            return;
        }
        // Without image dimensions no scale type is chosen and the callback is not called.
        if (imageInfo == null) {
            return;
        }
        // Non-positive view sizes, such as before layout, fall back to the usable screen size.
        if (viewWidth <= 0) {
            viewWidth = ScreenUtils.getUsableWidth();
        }
        if (viewHeight <= 0) {
            viewHeight = ScreenUtils.getUsableHeight();
        }

        int w = imageInfo.getWidth();
        int h = imageInfo.getHeight();
        // Height of the image when scaled to the view width: a 1920x1080 image in a 1080-wide view
        // gives 1080*1080/1920 = 607.
        int currentImgWidth = MathUtil.safeDivideInt(h * viewWidth, w, 0);
        // 有效裁剪区域时按裁剪区域的宽高比计算
        if (isValidCropRect(cropRect)) {
            // A valid crop uses its own height-to-width fraction ratio instead: crop top 0, bottom
            // 0.5, left 0, right 1 in a 1000-wide view gives 500.
            currentImgWidth = (int) MathUtil.safeDivide(viewWidth * (cropRect.bottom - cropRect.top), cropRect.right - cropRect.left, 0.0);
        }
        double widthImageScaleRatio = MathUtil.safeDivide(1.0 * currentImgWidth, viewHeight, 0.0);
        // With view height 1920, the 607 above gives about 0.32. If lowRatio were 0.5, that falls
        // to the next branch and yields AREA_FIT_X. A ratio of exactly 1 lands here and gives
        // AREA_CENTER_CROP.
        if (widthImageScaleRatio > lowRatio && widthImageScaleRatio <= 1) {
            scaleTypeCallback.call(ScalingUtils.ScaleType.AREA_CENTER_CROP);
        } else if (widthImageScaleRatio <= lowRatio) {
            scaleTypeCallback.call(ScalingUtils.ScaleType.AREA_FIT_X);
        } else if (widthImageScaleRatio > 1 && widthImageScaleRatio < highRatio) {
            scaleTypeCallback.call(ScalingUtils.ScaleType.AREA_FIT_X);
        } else if (widthImageScaleRatio >= highRatio) {
            scaleTypeCallback.call(ScalingUtils.ScaleType.FIT_Y);
        }
    }
}
