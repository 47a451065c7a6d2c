/*
 * Handles the load events of a vertical video cover image. Once the final image is set, it builds
 * an ImageScaleHelper from the image info, the two cut thresholds and the real area. It stores the
 * helper on the cover as scaleTask and runs it at the cover's current size. Storing it lets
 * VerticalVideoCover.onSizeChanged rerun the same helper on later size changes, and the helper
 * reports its choice through a ScaleTypeCallback that points back here for the cover and area.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.graphics.RectF;
import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.tencent.fresco.imagepipeline.image.ImageInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.video.view.coverview.ImageScaleHelper;

class CoverImageLoadCallback implements AsyncImageView.ProgressCallback {
    final RectF realArea;
    final float cutSmallThreshold;
    final float cutBigThreshold;
    final VerticalVideoCover cover;

    /**
     * The thresholds and area are the values the cover held when setCoverImage started the load;
     * replacing them on the cover afterwards with setCutThreshold or setRealArea does not reach
     * this callback.
     */
    CoverImageLoadCallback(VerticalVideoCover verticalVideoCover, float f, float f2, RectF rectF) {
        this.cover = verticalVideoCover;
        this.cutSmallThreshold = f;
        this.cutBigThreshold = f2;
        this.realArea = rectF;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16868, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) verticalVideoCover, Float.valueOf(f), Float.valueOf(f2), (Object) rectF);
        }
    }

    @Override
    public void onProgressUpdate(String str, float f, int i, int i2) {
        // Load progress is not used; apart from the redirector hook this method does nothing.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16868, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, str, Float.valueOf(f), Integer.valueOf(i), Integer.valueOf(i2));
        }
    }

    @Override
    public void onFinalImageSet(String str, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16868, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, str, imageInfo, animatable);
            return;
        }
        // The helper is stored before it runs, so a size change that arrives later reuses it with
        // the same image info and thresholds.
        this.cover.scaleTask = new ImageScaleHelper(imageInfo, this.cutSmallThreshold, this.cutBigThreshold, this.realArea, new ScaleTypeCallback(this));
        this.cover.scaleTask.updateScaleType(this.cover.getWidth(), this.cover.getHeight());
    }
}
