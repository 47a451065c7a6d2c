/*
 * Gives a LinearLayout rounded corners by routing both its own drawing and its children's drawing
 * through a RoundedCornerHelper that holds four radii. The shorter constructors reach the
 * three-argument one through this(...) with null attributes and defStyle 0. That constructor
 * builds the helper and loads the radii from layout attributes. onSizeChanged passes each size
 * change to the helper, and the setCornerRadius overloads replace the radii and then request a
 * redraw. Each method first asks PatchRedirectCenter for a redirector under its own number; when
 * one is returned, it receives the call and the method body does not run.
 */
package com.tencent.ilive.base.ui.round;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.ilive.base.RoundCornerAttrs;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import io.reactivex.functions.Action;

public class RoundedLinearLayout extends LinearLayout {
    /**
     * Created only in the three-argument constructor; every later method uses it without a null
     * check.
     */
    private RoundedCornerHelper roundHelper;

    public RoundedLinearLayout(Context context) {
        // The chained constructors finish all setup before this lookup, so a redirector here
        // cannot prevent it.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36530, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public RoundedLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36530, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public RoundedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36530, (short) 3);
        // When redirected, roundHelper is left unset and init is skipped.
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }

        // Created before init, which stores the attribute radii in it.
        roundHelper = new RoundedCornerHelper(this);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36530, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, RoundCornerAttrs.ATTRS);

        // Each corner falls back to this uniform radius, which itself defaults to 0: radius 12px
        // with only top-left set to 4px gives top-left 4 and 12 for the other three corners.
        float radius = typedArray.getDimension(RoundCornerAttrs.RADIUS, 0);
        float topLeftRadius = typedArray.getDimension(RoundCornerAttrs.TOP_LEFT, radius);
        float topRightRadius = typedArray.getDimension(RoundCornerAttrs.TOP_RIGHT, radius);
        float bottomLeftRadius = typedArray.getDimension(RoundCornerAttrs.BOTTOM_LEFT, radius);
        float bottomRightRadius = typedArray.getDimension(RoundCornerAttrs.BOTTOM_RIGHT, radius);

        // All five values are read before recycling, since the array must not be used afterwards.
        typedArray.recycle();

        // The corners are passed as top-left, top-right, bottom-right, bottom-left. The 4-arg
        // setter passes them in the same order.
        roundHelper.setCornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36530, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, canvas);
            return;
        }
        // The callback must use the qualified RoundedLinearLayout.super call; calling dispatchDraw
        // unqualified would re-enter this override and recurse.
        roundHelper.clipDispatchDraw(canvas, new Action() {
            {
                // Runs when the callback object is built, before clipDispatchDraw receives it, and
                // looks up a redirector under a separate class number with the enclosing view and
                // the canvas.
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(36529, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, RoundedLinearLayout.this, canvas);
                }
            }

            @Override
            public void run() throws Exception {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(36529, (short) 2);
                if (innerRedirector != null) {
                    // When redirected, the children are not drawn by this callback.
                    innerRedirector.redirect((short) 2, this);
                    return;
                }
                RoundedLinearLayout.super.dispatchDraw(canvas);
            }
        });
    }

    /**
     * Lint's MissingSuperCall check is suppressed because super.draw runs only inside the
     * callback, and only if clipDraw invokes it.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36530, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, canvas);
            return;
        }
        roundHelper.clipDraw(canvas, new Action() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(36528, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, RoundedLinearLayout.this, canvas);
                }
            }

            @Override
            public void run() throws Exception {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(36528, (short) 2);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 2, this);
                    return;
                }
                // View's draw pass calls dispatchDraw, so the children also go through the
                // helper's clipDispatchDraw above.
                RoundedLinearLayout.super.draw(canvas);
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36530, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw),
                    Integer.valueOf(oldh));
            return;
        }
        // The base class is updated first, and then the helper receives the new and old sizes.
        super.onSizeChanged(w, h, oldw, oldh);
        roundHelper.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCornerRadius(float radius) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36530, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Float.valueOf(radius)});
            return;
        }
        roundHelper.setCornerRadii(radius, radius, radius, radius);
        // Requests a redraw so the new radius is used without waiting for some other invalidation.
        invalidate();
    }

    /**
     * Parameter order puts bottom-left before bottom-right; arguments (5, 6, 7, 8) reach the
     * helper as top-left 5, top-right 6, bottom-right 8, bottom-left 7.
     */
    public void setCornerRadius(float topLeftRadius, float topRightRadius,
                                float bottomLeftRadius, float bottomRightRadius) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36530, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, Float.valueOf(topLeftRadius), Float.valueOf(topRightRadius),
                    Float.valueOf(bottomLeftRadius), Float.valueOf(bottomRightRadius));
            return;
        }
        // The arguments are passed as top-left, top-right, bottom-right, bottom-left, as in init.
        roundHelper.setCornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        invalidate();
    }

}
