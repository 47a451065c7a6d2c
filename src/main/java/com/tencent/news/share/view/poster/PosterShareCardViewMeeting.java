/*
 * A meeting variant of the share card that returns its own layout and head image name and adds a
 * bottom view whose height comes from a dimension. initView runs super.initView and then looks up
 * bottom_view. adaptDensity runs the inherited scaling and then sizes that bottom view, so it
 * depends on initView having found it. Most methods first check PatchRedirectCenter under key
 * 23447 and hand the call to a redirector if one is returned.
 */
package com.tencent.news.share.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.share.ShareIds;
import com.tencent.news.biz.share.ShareLayoutIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.utils.view.ViewScaleKt;

public class PosterShareCardViewMeeting extends PosterShareCardViewNew {
    /**
     * Has no initializer, so if initView runs during a superclass constructor, the value it sets
     * is not reset afterwards. It stays null if bottom_view is missing from the layout.
     */
    private View mBottomView;

    public PosterShareCardViewMeeting(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23447, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void adaptDensity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23447, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.adaptDensity();
        // Sized only after the inherited scaling, from bottom_view_height; the 0 is passed through
        // as the first size argument.
        ViewScaleKt.setSizeFromDimen(this.mBottomView, 0, ResourceIds.bottom_view_height);
    }

    @Override
    public int getLayoutRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23447, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        // Returned instead of the default card layout wherever getLayoutRes is used to pick what
        // to inflate.
        return ShareLayoutIds.poster_share_card_view_meeting;
    }

    @Override
    public String getHeadImageRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23447, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // This is a name string rather than an integer resource id, and it is returned as is.
        return "remote_share_bg_meeting";
    }

    @Override // com.tencent.news.share.view.poster.PosterShareCardView, com.tencent.news.share.view.poster.PosterCard
    @Nullable
    public Bitmap getSupplyBitmap() {
        // The same capture as the card view's getSupplyBitmap, with no redirector check; it may
        // return null.
        return ScreenCaptureHelper2.captureView(this);
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23447, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.initView();
        // Looked up only after super.initView, because the view is found in the content that call
        // sets up.
        this.mBottomView = findViewById(ShareIds.bottom_view);
    }

    public PosterShareCardViewMeeting(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23447, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public PosterShareCardViewMeeting(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23447, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
