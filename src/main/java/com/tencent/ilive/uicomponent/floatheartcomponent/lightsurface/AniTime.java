/*
 * Keeps the millisecond animation clock that AniView reads. start records a base time, and update
 * recomputes elapsedTime either counting forward from startTime or, in mode 2, counting back down;
 * getElapsedTime only returns the last computed value. A key time can be set so that reaching it
 * calls keyTimeListener with the frame number from msToFrame, and in reverse mode reaching it also
 * switches back to forward. resume moves startTime past a pause. Every method and the static
 * initializer first asks PatchRedirectCenter for a redirector under a class id and a per-method
 * index; when one is returned, the call goes to it and the local body is skipped.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AniTime {

    /**
     * Shared by all instances and used by msToFrame; it is 30 frames per second unless the static
     * initializer is redirected.
     */
    public static int frameRate;
    /**
     * A value of 0 means no pause start is recorded, and resume then leaves startTime alone.
     */
    public volatile long pauseStartTime;
    /**
     * Length of the last pause as measured by resume, which adds it to startTime.
     */
    public volatile long pausedDuration;

    /**
     * Wall-clock base in milliseconds; forward elapsed time is the current time minus this value.
     */
    public volatile long startTime;
    /**
     * Value from the last update call; volatile like the other timing fields, so a write on one
     * thread is seen by readers on another.
     */
    public volatile long elapsedTime;

    /**
     * 0 in forward mode, and twice the wall-clock time of the switch in reverse mode (set by
     * setMode).
     */
    public volatile long reverseBaseTime;

    /**
     * Elapsed milliseconds at which the key-time listener fires; -1 turns off the check in both
     * modes.
     */
    public volatile long nextKeyTime;
    /**
     * Doubled and added to startTime when the reverse countdown reaches nextKeyTime.
     */
    public volatile long keyTimeOffset;
    /**
     * While true, update leaves elapsedTime unchanged.
     */
    public volatile boolean paused;

    // 1 为正常模式，2 为倒放模式
    public volatile int mode;

    /**
     * Only advanced by getElapsedTime while LightSurfaceEngine.sFallbackFlag is set; it stays
     * within 0 to 120.
     */
    public int frameCounter;

    /**
     * May be null; update checks it before each call.
     */
    public OnKeyTimeListener keyTimeListener;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31009, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
        } else {
            frameRate = 30;
        }
    }

    /**
     * Starts in forward mode, but the clock is not running: startTime stays 0 until start is
     * called, so an update before that yields the current epoch milliseconds as elapsed time.
     */
    public AniTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31009, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        pauseStartTime = 0;
        pausedDuration = 0;
        startTime = 0;
        elapsedTime = 0;
        reverseBaseTime = 0;
        nextKeyTime = 0;
        keyTimeOffset = 0;
        paused = false;
        mode = 1;
        frameCounter = 0;
        keyTimeListener = null;
    }

    /**
     * Calling this again restarts forward elapsed time from 0.
     */
    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31009, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        startTime = System.currentTimeMillis();
    }

    /**
     * Does nothing while paused. In forward mode the listener fires only on a tick where
     * elapsedTime equals nextKeyTime exactly, and nextKeyTime is not cleared there.
     */
    public void update() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31009, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (!paused) {
            if (mode != 2) {
                elapsedTime = System.currentTimeMillis() - startTime;
                if (nextKeyTime != -1 && elapsedTime == nextKeyTime) {
                    if (keyTimeListener != null) {
                        keyTimeListener.onKeyTime(msToFrame(nextKeyTime));
                    }
                }
            } else {
                // With reverseBaseTime = 2 * T0 this equals (T0 - startTime) - (now - T0), the
                // elapsed time at the switch minus the time since then; e.g. startTime 1000,
                // switch at 5000, now 5300 gives 10000 - 1000 - 5300 = 3700.
                elapsedTime = (reverseBaseTime - startTime) - System.currentTimeMillis();
                if (nextKeyTime != -1 && elapsedTime <= nextKeyTime) {
                    // startTime is shifted by twice keyTimeOffset and elapsedTime is clamped to
                    // the key time before forward counting resumes.
                    startTime += keyTimeOffset * 2;
                    elapsedTime = nextKeyTime;
                    setMode(1);
                    if (keyTimeListener != null) {
                        keyTimeListener.onKeyTime(msToFrame(nextKeyTime));
                    }
                    // Cleared after firing, so the reverse run stops at the key time only once
                    // until nextKeyTime is set again.
                    nextKeyTime = -1;
                }
            }
        }
    }

    /**
     * Does not read the clock; callers need update first to get a current value.
     */
    public long getElapsedTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31009, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, this);
        }
        if (LightSurfaceEngine.sFallbackFlag) {
            frameCounter++;
            if (frameCounter > 120) {
                frameCounter = 0;
            }
        }
        return elapsedTime;
    }

    public void resume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31009, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The wait since pauseStartTime is added to startTime so elapsed time leaves out the
        // paused span; with no pause start recorded (0) there is no span to leave out.
        if (pauseStartTime != 0) {
            pausedDuration = System.currentTimeMillis() - pauseStartTime;
            startTime += pausedDuration;
        }
        paused = false;
    }

    public int getMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31009, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return mode;
    }

    /**
     * The reverse base is taken from the current time, so setMode(2) must be called at the moment
     * reversal begins; any other mode value returns to forward counting.
     */
    public void setMode(int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31009, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, mode);
            return;
        }
        this.mode = mode;
        if (mode != 2)
            reverseBaseTime = 0;
        else
            reverseBaseTime = System.currentTimeMillis() * 2;
    }

    /**
     * Truncating integer division: at 30 fps, 1500 ms gives 45 and 1010 ms gives 30.
     */
    public static int msToFrame(long elapsedTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31009, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, new Object[]{Long.valueOf(elapsedTime)});
        }
        return (int) ((elapsedTime * frameRate) / 1000);
    }

    /**
     * Receives the frame number of the key time that was reached.
     */
    public interface OnKeyTimeListener{
        void onKeyTime(int keyFrame);
    }
}
