/*
 * FrameLayout that inflates a share-card video cover layout into itself and shows a remote image
 * in it. The one- and two-argument constructors chain to the three-argument one, which calls init
 * to inflate the layout and set up the image view. setImage then loads a URL as a small image with
 * a placeholder and applies the skin's image background. setImage depends on init having already
 * assigned mContentImage.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.job.image.AsyncImageViewEx;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;

public class WeiBoShareCardVideoCover extends FrameLayout {
    /**
     * Found in the inflated layout by init; it gets one scale type for its default image and
     * another for loaded content.
     */
    private AsyncImageViewEx mContentImage;

    public WeiBoShareCardVideoCover(@NonNull Context context) {
        this(context, null);
        // This redirector is checked only after the chained constructor has finished, including
        // init when no redirector took that constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5485, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public WeiBoShareCardVideoCover(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5485, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public WeiBoShareCardVideoCover(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5485, (short) 3);
        if (redirector != null) {
            // When a redirector takes this constructor, init is skipped and the layout is not
            // inflated here.
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
        } else {
            this.init();
        }
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5485, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // attachToRoot is true, so the inflated layout becomes children of this FrameLayout and
        // findViewById below can locate the image view.
        LayoutInflater.from(this.getContext()).inflate(WeiboLayoutIds.shareCardVideoCover, this, true);
        this.mContentImage = (AsyncImageViewEx)this.findViewById(ResIds.contentImage);
        // CENTER_INSIDE keeps the default image whole within the view, while CENTER_CROP makes
        // loaded images fill the view and crops any overflow.
        this.mContentImage.setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.mContentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setImage(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5485, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, url);
            return;
        }
        this.mContentImage.setUrl(url, ImageType.SMALL_IMAGE, ResIdsPrimary.defaultImagePlaceholder);
        // The background is set through SkinHelper so that it follows the active skin.
        SkinHelper.setViewBackgroundRes(this.mContentImage, AttrRes2.IMAGE_BACKGROUND);
    }
}
