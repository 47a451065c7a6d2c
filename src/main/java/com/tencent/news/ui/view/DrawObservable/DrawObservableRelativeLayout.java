/*
 * Relative layout that, after drawing its children, tells an optional DispatchDrawListener about
 * the draw. The first draw that happens while a listener is set goes to onDrawStart, and each
 * later one goes to onDrawComplete. setDispatchDrawListener stores the listener and dispatchDraw
 * reads it. isFirstDraw is set to true by the constructors and cleared only by the first reported
 * draw. Each method first asks PatchRedirectCenter for a redirector under this class's id and its
 * own method number; when one is returned, the call is handed to it and the local body, including
 * the flag setup, is skipped.
 */
package com.tencent.news.ui.view.DrawObservable;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Reports draws to a DispatchDrawListener callback, telling the first draw after creation apart from
 * every later one.
 */
public class DrawObservableRelativeLayout extends RelativeLayout {
    /**
     * Receiver of draw notifications; while it is null, draws are not reported and isFirstDraw is
     * left untouched.
     */
    private DispatchDrawListener mCallback;
    /**
     * Stays true until a draw is reported with a listener present and is never set back, so
     * replacing the listener later produces no second onDrawStart.
     */
    private boolean isFirstDraw;

    public DrawObservableRelativeLayout(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31683, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
            return;
        }
        this.isFirstDraw = true;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31683, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, canvas);
            return;
        }
        // Children are drawn before the listener is told, so both callbacks run after this frame's
        // content has been drawn to the canvas.
        super.dispatchDraw(canvas);
        // Because the flag survives draws with no listener, the start goes to the first listened
        // draw: draws 1 and 2 unlistened, listener set, draw 3 goes to onDrawStart, draw 4 to
        // onDrawComplete.
        if (this.mCallback != null) {
            // The first draw after creation is reported separately from later ones.
            if (this.isFirstDraw) {
                // Together with the return below, this keeps the first reported draw from also
                // reaching onDrawComplete.
                this.isFirstDraw = false;
                this.mCallback.onDrawStart();
                return;
            }
            this.mCallback.onDrawComplete();
        }
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31683, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, Boolean.valueOf(z), Integer.valueOf(i), Integer.valueOf(i2),
                    Integer.valueOf(i3), Integer.valueOf(i4));
            return;
        }
        super.onLayout(z, i, i2, i3, i4);
    }

    @Override
    public void onMeasure(int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31683, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        super.onMeasure(i, i2);
    }

    public void setDispatchDrawListener(DispatchDrawListener builderAccessTag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31683, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, builderAccessTag);
            return;
        }
        // Replaces any earlier listener; passing null stops reporting without resetting
        // isFirstDraw.
        this.mCallback = builderAccessTag;
    }

    public DrawObservableRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31683, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.isFirstDraw = true;
    }

    public DrawObservableRelativeLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31683, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.isFirstDraw = true;
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API level 21.
     */
    @TargetApi(21)
    public DrawObservableRelativeLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31683, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, context, attributeSet, Integer.valueOf(i), Integer.valueOf(i2));
            return;
        }
        this.isFirstDraw = true;
    }
}
