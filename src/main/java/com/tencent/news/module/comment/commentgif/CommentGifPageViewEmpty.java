/*
 * Placeholder view for the GIF panel that switches between a loading text and an empty state with
 * a tappable retry area. init inflates the layout, finds the four child views and applies the
 * default theme, so every other method depends on init having run in the constructor. applyTheme
 * picks one of two colour pairs for the retry and loading texts, and showEmpty and showLoading
 * toggle which part is visible. The caller supplies the retry action through setRetryClick.
 */
package com.tencent.news.module.comment.commentgif;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewUtils;

public class CommentGifPageViewEmpty extends FrameLayout {
    private ImageView mImgEmpty;
    private ViewGroup mLayoutEmpty;
    private TextView mLoading;
    private TextView mRetry;

    public CommentGifPageViewEmpty(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18431, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // When a redirector handles the constructor, init is skipped and the view fields stay
        // null, so the later methods would hit null views.
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18431, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(CommentListStrings.emptyPageLayout, this, true);
        this.mLayoutEmpty = (ViewGroup) findViewById(ResIds.emptyLayout);
        this.mImgEmpty = (ImageView) findViewById(CommentListIds.emptyImageId);
        this.mRetry = (TextView) findViewById(ResIds.retryText);
        this.mLoading = (TextView) findViewById(ResIds.loadingText);
        // Starts with the non-white colour pair; callers switch to the white pair by calling
        // applyTheme(true).
        applyTheme(false);
    }

    public void applyTheme(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18431, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, z);
            return;
        }
        // The empty image is set the same way in both branches; only the text colours depend on
        // the flag.
        SkinHelper.setImageViewRes(this.mImgEmpty, CommentListLayouts.emptyImageRes);
        if (z) {
            // With the flag set, both colours passed to SkinHelper are white, so the texts look
            // the same in both of its colour states.
            SkinHelper.setTextColors(this.mRetry, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
            SkinHelper.setTextColors(this.mLoading, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
            return;
        }
        // Without the flag, the first colour is a grey and the second white, so the two states
        // differ.
        SkinHelper.setTextColors(this.mRetry, Color.parseColor("#848e98"), Color.parseColor("#ffffff"));
        SkinHelper.setTextColors(this.mLoading, Color.parseColor("#848e98"), Color.parseColor("#ffffff"));
    }

    public void setRetryClick(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18431, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, onClickListener);
            return;
        }
        // The listener goes on the whole empty layout rather than the retry text alone, so a tap
        // anywhere in that area triggers it.
        this.mLayoutEmpty.setOnClickListener(onClickListener);
    }

    public void showEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18431, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // 8 is View.GONE and 0 is View.VISIBLE; hiding the loading text as the empty layout
        // appears keeps only one of them on screen.
        ViewUtils.setVisibilityValue(this.mLoading, 8);
        ViewUtils.setVisibilityValue(this.mLayoutEmpty, 0);
    }

    public void showLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18431, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The reverse of showEmpty: the loading text shows and the empty layout, with its retry
        // listener, is removed from layout.
        ViewUtils.setVisibilityValue(this.mLoading, 0);
        ViewUtils.setVisibilityValue(this.mLayoutEmpty, 8);
    }

    public CommentGifPageViewEmpty(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18431, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    public CommentGifPageViewEmpty(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18431, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }
}
