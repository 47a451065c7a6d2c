/*
 * Wraps one Lottie mute icon in a layout whose shown state depends on two flags and whose
 * animation frame shows the mute state. setVisibility stores the requested value but lets a show
 * request through only while the controller bar is hidden and the video has begun.
 * setShowController and setVideoBegin change only the flags, so callers then call updateVisibility
 * to apply them. setGlobalMuteIconState compares the new mute state with the one kept in
 * isLastMute and plays the forward or reverse animation when it changes. With fadeOut,
 * hideListener hides the view when the unmute animation ends.
 */
package com.tencent.news.video.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.ext.ReverseAnimation;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.layer.LayerHelper;
import com.tencent.news.video.layer.LayerHost;
import com.tencent.news.video.layer.LayerReceiver;
import com.tencent.news.video.ui.event.VideoUiEvent;

public class GlobalMuteIcon extends RelativeLayout implements LayerReceiver {
    private LottieAnimationView mMuteIcon;
    /**
     * Kept so the listener given to this layout can be handed to the inner icon.
     */
    public View.OnClickListener mMuteListener;
    // 是否显示控制栏
    private boolean mShowController = false;
    // 是否视频已经开始播放
    private boolean mVideoBegin = false;
    // 需要显示还是隐藏（在 mShowController 和 mVideoBegin 的控制下）
    private int mVisibility = VISIBLE;

    public GlobalMuteIcon(Context context) {
        super(context);
        init(context);
    }

    public GlobalMuteIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GlobalMuteIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mMuteIcon = new LottieAnimationView(context);
        mMuteIcon.setScale(0.5f);
        mMuteIcon.setAnimation("animation/mute_icon.json");
        mMuteIcon.setContentDescription("音量开关");
        AutoReportKt.reportView(mMuteIcon, "em_video_mute");

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        addView(mMuteIcon, lp);

        // Padding goes on the icon, not on this layout, so it enlarges the icon's own tap area.
        ViewUtils.setPaddingRes(mMuteIcon, ResourceIds.muteIconPadding);
    }

    /**
     * Sets visibility directly, skipping the flag check in the override below; used for forced
     * hides and for updateVisibility.
     */
    private void setSuperVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        mVisibility = visibility;
        /**
         * mShowController 是否显示控制栏
         * mVideoBegin 是否视频已经开始播放（视频未播放，不显示）
         * 隐藏请求总是生效；显示请求只在可显示时生效
         */
        if ((!mShowController && mVideoBegin) || visibility != VISIBLE) {
            // Hide requests always apply, while VISIBLE applies only when the flags allow it. For
            // example, with the controller showing, VISIBLE is only stored in mVisibility and
            // shown later by updateVisibility.
            setSuperVisibility(visibility);
        }
    }

    /**
     * Re-applies the stored request after the flags change: if mVideoBegin is false, the view is
     * GONE even when mVisibility is VISIBLE.
     */
    public void updateVisibility() {
        if (!mShowController && mVideoBegin) {
            setSuperVisibility(mVisibility);
        } else {
            setSuperVisibility(GONE);
        }
    }

    public void setShowController(boolean showController) {
        mShowController = showController;
    }

    public void setVideoBegin(boolean videoBegin) {
        mVideoBegin = videoBegin;
    }

    public void setGlobalMuteIconState(boolean isMuted, boolean showAnim) {
        setGlobalMuteIconState(isMuted, showAnim, false);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // The layout itself gets no listener, so only taps on the icon reach l.
        mMuteListener = l;
        mMuteIcon.setOnClickListener(mMuteListener);
    }

    /**
     * Null means no state has been set yet, so the first call never animates; it only jumps to the
     * matching frame.
     */
    private Boolean isLastMute = null;
    public void setGlobalMuteIconState(boolean isMuted, boolean showAnim, final boolean fadeOut) {
        boolean sameWithLastState = isLastMute != null && (isMuted == isLastMute);
        // For example, last state muted and new state unmuted with showAnim true gives same=false
        // and anim=true; repeating the same state gives anim=false.
        boolean animNeeted        = showAnim && isLastMute != null && !sameWithLastState;

        isLastMute = isMuted;

        if (!sameWithLastState) {
            // A change stops any running animation so it can't end on the frame for the old state.
            mMuteIcon.cancelAnimation();
        }

        if (animNeeted) {
            // Removed first so at most one hide listener is attached, and a mute animation never
            // hides the view.
            mMuteIcon.removeAnimatorListener(hideListener);
            if (isMuted) {
                // Frame 1 is the unmuted look and frame 0 the muted one (see the static branch
                // below), so muting plays backward from 1.
                mMuteIcon.setProgress(1);
                ReverseAnimation.reverseAnimation(mMuteIcon);
            } else {
                if (fadeOut) {
                    mMuteIcon.addAnimatorListener(hideListener);
                }
                mMuteIcon.setProgress(0);
                mMuteIcon.playAnimation();
            }
        } else if (!mMuteIcon.isAnimating()) {
            mMuteIcon.setProgress(isMuted ? 0 : 1);
            if (!isMuted && fadeOut) {
                setSuperVisibility(GONE);
            }
        }
    }

    private AnimatorCallbackListener hideListener = new AnimatorCallbackListener() {
        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
            // Hides through the direct setter, so the flags and mVisibility are not consulted.
            setSuperVisibility(GONE);
        }
    };

    @Override
    public void handleEvent(@NonNull VideoUiEvent event) {
        if (event.what == 1006) {
            // For event 1006, arg1 0 brings the icon to the front and applies the left margin
            // resource; any other arg1 resets that margin to 0.
            if (event.arg1 == 0) {
                bringToFront();
                ViewUtils.setMarginsByFlags(this, 1, DimenUtils.getPixelSize(ResourceIds.muteIconLeftMargin));
            } else {
                ViewUtils.setMarginsByFlags(this, 1, 0);
            }
        } else if (event.what == 1009) {
            bringToFront();
            // For event 1009, arg1 is used directly as the bottom margin in pixels.
            ViewUtils.setBottomMargin(this, event.arg1);
        }
    }

    @Override
    @Nullable
    public <T> Pair<Boolean, T> handleRequest(int request, Class<T> type) {
        return LayerHelper.request(this, request, type);
    }

    @Override
    public void injectPoster(@NonNull LayerHost host) {
        LayerHelper.injectPoster(this, host);
    }
}
