/*
 * A RelativeLayout that plays a Lottie guide animation with replaceable text and reports when the
 * tip is finished. Construction inflates the layout, finds the animation view and attaches an
 * AnimationEndListener. Callers then pick the animation and text with setAnimatorAndText, set the
 * callback, and call startHandleAnimation. The callback fires when the animation ends, through the
 * dispatcher, or directly when the view is touched while no animation is running.
 */
package com.tencent.news.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TextDelegate;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.component.StringIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.view.ViewUtils;

public class VideoPlayerVerticalTipView extends RelativeLayout {
    private String lottieText;
    private AnimationEndCallback mCallback;
    public LottieAnimationView mLottieAnimation;

    public String getAnimText() {
        // Text set through setAnimatorAndText wins. Otherwise the remote config value is used,
        // with the local string resource as its default.
        if (!TextUtils.isEmpty(lottieText)) {
            return lottieText;
        }
        String guideText = RemoteConfigValues.getString("vertical_video_drag_guide",
                AppUtil.getString(StringIds.VERTICAL_VIDEO_DRAG_GUIDE));
        return guideText;
    }

    public String getAnimRes() {
        return "animation/vertical_video_push_anim.json";
    }

    public VideoPlayerVerticalTipView(Context context) {
        this(context, null);
    }

    public VideoPlayerVerticalTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerVerticalTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lottieText = null;
        initView();
    }

    public void initView() {
        ViewUtils.setBackgroundResourceValue(this, ResDrawables.TIP_BACKGROUND);
        // Inflates into this view, which must happen before findViewById can locate the animation
        // view.
        LayoutInflater.from(getContext()).inflate(LayoutIds.VERTICAL_TIP_LAYOUT, this);
        mLottieAnimation = (LottieAnimationView) findViewById(ResIds.LOTTIE_ANIMATION);
        setAnimationListener();
    }

    public void setAnimatorAndText() {
        setAnimatorAndText(null, null);
    }

    public void setAnimatorAndText(@Nullable String animUrl, @Nullable String text) {
        if (!TextUtils.isEmpty(animUrl)) {
            // A non-empty URL loads remotely, while null or empty uses the bundled asset from
            // getAnimRes.
            mLottieAnimation.setAnimationFromUrl(animUrl);
        } else {
            mLottieAnimation.setAnimation(getAnimRes());
        }
        // Stored before setAnimationText runs, so getAnimText sees it. Passing null falls back to
        // the configured text.
        lottieText = text;
        setAnimationText();
    }

    public void setCallback(AnimationEndCallback callback) {
        mCallback = callback;
    }

    public void startHandleAnimation() {
        mLottieAnimation.playAnimation();
    }

    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    void callEndCallback() {
        // The callback is optional, and without one the end of the tip is silently dropped.
        if (mCallback == null) {
            return;
        }
        mCallback.onAnimationEnd();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN ends the tip. Returning true for every event means this view consumes
        // all touches on it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            endTip();
        }
        return true;
    }

    private void endTip() {
        // While playing, a touch cancels the animation; otherwise the callback is fired at once.
        if (mLottieAnimation.isAnimating()) {
            mLottieAnimation.cancelAnimation();
        } else {
            callEndCallback();
        }
    }

    private void setAnimationListener() {
        mLottieAnimation.addAnimatorListener(new AnimationEndListener(this));
    }

    private void setAnimationText() {
        // A new delegate is built on each call and replaces the text of the layer keyed "TEXTsh"
        // with getAnimText().
        TextDelegate delegate = new TextDelegate(mLottieAnimation);
        delegate.setText("TEXTsh", getAnimText());
        mLottieAnimation.setTextDelegate(delegate);
    }

}
