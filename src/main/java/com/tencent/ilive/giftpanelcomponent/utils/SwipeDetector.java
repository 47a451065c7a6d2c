/*
 * Classifies finger movement between consecutive ACTION_MOVE events as a left or right swipe of
 * more than 30 raw pixels. onTouchEvent keeps the previous raw position in lastRawX and lastRawY
 * and sets movedLeft or movedRight for the latest step only; resetState clears those flags.
 */
package com.tencent.ilive.giftpanelcomponent.utils;

import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SwipeDetector {
    public float lastRawX;
    public float lastRawY;

    /**
     * Valid only until the next touch event, which clears them first.
     */
    public boolean movedLeft;
    public boolean movedRight;

    public SwipeDetector() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33361, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // 0 marks the state before any event. It is the same "no previous point"
        // sentinel used below.
        lastRawX = 0;
        lastRawY = 0;
    }

    public void onTouchEvent(MotionEvent e) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33361, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, e);
            return;
        }
        // Only moves are compared. Any other action, such as a down or an up, forgets the previous
        // point, so the first move after it only records a position.
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            resetState();
            // A previous point lying exactly at x 0 or y 0 counts as no point, so that step sets
            // no flag.
            if (lastRawX != 0 && lastRawY != 0) {
                float distX = e.getRawX() - lastRawX;
                float distY = e.getRawY() - lastRawY;

                // Example: lastRawX 100 and a new raw x of 140 give distX 40, which is over 30, so
                // movedRight is set; a move of exactly 30 sets neither flag.
                if (distX > 30) {
                    movedRight = true;
                } else if (lastRawX - e.getRawX() > 30) {
                    movedLeft = true;
                }

                if (distY > 30) {

                } else if (lastRawY - e.getRawY() > 30) {

                }
            }

            lastRawX = e.getRawX();
            lastRawY = e.getRawY();
        } else {
            lastRawX = 0;
            lastRawY = 0;
            resetState();
        }
    }

    public final void resetState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33361, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        movedLeft = false;
        movedRight = false;
        movedRight = false;
    }
}
