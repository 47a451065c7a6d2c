/*
 * Cover image view for vertical video that loads the cover URL and, once the image arrives, lets
 * an ImageScaleHelper pick the scale type from the image, the cut thresholds and the real area.
 * setCutThreshold, setRealArea and setPlayHeight only store values, and setCoverImage reads them,
 * so they must be set before it runs. The scale step is attached only when playHeight is zero or
 * more. CoverImageLoadCallback fills in scaleTask, and onSizeChanged reruns it with the new size.
 * The play button and the progress bar are kept hidden, and the view is recycled through
 * ViewPoolUtils.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.fresco.imagepipeline.common.ImageDecodeOptions;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.news.list.ListDrawables;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.news.video.view.coverview.ImageScaleHelper;

public class VerticalVideoCover extends CoverView {
    /**
     * Starts at -1, which keeps setCoverImage from attaching the scale callback until
     * setPlayHeight gives a value of 0 or more.
     */
    private int playHeight;
    /**
     * Package-visible so that CoverImageLoadCallback can set it; null until an image finishes
     * loading, and reset to null for each new cover URL.
     */
    ImageScaleHelper scaleTask;
    /**
     * Both thresholds default to 1.0 and are passed unchanged through the load callback into
     * ImageScaleHelper.
     */
    private float cutSmallThreshold;
    private float cutBigThreshold;
    /**
     * Null until setRealArea is called; it is passed as is to the load callback and from there to
     * the image view.
     */
    private RectF realArea;

    public VerticalVideoCover(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16869, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
            return;
        }
        // The defaults are set only when no redirector took the call; the three constructors set
        // the same values.
        this.playHeight = -1;
        this.cutSmallThreshold = 1.0f;
        this.cutBigThreshold = 1.0f;
    }

    public VerticalVideoCover(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16869, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
            return;
        }
        this.playHeight = -1;
        this.cutSmallThreshold = 1.0f;
        this.cutBigThreshold = 1.0f;
    }

    public VerticalVideoCover(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16869, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.playHeight = -1;
        this.cutSmallThreshold = 1.0f;
        this.cutBigThreshold = 1.0f;
    }

    @Override
    public ViewType getViewType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16869, (short) 4);
        if (iPatchRedirector != null) {
            return (ViewType) iPatchRedirector.redirect((short) 4, (Object) this);
        }
        return ViewType.VIDEO_COVER_VERTICAL;
    }

    @Override
    public void initView(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16869, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) context);
            return;
        }
        super.initView(context);
        // Asks the parent to keep the play button hidden for this cover.
        setAwaysHidePlayButton(true);
    }

    @Override
    public void setProgressBarState(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16869, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, z);
        } else {
            // The requested state is ignored and false is always passed on, so the parent is never
            // asked to show its progress bar.
            super.setProgressBarState(false);
        }
    }

    public void setCutThreshold(float f, float f2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16869, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, new Object[]{this, Float.valueOf(f), Float.valueOf(f2)});
            return;
        }
        this.cutSmallThreshold = f;
        this.cutBigThreshold = f2;
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16869, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4));
            return;
        }
        super.onSizeChanged(i, i2, i3, i4);
        // Copied into a local before the null check; rerunning the helper with the new width i and
        // height i2 lets it choose the scale type for the new size.
        ImageScaleHelper task = this.scaleTask;
        if (task != null) {
            task.updateScaleType(i, i2);
        }
    }

    public void setRealArea(RectF rectF) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16869, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this, (Object) rectF);
        } else {
            this.realArea = rectF;
        }
    }

    @Override
    public void setCoverImage(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16869, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this, (Object) str);
            return;
        }
        AsyncImageView asyncImageView = this.mCoverImage;
        if (asyncImageView != null) {
            // Cleared first so that onSizeChanged does not rerun a helper made for the previous
            // image before the new image has loaded.
            this.scaleTask = null;
            // FIT_X and CENTER_INSIDE stay in effect until the load callback picks a scale type
            // for the new image.
            asyncImageView.setActualScaleType(ScalingUtils.ScaleType.FIT_X);
            this.mCoverImage.setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
            AsyncImageView asyncImageView2 = this.mCoverImage;
            if (asyncImageView2 != null) {
                // Plain load first; when playHeight is 0 or more, setFullHeightWithThreshold then
                // sets the same URL again with the scale callback attached.
                asyncImageView2.setUrl(str, ImageType.SMALL_IMAGE, ListDrawables.defaultCover);
                setFullHeightWithThreshold(str, this.cutSmallThreshold, this.cutBigThreshold, this.realArea);
                SkinUtil.setViewBackgroundRes(this.mCoverImage, ResColors.coverBackground);
            }
        }
    }

    private void setFullHeightWithThreshold(String str, float f, float f2, RectF rectF) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16869, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) this, (Object) str, Float.valueOf(f), Float.valueOf(f2), (Object) rectF);
        } else if (this.playHeight >= 0) {
            // Only the first frame is decoded, and CoverImageLoadCallback is passed as this load's
            // progress callback.
            this.mCoverImage.setUrl(str, false, ImageType.SMALL_IMAGE, true, (Bitmap) null, ListDrawables.defaultCover, false, new CoverImageLoadCallback(this, f, f2, rectF), "", ImageDecodeOptions.newBuilder().setNeedFirstFrameOnly(true).build());
        }
    }

    public void setPlayHeight(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16869, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this, i);
        } else {
            this.playHeight = i;
        }
    }

    // Lets the load callbacks in this package reach the inherited cover image view
    AsyncImageView coverImageView() {
        return this.mCoverImage;
    }

    @Override
    public void clearReference() {
        ViewPoolUtils.recycle(this);
    }
}
