/*
 * Secondary back control for the video detail title bar: a LinearLayout that inflates its own
 * layout and shows or hides the back image inside it. Each constructor calls init unless a patch
 * redirector takes over; init stores the context and inflates the layout, so mImageButton is found
 * before any show or hide call. hideButton and showButton only change the image's visibility,
 * never the container's.
 */
package com.tencent.news.kkvideo.detail.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoLayoutIds;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.utils.view.ViewUtils;

public class VideoDetailTitleSecBack extends LinearLayout {
    public Context mContext;
    public ImageView mImageButton;

    public VideoDetailTitleSecBack(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11043, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) context);
        } else {
            init(context);
        }
    }

    public void hideButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11043, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
        } else {
            // Visibility 4 is INVISIBLE, so the image keeps its space and the row does not reflow.
            ViewUtils.setVisibilityValue(this.mImageButton, 4);
        }
    }

    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11043, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) context);
        } else {
            // The context must be stored before initView, which inflates with it.
            this.mContext = context;
            initView();
        }
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11043, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this);
        } else {
            // Inflating with this as root attaches the layout's children here, so the following
            // findViewById can find the back button.
            LinearLayout.inflate(this.mContext, VideoLayoutIds.videoDetailTitleSecBack, this);
            this.mImageButton = (ImageView) findViewById(VideoViewIds.secBackButton);
        }
    }

    public void showButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11043, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this);
        } else {
            // Visibility 0 is VISIBLE, undoing hideButton.
            ViewUtils.setVisibilityValue(this.mImageButton, 0);
        }
    }

    public VideoDetailTitleSecBack(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11043, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        } else {
            init(context);
        }
    }

    public VideoDetailTitleSecBack(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11043, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        } else {
            init(context);
        }
    }
}
