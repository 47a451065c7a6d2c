/*
 * Lets one parent view carry several TouchDelegates at once. Each motion event is fanned out to
 * every delegate in the order they were added, and it is reported handled when any delegate
 * accepts it.
 */
package com.tencent.news.utils.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

public class CompositeTouchDelegate extends TouchDelegate {
    /**
     * Bounds handed to the base TouchDelegate; the base class's own area handling is bypassed
     * because onTouchEvent is overridden.
     */
    public static final Rect EMPTY_RECT;
    public List<TouchDelegate> delegates;

    static {
        Rect emptyRect = null;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37411, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            emptyRect = new Rect();
        }
        EMPTY_RECT = emptyRect;
    }

    public CompositeTouchDelegate(View view) {
        // The view given here serves only the base class; events reach each added delegate's own
        // view.
        super(EMPTY_RECT, view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37411, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        this.delegates = new ArrayList<>();
    }

    // Every delegate sees the event at its original location; handled if any of them accepted it.
    @Override // android.view.TouchDelegate
    public boolean onTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37411, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 3, this, motionEvent)).booleanValue();
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        boolean handled = false;
        for (TouchDelegate touchDelegate : this.delegates) {
            // The original coordinates are restored before each delegate, because
            // TouchDelegate.onTouchEvent may move the event's location into its target view's
            // coordinates.
            motionEvent.setLocation(x, y);
            // The delegate is called before handled is tested, so later delegates still see the
            // event after an earlier one has accepted it.
            if (touchDelegate.onTouchEvent(motionEvent) || handled) {
                handled = true;
            }
        }
        return handled;
    }

    public void addDelegate(TouchDelegate touchDelegate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37411, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, touchDelegate);
            return;
        }
        // Null delegates are ignored; duplicates are kept, and each copy sees the event.
        if (touchDelegate != null) {
            this.delegates.add(touchDelegate);
        }
    }
}
