/*
 * Tracks a media player's lifecycle as int constants, with three remembered values: the current
 * state, the state in force before the latest real change, and a separately set last state. Every
 * accessor and mutator is synchronized on the instance, so one call never sees a half-done update
 * of the current and previous values. A static SparseArray maps constants to names only for
 * toString. Like the other classes here, each method first asks PatchRedirectCenter for a
 * redirector and, if one exists, returns its result instead of running the local body.
 */
package com.tencent.ads.tvkbridge.player;

import android.util.SparseArray;

import androidx.annotation.IntDef;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TVKAdMediaPlayerState {
    /**
     * INDEX (0) serves as a base for the other values; STATE accepts it, but NS_STATES has no name
     * for it.
     */
    public static final int INDEX = 0;

    public static final int IDLE = INDEX + 1;

    public static final int INITIALIZED = INDEX + 2;

    public static final int PREPARING = INDEX + 3;

    public static final int PREPARED = INDEX + 4;

    public static final int START = INDEX + 5;

    public static final int PAUSE = INDEX + 6;

    public static final int COMPLETE = INDEX + 7;

    public static final int STOPPED = INDEX + 8;

    public static final int ERROR = INDEX + 9;

    public static final int RELEASED = INDEX + 10;

    /**
     * Source-retained lint check that limits annotated ints to these eleven values; nothing
     * enforces it at runtime, so changeState stores any int it is given.
     */
    @IntDef({INDEX, IDLE, INITIALIZED, PREPARING, PREPARED, START, PAUSE, COMPLETE, STOPPED, ERROR, RELEASED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATE {

    }

    /**
     * Filled with names for IDLE through RELEASED only when no static redirector is returned;
     * otherwise it stays null.
     */
    private static final SparseArray<String> NS_STATES;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22262, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            NS_STATES = null;
        } else {
            NS_STATES = new SparseArray<>();
            NS_STATES.put(IDLE, "IDLE");
            NS_STATES.put(INITIALIZED, "INITIALIZED");
            NS_STATES.put(PREPARING, "PREPARING");
            NS_STATES.put(PREPARED, "PREPARED");
            NS_STATES.put(START, "START");
            NS_STATES.put(PAUSE, "PAUSE");
            NS_STATES.put(COMPLETE, "COMPLETE");
            NS_STATES.put(STOPPED, "STOPPED");
            NS_STATES.put(ERROR, "ERROR");
            NS_STATES.put(RELEASED, "RELEASED");
        }
    }

    /**
     * Starts at IDLE and is changed only by changeState.
     */
    private int mCurState;
    /**
     * The value mCurState had just before its last actual change; it stays IDLE until the first
     * change.
     */
    private int mPreState;
    /**
     * changeState never touches it; only setLastState moves it, so what it records is up to the
     * caller.
     */
    private int mLastState;

    public TVKAdMediaPlayerState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22262, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        mCurState = IDLE;
        mPreState = IDLE;
        mLastState = IDLE;
    }

    public synchronized void changeState(@STATE int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22262, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, state);
            return;
        }
        // A repeated state is ignored, so mPreState keeps naming a different state: IDLE, then
        // START, then START again leaves cur START and pre IDLE rather than START.
        if (mCurState != state) {
            mPreState = mCurState;
            mCurState = state;
        }
    }

    /**
     * Compares against the current state only; the previous and last values play no part here.
     */
    public synchronized boolean is(@STATE int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22262, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, state);
        }
        return mCurState == state;
    }

    @STATE
    public synchronized int lastState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22262, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return mLastState;
    }

    @STATE
    public synchronized int preState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22262, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return mPreState;
    }

    public synchronized void setLastState(@STATE int lastState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22262, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, lastState);
            return;
        }
        if (mLastState != lastState) {
            mLastState = lastState;
        }
    }

    @STATE
    public synchronized int state() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22262, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return mCurState;
    }

    @Override
    public synchronized String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22262, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // SparseArray.get returns null for a key it lacks, so INDEX or any value outside the table
        // prints as null instead of throwing.
        return "state[ cur : " + NS_STATES.get(mCurState) + " , pre : " + NS_STATES.get(mPreState)
                + " , last : " + NS_STATES.get(mLastState) + " ]";
    }
}
