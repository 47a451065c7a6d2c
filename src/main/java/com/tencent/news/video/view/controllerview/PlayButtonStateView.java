/*
 * Draws the player's play, pause and stop button as a Lottie animation view, sized from a dp
 * constant times a scale factor. switchState records a state code, sets the accessibility
 * description, and then runs the shared animation forward, reverses it, or replaces it with a stop
 * drawable. setupAnim reloads the animation asset before every pause or start. fixSize is called
 * from scale, from switchState, and once from a task sent to TaskBridge's dispatcher during init;
 * it does nothing while the view has no layout params. The view remembers whether it was animating
 * when detached and replays its last state, without animation, when attached again.
 */
package com.tencent.news.video.view.controllerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.ext.ReverseAnimation;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.component.StringIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class PlayButtonStateView extends LottieAnimationView {
    /**
     * This is the side length in pixels that fixSize multiplies by scale.
     */
    private static int PLAY_BUTTON_SIZE;
    private static int PLAY_BUTTON_SIZE_NEW;
    private boolean isAnimatingWhenDetach;
    private float scale;
    private int state;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 17);
        // When a redirector handles this block, neither size is assigned here and both keep Java's
        // default of 0.
        if (redirector != null) {
            redirector.redirect((short) 17);
        } else {
            PLAY_BUTTON_SIZE = DimenUtils.dpToPx(46);
            PLAY_BUTTON_SIZE_NEW = DimenUtils.dpToPx(60);
        }
    }

    public PlayButtonStateView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.isAnimatingWhenDetach = false;
        // scale starts at 1.0, so fixSize yields exactly PLAY_BUTTON_SIZE until scale() is called.
        this.scale = 1.0f;
        init();
    }

    private void fixSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Both sides use the same product, and the int cast truncates. For example, if
        // PLAY_BUTTON_SIZE were 138 px, a scale of 1.5 gives 207 and a scale of 0.75 gives 103
        // (from 103.5).
        layoutParams.height = (int) (((float) PLAY_BUTTON_SIZE) * this.scale);
        layoutParams.width = (int) (((float) PLAY_BUTTON_SIZE) * this.scale);
        setLayoutParams(layoutParams);
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        setupAnim();
        // fixSize runs as a task on TaskBridge's dispatcher rather than inline. Because fixSize
        // returns early without layout params, the task only has an effect if the view has params
        // by the time it runs.
        TaskBridge.getDispatcher().execute(new Runnable() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(18235, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, PlayButtonStateView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(18235, (short) 2);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 2, this);
                    return;
                }
                PlayButtonStateView.this.fixSize();
            }
        });
        setBackgroundResource(AttrRes2.attrGroup4Sub17);
    }

    private void pause(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, z);
            return;
        }
        setupAnim();
        // When animating, the view rewinds to frame 0 and plays once toward the end. Otherwise it
        // rests on the last frame, at progress 1.0.
        if (z) {
            setProgress(0.0f);
            playAnimation();
        } else {
            pauseAnimation();
            setProgress(1.0f);
        }
    }

    private void setupAnim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        setAnimation(getAnim());
        // Looping is off, so each pause or start animation plays a single time.
        loop(false);
    }

    private void start(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, z);
            return;
        }
        setupAnim();
        // Any running pause animation is halted first. The view is then either handed to
        // ReverseAnimation.reverseAnimation or set to frame 0, the opposite end from pause's
        // resting frame.
        pauseAnimation();
        if (z) {
            ReverseAnimation.reverseAnimation(this);
        } else {
            setProgress(0.0f);
        }
    }

    private void stop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Only the image changes here, so the content description set by an earlier pause or start
        // state stays in place.
        ViewUtils.setImageResourceSafe(this, ResDrawables.stopPlayButton);
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onAttachedToWindow();
        // Replaying with animate set to false jumps to the state's resting frame. The flag is then
        // cleared, so the replay happens once per detach.
        if (this.isAnimatingWhenDetach) {
            switchState(this.state, false);
            this.isAnimatingWhenDetach = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Whether an animation was running is captured before super.onDetachedFromWindow runs.
        this.isAnimatingWhenDetach = isAnimating();
        super.onDetachedFromWindow();
    }

    public void scale(float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{this, Float.valueOf(f)});
            return;
        }
        this.scale = f;
        fixSize();
    }

    public void switchState(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, i);
            return;
        }
        // The one-argument form always animates the change.
        switchState(i, true);
    }

    public PlayButtonStateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.isAnimatingWhenDetach = false;
        this.scale = 1.0f;
        init();
    }

    // 7001 runs the pause animation, 7002 the start animation, 7003 shows the stop icon
    public void switchState(int i, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, Integer.valueOf(i), Boolean.valueOf(z)});
            return;
        }
        // The size is fixed again on every switch, so a scale() call made while the view had no
        // layout params takes effect here.
        fixSize();
        // The code is stored before it is checked, so an unrecognised code such as 7004 is still
        // remembered; it returns with no visible change, and a replay on reattach does nothing
        // either.
        this.state = i;
        if (i == 7001) {
            ViewUtils.setContentDescriptionValue(this, AppUtil.getString5(StringIds.pausedStateDesc));
            pause(z);
        } else if (i != 7002) {
            if (i != 7003) {
                return;
            }
            stop();
        } else {
            ViewUtils.setContentDescriptionValue(this, AppUtil.getString5(StringIds.playingStateDesc));
            start(z);
        }
    }

    public PlayButtonStateView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.isAnimatingWhenDetach = false;
        this.scale = 1.0f;
        init();
    }

    private String getAnim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18236, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // The Lottie file path is fixed, so every state uses this single animation asset.
        return "animation/qn_group_playicon.lottie";
    }
}
