/*
 * A gallery video holder variant that shows a large static cover image taken from the item and
 * hides the duration text. initView binds mImage from the V9 layout after the superclass
 * initialises, and setCover then loads the item's cover URL into it, so initView must come first.
 * setLayout and applySquareLayout are overridden with no local body, which keeps the superclass
 * versions from running. Each method defers entirely to a PatchRedirectCenter redirector when one
 * is registered for it.
 */
package com.tencent.news.kkvideo.videotab;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.api.VideoItemActionListener;

public class GalleryVideoHolderViewV9 extends GalleryVideoHolderView {
    /**
     * Bound in initView from ResIds.imageId. setCover dereferences it, so it must be set before
     * the first cover is applied.
     */
    public AsyncImageView mImage;

    public GalleryVideoHolderViewV9(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16949, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    @Override
    public int getLayoutResId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16949, (short) 8);
        // The V9 layout must hold an AsyncImageView with ResIds.imageId for initView's cast to
        // succeed.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 8, (Object) this)).intValue() : VideoResIds.layoutGalleryVideoHolderV9;
    }

    @Override
    public void setLayout() {
        // With no redirector this does nothing, so the superclass's setLayout logic is never
        // applied to this view.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16949, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this);
        }
    }

    @Override
    public void applySquareLayout() {
        // Empty locally for the same reason: the superclass's square-layout logic is not run for
        // this view.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16949, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this);
        }
    }

    @Override
    public void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16949, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        super.initView();
        this.mImage = (AsyncImageView) findViewById(ResIds.imageId);
    }

    @Override
    public void setCover(Item item, String str, float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16949, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, new Object[]{this, item, str, Float.valueOf(f)});
            return;
        }
        // The URL comes from the item through ListItemUtils, not from the str argument, which this
        // override ignores. It is also kept in mImageUrl.
        this.mImageUrl = ListItemUtils.getCoverImageUrl(item);
        // Loads the image as LIST_LARGE_IMAGE and shows the shared loading bitmap until it
        // arrives.
        this.mImage.setUrl(this.mImageUrl, ImageType.LIST_LARGE_IMAGE, BackgroundImageUtils.getLoadingBitmap());
        // The cover value f is passed to setCoverForMaskBottom unchanged.
        setCoverForMaskBottom(f);
        reset();
        // The duration view is hidden as the last step, after reset(), so this method leaves it
        // hidden.
        ViewUtils.setVisible(this.videoDuration, false);
    }

    public GalleryVideoHolderViewV9(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16949, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public GalleryVideoHolderViewV9(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16949, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    public GalleryVideoHolderViewV9(Context context, VideoTabPlayer videoTabPlayer, VideoItemActionListener videoItemActionListener) {
        super(context, videoTabPlayer, videoItemActionListener);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16949, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, context, videoTabPlayer, videoItemActionListener);
        }
    }

    public GalleryVideoHolderViewV9(Context context, VideoTabPlayer videoTabPlayer, VideoItemActionListener videoItemActionListener, int i, int i2) {
        super(context, videoTabPlayer, videoItemActionListener, i, i2);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16949, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, context, videoTabPlayer, videoItemActionListener, Integer.valueOf(i), Integer.valueOf(i2));
        }
    }
}
