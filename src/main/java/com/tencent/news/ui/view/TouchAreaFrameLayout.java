/*
 * A frame layout that remembers where the latest press landed, both in screen coordinates and
 * relative to itself, for callers to read through the getters. onTouchEvent records the
 * coordinates on a down event and then defers to the normal FrameLayout handling, so touch
 * behaviour is unchanged. The values start at 0 and keep the last press until the next one
 * arrives.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 记录最近一次按下时的触摸坐标
 */
public class TouchAreaFrameLayout extends FrameLayout {
    /**
     * Screen-relative coordinates of the latest down event.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Coordinates of the same down event relative to this view's top-left corner.
     */
    private float downX;
    private float downY;

    public TouchAreaFrameLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15753, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        downRawX = 0;
        downRawY = 0;
        downX = 0;
        downY = 0;
    }

    public TouchAreaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15753, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        downRawX = 0;
        downRawY = 0;
        downX = 0;
        downY = 0;
    }

    public TouchAreaFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15753, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        downRawX = 0;
        downRawY = 0;
        downX = 0;
        downY = 0;
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15753, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, motionEvent);
        }
        // Masking with 255 strips the pointer index bits so the action compares as a plain code.
        // Case 0 is ACTION_DOWN, and no other action changes the stored values.
        switch (motionEvent.getAction() & 255) {
            case 0:
                //  获得相对于屏幕左上角的x坐标
                motionEvent.getRawX();
                //  获得相对于屏幕左上角的y坐标
                motionEvent.getRawY();
                //  获得相对于屏幕左上角的x坐标
                downRawX = motionEvent.getRawX();
                //  获得相对于屏幕左上角的y坐标
                downRawY = motionEvent.getRawY();
                //  获得相对于视图左上角的x坐标
                downX = motionEvent.getX();
                //  获得相对于视图左上角的y坐标
                downY = motionEvent.getY();
                break;
        }
        // Recording runs only for events that reach this view's own onTouchEvent. For a down
        // event, that happens only when no child has consumed it.
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Returns the screen x of the last recorded press, or 0 if no press has been recorded yet; the
     * other three getters work the same way.
     */
    public float getDownRawX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15753, (short) 5);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 5, this);
        }
        return downRawX;
    }

    public float getDownRawY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15753, (short) 6);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 6, this);
        }
        return downRawY;
    }

    public float getDownX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15753, (short) 7);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 7, this);
        }
        return downX;
    }

    public float getDownY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15753, (short) 8);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 8, this);
        }
        return downY;
    }
}
