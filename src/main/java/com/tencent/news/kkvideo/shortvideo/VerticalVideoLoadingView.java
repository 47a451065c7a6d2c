/*
 * Full-size loading placeholder that fades an image in and out on a loop over a faint translucent
 * white background. Each constructor builds the child image and the animator through init, unless
 * a patch redirector under class id 16874 takes over, in which case init is skipped. start makes
 * the view visible and runs the animation. hide makes the view gone and cancels the animation.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.video.VideoLayoutIds;

public class VerticalVideoLoadingView extends FrameLayout {
    /**
     * Built in init and shared by start and hide.
     */
    private AnimatorSet animator;
    private ImageView loadingImage;

    public VerticalVideoLoadingView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16874, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        } else {
            init();
        }
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16874, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The ARGB colour has a low alpha byte, so only a faint white tint shows behind the image.
        setBackgroundColor(Color.parseColor("#1AFFFFFF"));
        this.loadingImage = new ImageView(getContext());
        // -1 is MATCH_PARENT for both dimensions, so the image fills the whole view.
        addView(this.loadingImage, new FrameLayout.LayoutParams(-1, -1));
        SkinHelper.setImageViewRes(this.loadingImage, VideoLayoutIds.videoTitleLayout);
        this.animator = new AnimatorSet();
        // Alpha runs 0 to 1 to 0 over 1000 ms, peaking halfway through each cycle. A repeat count
        // of -1 (ValueAnimator.INFINITE) keeps it looping until cancel is called.
        ObjectAnimator duration = ObjectAnimator.ofFloat(this.loadingImage, "alpha", 0.0f, 1.0f, 0.0f);
        duration.setInterpolator(new AccelerateDecelerateInterpolator());
        duration.setDuration(1000L);
        duration.setRepeatCount(-1);
        ObjectAnimator duration2 = ObjectAnimator.ofFloat(this.loadingImage, "alpha", 1.0f, 0.0f);
        duration2.setInterpolator(new AccelerateDecelerateInterpolator());
        duration2.setDuration(300L);
        this.animator.play(duration);
    }

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16874, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // 8 is View.GONE, so the view also stops taking layout space. The animation is cancelled
        // after the view is hidden.
        setVisibility(8);
        this.animator.cancel();
    }

    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16874, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // 0 is View.VISIBLE. The view is shown before the fade starts, so the first frames appear
        // on screen.
        setVisibility(0);
        this.animator.start();
    }

    public VerticalVideoLoadingView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16874, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        } else {
            init();
        }
    }

    public VerticalVideoLoadingView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16874, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        } else {
            init();
        }
    }
}
