package com.tencent.ilive.screenswipe.control;

import android.view.ViewGroup;

/**
 * Clears the room's overlay off the screen (a swipe) and brings it back (a restore), telling its
 * listener of each step.
 */
public interface SwipeScreenControl {

    /** The steps of a swipe and a restore, in the order they run. */
    enum State {
        IDLE,
        START_SWIPE,
        END_SWIPE,
        START_RESTORE,
        END_RESTORE
    }

    /** Hears each change of state. */
    interface Listener {
        void onStateChanged(State state);
    }

    /** Fades the overlay out; only a fully shown overlay starts hiding. */
    void hideScreen();

    /** Fades the overlay back in; only a hidden overlay is restored. */
    void showScreen();

    void setListener(Listener listener);

    /** The overlay to fade, and the page's view that holds it. */
    void setContainer(ViewGroup container, ViewGroup decorView);
}
