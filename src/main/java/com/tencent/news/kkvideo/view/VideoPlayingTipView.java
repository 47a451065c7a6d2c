/*
 * Draws the "now playing" tip over a video cover: a Lottie playing animation, a countdown text and
 * an optional external mask. A `PlayingTipStyle`, created before inflation, picks the layout and
 * configures the views, so the constructor order is style, inflate, find views, then `bindViews`.
 * Playback progress arrives through `PlayProgressListener`, is routed via `VideoProgressNotifier`,
 * and ends in `onProgress`, which writes the remaining time. The live flag and the need-hide flag
 * change what `setTime`, `showTip` and `onVideoStart` make visible. The animation is restarted on
 * reattach only if it was running at detach and `onVideoStop` has not cleared that since.
 */
package com.tencent.news.kkvideo.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.ext.ZipAssetAnimation;
import com.tencent.news.font.api.service.TextFontApplyBoldKt;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;
import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView;
import com.tencent.news.widget.nb.view.LottieAnimationEx;

public class VideoPlayingTipView extends FrameLayout implements PlayProgressListener {
    private TextView countDownText;
    /**
     * Supplied from outside through `bindMask`; it stays null until then.
     */
    private View maskView;
    private LifeCycleLottieAnimationView playingAnim;

    private PlayingTipStyle style;

    private boolean isLive;
    /**
     * Starts true, so the playing animation shows unless `setIsLive(..., false)` turns it off.
     */
    private boolean mShowAnimation = true;
    /**
     * When set, `onVideoStart` leaves this view's own visibility unchanged, though the child views
     * are still shown.
     */
    private boolean mIsNeedHide;
    private boolean isWaitingAnimWhenAttach;

    public class PlayingTipStyle {
        public void setupCountDown(TextView countDownText) {}

        /**
         * Must run after `countDownText` and `playingAnim` are found, because it hands those
         * fields to the style hooks.
         */
        public final void bindViews() {
            setupCountDown(countDownText);
            setupAnimation(playingAnim);
        }

        public void setupAnimation(LottieAnimationView animView) {
        }

        public @LayoutRes
        int getLayoutRes() {
            return VideoResIds.playingTipBaseLayout;
        }

        public void hideMask() {
            ViewUtils.setVisibleOrGone(maskView, false);
        }

        public void showMask() {
            ViewUtils.setVisibleOrGone(maskView, false);
        }
    }

    public class DefaultPlayingTipStyle extends PlayingTipStyle {
        @Override
        public void setupCountDown(TextView countDownText) {
            TextFontApplyBoldKt.applyTextFont(countDownText);
        }

        @Override
        public void setupAnimation(LottieAnimationView animView) {
            ZipAssetAnimation.setZipFromAssets(animView, getContext(), "animation/icon_video_playing.lottie");
        }

        @Override
        public int getLayoutRes() {
            return VideoResIds.playingTipDefaultLayout;
        }

        @Override
        public void hideMask() {
            ViewUtils.setVisibleOrGone(maskView, false);
        }

        @Override
        public void showMask() {
            ViewUtils.setVisibleOrGone(maskView, true);
        }
    }

    public VideoPlayingTipView(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayingTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayingTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        style = initStyle();
        // The style is created before inflating because it supplies the layout resource.
        LayoutInflater.from(context).inflate(style.getLayoutRes(), this);

        countDownText = findViewById(VideoResourceIds.countDownText);

        playingAnim = findViewById(ResIds.playingAnim);
        if (playingAnim instanceof LottieAnimationEx) {
            // Resume the animation after reattaching if it was running when detached
            ((LottieAnimationEx) playingAnim).setAttachDetachCallback(new LottieAnimationEx.AttachDetachCallback() {
                @Override
                public void onDetached() {
                    isWaitingAnimWhenAttach = playingAnim.isAnimating();
                }

                @Override
                public void onAttached() {
                    if (isWaitingAnimWhenAttach) {
                        playingAnim.playAnimation();
                    }
                }
            });
        }

        style.bindViews();
    }

    private PlayingTipStyle initStyle() {
        return new DefaultPlayingTipStyle();
    }

    public void bindMask(View maskView) {
        this.maskView = maskView;
    }

    public void setData(String dataStr) {
        setTime(dataStr);
    }

    public void setIsLive(boolean isLive) {
        setIsLive(isLive, true);
    }

    /**
     * Live mode hides the countdown for good: `setTime` ignores text while `isLive` is set, and
     * `showTip` skips the countdown.
     */
    public void setIsLive(boolean isLive, boolean isShowCircleAnim) {
        this.isLive = isLive;
        if (isLive) {
            ViewUtils.setVisibilityValue(countDownText, GONE);
        }
        mShowAnimation = isShowCircleAnim;
        ViewUtils.setVisibleOrGone(playingAnim, mShowAnimation);
    }

    public void setNeedHide(boolean fIsNeedHide) {
        this.mIsNeedHide = fIsNeedHide;
    }

    public void setTextSize(int newSize) {
        ViewUtils.setTextSizePx(countDownText, newSize);
    }

    public void setTime(String text) {
        setTime(text, false);
    }

    /**
     * Empty text or live mode hides the countdown. With `hideViewOnly` true only the text is
     * hidden; otherwise the whole tip view is hidden.
     */
    public void setTime(String text, boolean hideViewOnly) {
        if (!TextUtils.isEmpty(text) && !isLive) {
            ViewUtils.setVisibilityValue(this, VISIBLE);
            countDownText.setVisibility(VISIBLE);
            countDownText.setText(text);

            // The text width is refit after each change so the view tracks the string length.
            updateViewWidth(countDownText);
            return;
        }

        if (hideViewOnly) {
            ViewUtils.setVisibilityValue(countDownText, GONE);
        } else {
            ViewUtils.setVisibilityValue(this, GONE);
        }
    }

    public void showTip() {
        ViewUtils.setVisibleOrGone(playingAnim, mShowAnimation);
        if (!isLive) {
            countDownText.setVisibility(VISIBLE);
        }
        style.showMask();
    }

    public void onVideoStart() {
        if (!mIsNeedHide) {
            ViewUtils.setVisibilityValue(this, VISIBLE);
        }
        showTip();
        playingAnim.playAnimation();
    }

    /**
     * The wait flag is cleared first so that a later reattach does not restart an animation that
     * was stopped on purpose.
     */
    public void onVideoStop() {
        isWaitingAnimWhenAttach = false;
        playingAnim.cancelAnimation();
        style.hideMask();
    }

    public void updateViewWidth(final TextView tv) {
        if (tv == null) {
            return;
        }
        if (tv.getText() == null) {
            return;
        }
        String text = tv.getText().toString();
        TextPaint paint = tv.getPaint();
        if (paint == null) return;
        // The width is rounded up so the glyphs never clip; for example, 37.2 px becomes a width
        // of 38.
        int newW = (int) Math.ceil(paint.measureText(text));
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        if (lp == null) {
            return;
        } else if (newW == lp.width) {
            return;
        }
        lp.width = newW;
        tv.setLayoutParams(lp);
    }

    @Override
    public void onPlayTime(long duration) {
        VideoProgressNotifier.notifyPlayTime(this, duration);
    }

    @Override
    public void onPlayTime(long playTime, long duration) {
        VideoProgressNotifier.notifyProgress(this, playTime, duration);
    }

    @Override
    public void onProgress(long playTime, long duration, int codeRate) {
        // Shows the remaining time, for example 60000 - 15000 = 45000 passed to `formatDuration`.
        // With `hideViewOnly` true, an empty result hides only the countdown and not the whole
        // tip.
        setTime(StringUtil.formatDuration(duration - playTime), true);
    }
}
