/*
 * Touch-consuming overlay that inflates a tip layout around a Lottie animation and tells an
 * AnimationEndCallback when the tip is finished. Callers load an animation and its text with
 * setAnimatorAndText, register a callback with setCallback, then start it with
 * startHandleAnimation. The tip finishes in one of two ways: when the animation ends,
 * TipAnimationListener posts a DismissTipRunnable that calls callEndCallback; when the view is
 * touched while nothing is playing, endTip calls callEndCallback directly.
 */
package com.tencent.news.ui.imagedetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TextDelegate;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.utils.view.ViewUtils;

public class MultiImageTipView extends RelativeLayout {
    /**
     * Custom text for the animation's text layer; setAnimatorAndText writes it and
     * setAnimationText reads it, and null falls back to getAnimText.
     */
    private String lottieText;

    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    /**
     * Assigned only in initView, so it stays null if the redirector took over the three-argument
     * constructor.
     */
    public LottieAnimationView mLottieAnimation;
    /**
     * Stays null until setCallback is called; callEndCallback checks for null before using it.
     */
    private AnimationEndCallback mCallback;

    public MultiImageTipView(Context context) {
        // Delegates to the three-argument constructor, so initView has already run before this
        // redirect check.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public MultiImageTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * This is the only constructor that does setup. Redirecting returns before initView, which
     * leaves the animation view unset.
     */
    public MultiImageTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        lottieText = null;
        initView();
    }

    /**
     * Shared end point for DismissTipRunnable and endTip; without a registered callback it returns
     * silently.
     */
    final void callEndCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        if (mCallback == null) {
            return;
        }
        mCallback.onAnimationEnd();
    }

    /**
     * Ends the tip on touch. With nothing playing, it calls the end callback at once; while
     * playing, it only cancels and leaves any end notification to
     * TipAnimationListener.onAnimationEnd.
     */
    private void endTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (mLottieAnimation.isAnimating()) {
            mLottieAnimation.cancelAnimation();
        } else {
            callEndCallback();
        }
    }

    /**
     * Adds a new listener on every call; initView calls it once per view.
     */
    private void setAnimationListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        mLottieAnimation.addAnimatorListener(new TipAnimationListener(this));
    }

    /**
     * Rebuilds the text delegate each time, so the text from the latest setAnimatorAndText call
     * replaces the earlier one.
     */
    private void setAnimationText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        TextDelegate textDelegate = new TextDelegate(mLottieAnimation);
        // The text passed to setAnimatorAndText is shown when set; otherwise getAnimText
        // supplies the default.
        textDelegate.setText("TEXTsh", TextUtils.isEmpty(lottieText) ? getAnimText() : lottieText);
        mLottieAnimation.setTextDelegate(textDelegate);
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The layout must be inflated before findViewById can find the animation view, and the
        // listener is attached before anything can play.
        ViewUtils.setBackgroundResourceValue(this, ResDrawables.tipBackground);
        LayoutInflater.from(getContext()).inflate(
                GalleryLayoutIds.multiImageTipLayout,
                this);
        mLottieAnimation = (LottieAnimationView) findViewById(ResIds.lottieAnimationView);
        setAnimationListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, event);
        }
        // Returns true for every event, so all touches are consumed, but only ACTION_DOWN ends the
        // tip.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            endTip();
        }
        return true;
    }

    /**
     * Shorthand for the bundled asset with the default text.
     */
    public void setAnimatorAndText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        setAnimatorAndText(null, null);
    }

    public void setCallback(AnimationEndCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, callback);
            return;
        }
        mCallback = callback;
    }

    /**
     * Plays whatever setAnimatorAndText loaded, so that call must come first.
     */
    public void startHandleAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        mLottieAnimation.playAnimation();
    }

    /**
     * Asset path used when no animation URL is given; not final, so a subclass can change it.
     */
    public String getAnimRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return "animation/xiahua_guide.json";
    }

    /**
     * Default text shown when no custom text is supplied.
     */
    public String getAnimText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return "下滑关闭页面";
    }

    public void setAnimatorAndText(@Nullable String animUrl, @Nullable String animText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6892, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, animUrl, animText);
            return;
        }
        // A non-empty URL takes precedence. For example, (null, null) loads the asset with the
        // default text, and (url, "Hi") loads from the URL with "Hi".
        if (!TextUtils.isEmpty(animUrl)) {
            mLottieAnimation.setAnimationFromUrl(animUrl);
        } else {
            mLottieAnimation.setAnimation(getAnimRes());
        }
        // lottieText must be stored before setAnimationText runs, because that method reads it.
        lottieText = animText;
        setAnimationText();
    }
}
