/*
 * Wraps a FrameLayout so that both its own drawing and its children's drawing pass through a
 * RoundedCornerHelper, which holds four corner radii. The radii come from layout attributes in
 * init and can be replaced later through the setCornerRadius overloads. The three-argument
 * constructor builds the helper before init runs, and draw, dispatchDraw and onSizeChanged all use
 * that helper afterwards. draw and dispatchDraw give the helper the canvas plus a callback that
 * runs FrameLayout's own drawing. Each method first asks PatchRedirectCenter for a redirector
 * under its own number; when one is returned, the call goes to it and the method body is skipped.
 */
package com.tencent.ilive.base.ui.round;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.ilive.base.RoundCornerAttrs;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import io.reactivex.functions.Action;

public class RoundedFrameLayout extends FrameLayout {
    /**
     * Set only in the three-argument constructor, after the super call and the redirector check;
     * the drawing, sizing and setter methods below use it without a null check.
     */
    private RoundedCornerHelper roundHelper;

    public RoundedFrameLayout(Context context) {
        // Runs the whole chain down to the three-argument constructor first, with null attributes,
        // so this redirector lookup happens only after setup is done and cannot skip it.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36527, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        // Passes defStyle 0, so no default style attribute is applied.
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36527, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36527, (short) 3);
        if (redirector != null) {
            // When redirected, the helper is never created and init does not run; the super call
            // above has already happened because Java requires it first.
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        // Must exist before init, which stores the attribute radii in it.
        roundHelper = new RoundedCornerHelper(this);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36527, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        // attrs is null when coming from the one-argument constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, RoundCornerAttrs.ATTRS);

        // The uniform radius defaults to 0 and becomes the fallback for each corner, so any
        // per-corner attribute overrides it: radius 8px with only bottom-left set to 0px gives
        // top-left 8, top-right 8, bottom-right 8, bottom-left 0.
        float radius = typedArray.getDimension(RoundCornerAttrs.RADIUS, 0);
        float topLeftRadius = typedArray.getDimension(RoundCornerAttrs.TOP_LEFT, radius);
        float topRightRadius = typedArray.getDimension(RoundCornerAttrs.TOP_RIGHT, radius);
        float bottomLeftRadius = typedArray.getDimension(RoundCornerAttrs.BOTTOM_LEFT, radius);
        float bottomRightRadius = typedArray.getDimension(RoundCornerAttrs.BOTTOM_RIGHT, radius);

        // Recycled only after all five values are read; the array must not be read after this.
        typedArray.recycle();

        // The corners are passed as top-left, top-right, bottom-right, bottom-left. The 4-arg
        // setCornerRadius below passes them in the same order.
        roundHelper.setCornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36527, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, canvas);
            return;
        }
        // The qualified RoundedFrameLayout.super call in the callback draws the children with
        // FrameLayout's own pass; an unqualified dispatchDraw would re-enter this override and
        // recurse.
        roundHelper.clipDispatchDraw(canvas, new Action() {
            {
                // This instance initializer runs when the callback is built, before
                // clipDispatchDraw is called, and looks up a redirector under a separate class
                // number, passing the enclosing view and the canvas.
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(36526, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, RoundedFrameLayout.this, canvas);
                }
            }

            @Override
            public void run() throws Exception {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(36526, (short) 2);
                if (innerRedirector != null) {
                    // When redirected, run returns without drawing the children.
                    innerRedirector.redirect((short) 2, this);
                    return;
                }
                RoundedFrameLayout.super.dispatchDraw(canvas);
            }
        });
    }

    /**
     * MissingSuperCall is suppressed because super.draw is called only inside the callback, where
     * lint cannot trace it; the background and content are drawn only if clipDraw runs that
     * callback.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36527, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, canvas);
            return;
        }
        roundHelper.clipDraw(canvas, new Action() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(36525, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, RoundedFrameLayout.this, canvas);
                }
            }

            @Override
            public void run() throws Exception {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(36525, (short) 2);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 2, this);
                    return;
                }
                // View's draw pass calls dispatchDraw itself, so the children are also drawn
                // through the helper's clipDispatchDraw above.
                RoundedFrameLayout.super.draw(canvas);
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36527, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // Measuring adds nothing to FrameLayout's behaviour beyond the redirector check.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36527, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw),
                    Integer.valueOf(oldh));
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The base class handles the size change first, and then the helper gets both the new and
        // the old size.
        roundHelper.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCornerRadius(float radius) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36527, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Float.valueOf(radius)});
            return;
        }
        // Gives all four corners the same value and replaces any radii read from attributes in
        // init.
        roundHelper.setCornerRadii(radius, radius, radius, radius);
    }

    /**
     * Callers give bottom-left before bottom-right, and each value still reaches its own corner:
     * arguments (1, 2, 3, 4) arrive at the helper as top-left 1, top-right 2, bottom-right 4,
     * bottom-left 3.
     */
    public void setCornerRadius(float topLeftRadius, float topRightRadius,
                                float bottomLeftRadius, float bottomRightRadius) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36527, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, Float.valueOf(topLeftRadius), Float.valueOf(topRightRadius),
                    Float.valueOf(bottomLeftRadius), Float.valueOf(bottomRightRadius));
            return;
        }
        // The corners are forwarded clockwise, as init does, with bottom-right before
        // bottom-left.
        roundHelper.setCornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }
}
