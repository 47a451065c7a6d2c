/*
 * Rounds the corners of a RelativeLayout by handing both its own drawing and its children's
 * drawing to a RoundedCornerHelper, as lambdas that call RelativeLayout's methods. The
 * three-argument constructor builds the helper and reads one uniform radius plus four optional
 * per-corner overrides from layout attributes. The setCornerRadius overloads replace those radii
 * later, and onSizeChanged passes each new size on to the helper. Each method first looks up a
 * redirector from PatchRedirectCenter under its own number; when one is returned, it gets the call
 * and the body is skipped.
 */
package com.tencent.ilive.base.ui.round;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.ilive.base.RoundCornerAttrs;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RoundedRelativeLayout extends RelativeLayout {
    /**
     * Assigned only in the three-argument constructor, and only when no redirector takes that
     * call.
     */
    private RoundedCornerHelper roundHelper;

    public RoundedRelativeLayout(Context context) {
        // The full chain runs before this lookup, so redirecting here cannot skip the setup.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36533, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36533, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36533, (short) 3);
        if (redirector != null) {
            // When redirected, the helper is not created and no radii are loaded.
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }

        roundHelper = new RoundedCornerHelper(this);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36533, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, RoundCornerAttrs.ATTRS);

        // An unset uniform radius gives 0, and each unset corner takes the uniform value: radius
        // 6px with top-right 10px gives top-left 6, top-right 10, bottom-left 6, bottom-right 6.
        float radius = typedArray.getDimension(RoundCornerAttrs.RADIUS, 0);
        float topLeftRadius = typedArray.getDimension(RoundCornerAttrs.TOP_LEFT, radius);
        float topRightRadius = typedArray.getDimension(RoundCornerAttrs.TOP_RIGHT, radius);
        float bottomLeftRadius = typedArray.getDimension(RoundCornerAttrs.BOTTOM_LEFT, radius);
        float bottomRightRadius = typedArray.getDimension(RoundCornerAttrs.BOTTOM_RIGHT, radius);

        // Recycled only after every value has been read from it.
        typedArray.recycle();

        // The helper takes bottom-right before bottom-left, the reverse of the order in which they
        // are read above.
        roundHelper.setCornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36533, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, canvas);
            return;
        }
        // Inside the lambda, super refers to RelativeLayout, so the children are drawn by its
        // dispatchDraw and not by this override; the lambda itself does no redirector lookup.
        roundHelper.clipDispatchDraw(canvas, () -> {
            super.dispatchDraw(canvas);
        });
    }

    /**
     * MissingSuperCall is suppressed because super.draw is called only within the lambda, which
     * runs only if clipDraw invokes it.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36533, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, canvas);
            return;
        }
        roundHelper.clipDraw(canvas, () -> {
                           // View's draw pass calls dispatchDraw, so the children are also clipped
                           // through the override above.
                           super.draw(canvas);
                }
        );
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36533, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw),
                    Integer.valueOf(oldh));
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs after the base class has handled the change, with both the new and the old size.
        roundHelper.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCornerRadius(float radius) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36533, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Float.valueOf(radius)});
            return;
        }
        // Uses one value for all four corners and overwrites any radii from attributes.
        roundHelper.setCornerRadii(radius, radius, radius, radius);
    }

    public void setCornerRadius(float topLeftRadius, float topRightRadius,
                                float bottomLeftRadius, float bottomRightRadius) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36533, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, Float.valueOf(topLeftRadius), Float.valueOf(topRightRadius),
                    Float.valueOf(bottomLeftRadius), Float.valueOf(bottomRightRadius));
            return;
        }
        // Callers pass bottom-left third and bottom-right fourth, and the helper receives them
        // swapped: (1, 2, 3, 4) becomes top-left 1, top-right 2, bottom-right 4, bottom-left 3.
        roundHelper.setCornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }
}
