/*
 * A gallery video holder variant that replaces the bottom mask and the built-in play count and
 * duration with a VideoCornerLabel. Layout comes from getLayoutResId, and initView finds the label
 * after the superclass has built its views. Later calls to setVideoPlayNumAndDuration and
 * setCornerLabelVisibility write into that label, so initView must run first. Every method first
 * asks PatchRedirectCenter for a redirector keyed by this class's id and a per-method index; if
 * one exists, the call is forwarded to it and the local body is skipped.
 */
package com.tencent.news.kkvideo.videotab;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.view.cornerlabel.VideoCornerLabel;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.api.VideoItemActionListener;

public class GalleryVideoHolderViewV8 extends GalleryVideoHolderView {
    /**
     * Assigned in initView and null until then, so the setters that use it must not be called
     * before initView.
     */
    public VideoCornerLabel cornerLabel;

    public GalleryVideoHolderViewV8(Context context) {
        super(context);
        // The redirector runs only after super() has finished, so it can add to construction but
        // cannot replace the superclass part.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16948, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    /**
     * Decides whether the corner label shows only the duration. It is read once in initView, so a
     * subclass overriding it fixes the label's mode at setup; the local answer is false.
     */
    public boolean isCornerLabelDurationOnly() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16948, (short) 8);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 8, (Object) this)).booleanValue() : false;
    }

    @Override
    public int getLayoutResId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16948, (short) 6);
        // Falls back to the V8 layout, which must contain a VideoCornerLabel under
        // ResIds.cornerLabelId or the cast in initView fails.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 6, (Object) this)).intValue() : VideoResIds.layoutGalleryVideoHolderV8;
    }

    @Override
    public void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16948, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this);
            return;
        }
        super.initView();
        // 8 is View.GONE, so the bottom mask is taken out of layout right after the superclass has
        // set up its views.
        ViewUtils.setVisibility(this.mMaskBottom, 8);
        // If the inflated layout lacks this id, findViewById gives null and the setDurationOnly
        // call on the next line throws.
        this.cornerLabel = (VideoCornerLabel) findViewById(ResIds.cornerLabelId);
        this.cornerLabel.setDurationOnly(isCornerLabelDurationOnly());
    }

    @Override
    public void setVideoPlayNumAndDuration(int i, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16948, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, i, str);
        } else {
            // Play count and duration go to the corner label together with the current item,
            // instead of to the superclass's own views.
            this.cornerLabel.setData(this.mItem, i, str);
        }
    }

    @Override
    public void setCoverForMaskBottom(float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16948, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, new Object[]{this, Float.valueOf(f)});
        } else {
            // The cover value f is ignored, and the mask is hidden again on every call, so it
            // stays GONE as covers change.
            ViewUtils.setVisibility(this.mMaskBottom, 8);
        }
    }

    @Override
    public void setCornerLabelVisibility(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16948, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, this, z);
        } else {
            // Visibility is applied to the corner label found in initView.
            ViewUtils.setVisible(this.cornerLabel, z);
        }
    }

    public GalleryVideoHolderViewV8(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16948, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public GalleryVideoHolderViewV8(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16948, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    public GalleryVideoHolderViewV8(Context context, VideoTabPlayer videoTabPlayer, VideoItemActionListener videoItemActionListener) {
        super(context, videoTabPlayer, videoItemActionListener);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16948, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, context, videoTabPlayer, videoItemActionListener);
        }
    }

    public GalleryVideoHolderViewV8(Context context, VideoTabPlayer videoTabPlayer, VideoItemActionListener videoItemActionListener, int i, int i2) {
        super(context, videoTabPlayer, videoItemActionListener, i, i2);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16948, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, context, videoTabPlayer, videoItemActionListener, Integer.valueOf(i), Integer.valueOf(i2));
        }
    }
}
