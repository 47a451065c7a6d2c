/*
 * Loading indicator for video playback, made of a Lottie animation and a tips text, both looked up
 * in init from an inflated layout. The animation plays while the view is attached to a window and
 * is cancelled on detach. While the view is visible and attached, it registers itself as a
 * SpeedListener with the NetworkSpeedMonitor singleton and re-applies the skin colour of the tips
 * text. It unregisters when it stops being visible or is detached. Each method first checks
 * PatchRedirectCenter and, when a redirector is returned, passes the call to it instead of running
 * its own code.
 */
package com.tencent.news.kkvideo.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.qnplayer.PlayerLayoutIds;
import com.tencent.news.biz.qnplayer.PlayerViewIds;
import com.tencent.news.http.speed.NetworkSpeedMonitor;
import com.tencent.news.http.speed.SpeedListener;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinUtil;

public class VideoLoadingProgress extends RelativeLayout implements SpeedListener {

    private LottieAnimationView mLoadingProgress;

    private TextView mLoadingTips;

    /**
     * Set on detach and cleared on attach; it stops a visibility change that arrives after detach
     * from registering the speed listener again.
     */
    private boolean mHasDetached;

    public VideoLoadingProgress(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18120, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mHasDetached = false;
        init(context);
    }

    public VideoLoadingProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18120, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mHasDetached = false;
        init(context);
    }

    public VideoLoadingProgress(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18120, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mHasDetached = false;
        init(context);
    }

    @TargetApi(23)
    public VideoLoadingProgress(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18120, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attributeSet, Integer.valueOf(i), Integer.valueOf(i2));
            return;
        }
        this.mHasDetached = false;
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18120, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        // Inflates into this layout and looks up both children; the animation asset is assigned
        // here, but playback only starts in onAttachedToWindow.
        LayoutInflater.from(context).inflate(PlayerLayoutIds.videoLoadingProgress, this);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById(PlayerViewIds.loadingProgress);
        this.mLoadingProgress = lottieAnimationView;
        lottieAnimationView.setAnimation("animation/qn_group_shipin_52_loding.lottie");
        this.mLoadingTips = (TextView) findViewById(PlayerViewIds.loadingTips);
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18120, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onAttachedToWindow();
        // Starting on attach pairs with cancelAnimation in onDetachedFromWindow, tying playback to
        // the attached period.
        this.mLoadingProgress.playAnimation();
        this.mHasDetached = false;
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18120, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onDetachedFromWindow();
        // Removing the listener here covers a detach that happens while the view is still visible,
        // when no visibility change may follow.
        NetworkSpeedMonitor.getInstance().removeListener(this);
        this.mLoadingProgress.cancelAnimation();
        this.mHasDetached = true;
    }

    @Override // android.view.View
    public void onVisibilityChanged(View view, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18120, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, view, i);
            return;
        }
        super.onVisibilityChanged(view, i);
        // 0 is View.VISIBLE; this callback also fires when an ancestor's visibility changes, so
        // view may be a parent. Any other value, or a visible change after detach, falls through
        // to removal; repeated visible changes call addListener again each time.
        if (i == 0 && !this.mHasDetached) {
            NetworkSpeedMonitor.getInstance().addListener(this);
            // The colour is resolved from the current skin each time the view becomes visible, so
            // a skin change made while it was hidden shows on the next display.
            applyTipsThemeColor();
            return;
        }
        NetworkSpeedMonitor.getInstance().removeListener(this);
    }

    @Override // com.tencent.news.http.speed.SpeedListener
    public void onSpeedChecked(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18120, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, j);
        }
    }

    private void applyTipsThemeColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18120, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        SkinUtil.setTextColor(this.mLoadingTips, ResColors.loadingTipsText);
    }

    public void onlyShowProgress(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18120, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, z);
        }
    }
}
