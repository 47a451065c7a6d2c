/*
 * Drives a time-based animation: start marks it pending, and each advance call with the current
 * time turns elapsed time into progress, hands it to the subclass through applyProgress and
 * notifies the listener. All state lives in startTime, which advance pins to the first frame's
 * time and resets to inactive once duration has passed.
 */
package com.tencent.news.gallery.anim;

import android.view.animation.Interpolator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.tool.impl.MathUtil;

/**
 * Description: Time based animation; -2 start time means inactive, -1 means start on next advance.
 */
public abstract class ViewAnimation {

    /**
     * Apart from the two markers, holds the clock time of the first advance after start, or any
     * value set through setStartTime.
     */
    public long startTime ;
    public Interpolator interpolator;
    public int duration;
    public AnimationListener listener;

    public ViewAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6461, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        startTime = -2L;
    }

    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6461, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Only the pending marker is set; the clock starts at the next advance, so start can be
        // called before the frame time is known.
        startTime = -1L;
        if (listener != null) {
            listener.onAnimationStart(this);
        }
    }

    public boolean advance(long currentTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6461, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, currentTime);
        }
        if (startTime == -2L) return false;
        if (startTime == -1L) startTime = currentTime;

        // Example: with duration 300 and the first advance at 1000, advance(1150) gives 150/300 =
        // 0.5 before interpolation, and advance(1300) gives 1.0 and ends the run; elapsed time is
        // cast to int.
        int elapsedTime = (int) (currentTime - startTime);
        float x = MathUtil.clamp((float) elapsedTime / duration, 0.0F, 1.0F);
        if (interpolator != null) {
            x = interpolator.getInterpolation(x);
        }
        applyProgress(x);

        // The animation goes inactive only after this frame's progress was applied, so the final
        // frame is still drawn before the end callback; with duration 0 the first advance ends it.
        if (elapsedTime >= duration) {
            startTime = -2L;
        }

        // Update fires for running frames and End for the last one, never both in the same call.
        boolean active = startTime != -2L;
        if (active) {
            if (listener != null) {
                listener.onAnimationUpdate(this);
            }
        } else {
            if (listener != null) {
                listener.onAnimationEnd(this);
            }
        }
        return active;
    }

    public boolean isActive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6461, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // A pending animation, started but not yet advanced, also counts as active.
        return startTime != -2L;
    }

    public void setInterpolator(Interpolator interpolator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6461, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, interpolator);
        } else {
            this.interpolator = interpolator;
        }
    }

    public void setDuration(int duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6461, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, duration);
        } else {
            this.duration = duration;
        }
    }

    public void setStartTime(long startTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6461, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, startTime);
        } else {
            // Setting -2 here stops the animation without calling onAnimationEnd.
            this.startTime = startTime;
        }
    }

    public abstract void applyProgress(float progress);

    public interface AnimationListener {
        void onAnimationUpdate(ViewAnimation animation);

        void onAnimationEnd(ViewAnimation animation);

        void onAnimationStart(ViewAnimation animation);
    }
}
