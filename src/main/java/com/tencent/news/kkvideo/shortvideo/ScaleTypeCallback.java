/*
 * Passes the scale type chosen for a cover image on to the cover's image view. The untyped
 * Action1.call casts its argument and forwards it to applyScaleType, which reaches the cover and
 * the real area through the CoverImageLoadCallback it was built with.
 */
package com.tencent.news.kkvideo.shortvideo;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import rx.functions.Action1;

/**
 * Receives the scale type chosen by ImageScaleHelper and applies it, together with the real area, to
 * the cover image.
 */
public class ScaleTypeCallback implements Action1 {
    public final CoverImageLoadCallback loadCallback;

    public ScaleTypeCallback(CoverImageLoadCallback coverImageLoadCallback) {
        this.loadCallback = coverImageLoadCallback;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16867, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) coverImageLoadCallback);
        }
    }

    public void applyScaleType(ScalingUtils.ScaleType scaleType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16867, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) scaleType);
            return;
        }
        // Both values go to the same image view, the area first and then the scale type; the area
        // is the one captured when the image load began.
        this.loadCallback.cover.coverImageView().setActualRealArea(this.loadCallback.realArea);
        this.loadCallback.cover.coverImageView().setActualScaleType(scaleType);
    }

    @Override
    public void call(Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16867, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, obj);
        } else {
            // An argument that is not a ScalingUtils.ScaleType fails here with a
            // ClassCastException.
            applyScaleType((ScalingUtils.ScaleType) obj);
        }
    }
}
