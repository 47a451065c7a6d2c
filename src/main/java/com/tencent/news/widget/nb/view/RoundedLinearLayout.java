/*
 * Gives a vertical or horizontal LinearLayout rounded corners and optional maximum width and
 * height. The three-argument constructor creates a RoundedClipHelper and fills it from XML
 * attributes through init. After that, onSizeChanged keeps the helper's bounds current, and draw
 * and dispatchDraw route the superclass drawing through the helper as callbacks. The setters
 * change the radii or the clip flag at runtime, and onMeasure shrinks incoming measure specs to
 * the configured caps.
 */
package com.tencent.news.widget.nb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.nb_view.NbViewIds;
import com.tencent.news.skin.SkinHelper;

import rx.functions.Action0;

public class RoundedLinearLayout extends LinearLayout implements CornerRadiusSetter {
    /**
     * Holds the corner radii, the view size and the clip flag used by both draw paths. It is
     * created in the three-argument constructor, before init stores radii in it.
     */
    private RoundedClipHelper roundHelper;
    /**
     * Cap used by onMeasure. The default of -1, like any value not above zero, means no cap.
     */
    private int mMaxWidth;
    private int mMaxHeight;

    public RoundedLinearLayout(Context context) {
        this(context, null);
        // Each method first asks PatchRedirectCenter for a redirector keyed by this class's id and
        // the method's index, and hands the call to it when one is returned. The chained
        // constructors do not return early because the three-argument constructor has already run
        // by then.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36752, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public RoundedLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36752, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public RoundedLinearLayout(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36752, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, set, Integer.valueOf(defStyle)});
            return;
        }
        // The helper must exist before init runs, because init ends by storing the radii in it.
        roundHelper = new RoundedClipHelper(this);
        mMaxWidth = -1;
        mMaxHeight = -1;
        init(context, set, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36752, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        SkinHelper.applySkinAttrs(this, attrs);
        // Values come from the NbViewIds.TAB_IDS array, and the TypedArray is recycled as soon as
        // they are read.
        final TypedArray a = context.obtainStyledAttributes(attrs, NbViewIds.TAB_IDS);
        // This first dimension is not applied directly; it is the fallback for all four corners.
        // With only ITEM_2 set to 12px, every corner gets 12px. Also setting ITEM_1 to 4px gives a
        // 4px top-left corner and 12px for the other three.
        final float bottomRadius = a.getDimension(NbViewIds.ITEM_2, 0);
        final float topLeftRadius = a.getDimension(NbViewIds.ITEM_1, bottomRadius);
        final float topRightRadius = a.getDimension(NbViewIds.ITEM_4, bottomRadius);
        final float bottomLeftRadius = a.getDimension(NbViewIds.ITEM_3, bottomRadius);
        final float bottomRightRadius = a.getDimension(NbViewIds.ITEM_0, bottomRadius);
        // Read as pixel sizes, with -1 when the attribute is absent.
        mMaxWidth = a.getDimensionPixelSize(NbViewIds.ITEM_COUNT, -1);
        mMaxHeight = a.getDimensionPixelSize(NbViewIds.ITEM_7, -1);
        a.recycle();

        // Radii are passed in top-left, top-right, bottom-left, bottom-right order.
        roundHelper.setRadii(topLeftRadius, topRightRadius,
                bottomLeftRadius, bottomRightRadius);
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36752, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, canvas);
            return;
        }
        // Children are drawn only when the helper invokes this callback, which runs LinearLayout's
        // own dispatchDraw. The helper therefore decides whether, and within what clip, the
        // children are painted.
        roundHelper.clipAndDraw(canvas, new Action0() {
            {
                // The callback's instance initializer checks a redirector of its own, under a
                // separate class id.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36751, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, RoundedLinearLayout.this, canvas);
                }
            }

            @Override
            public void call() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36751, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                RoundedLinearLayout.super.dispatchDraw(canvas);
            }
        });
    }

    /**
     * The lint warning is suppressed because super.draw is still called, but only from inside the
     * callback handed to clipDrawFallback.
     */
    @SuppressLint("MissingSuperCall")
    @Override public void draw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36752, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, canvas);
            return;
        }
        roundHelper.clipDrawFallback(canvas, new Action0() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36750, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, RoundedLinearLayout.this, canvas);
                }
            }

            @Override
            public void call() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36750, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                RoundedLinearLayout.super.draw(canvas);
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36752, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // Only the size is lowered and the mode is kept. With a cap of 600 and an incoming AT_MOST
        // 1080 spec, the result is AT_MOST 600. A spec already at or below the cap, such as one of
        // size 0, passes through unchanged.
        int oldWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (mMaxWidth > 0 && mMaxWidth < oldWidth) {
            int oldModeW = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, oldModeW);
        }

        int oldHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (mMaxHeight > 0 && mMaxHeight < oldHeight) {
            int oldModeH = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, oldModeH);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36752, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw),
                    Integer.valueOf(oldh));
            return;
        }
        // The superclass update runs first, then the helper receives the new size, so the clip
        // used on the next draw matches the view's bounds.
        super.onSizeChanged(w, h, oldw, oldh);
        roundHelper.setBounds(w, h, oldw, oldh);
    }

    /**
     * Add rounded corner to this layout.
     *
     * @param radius radius of every corner of this layout.
     */
    @Override
    public void setCornerRadius(float radius) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36752, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Float.valueOf(radius)});
            return;
        }
        // All four corners get the same value. invalidate() requests a redraw so the new radii
        // take effect.
        roundHelper.setRadii(radius, radius, radius, radius);
        invalidate();
    }

    @Override
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36752, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, Float.valueOf(topLeft), Float.valueOf(topRight), Float.valueOf(bottomRight),
                    Float.valueOf(bottomLeft));
            return;
        }
        // Parameters arrive as top-left, top-right, bottom-right, bottom-left and are reordered
        // into the helper's top-left, top-right, bottom-left, bottom-right order, the same order
        // init uses.
        roundHelper.setRadii(topLeft, topRight, bottomLeft, bottomRight);
        invalidate();
    }

    public void setForbidOutline(final boolean forbid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36752, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, forbid);
            return;
        }
        // Only the helper's flag changes here; this method does not request a redraw itself.
        roundHelper.setClipDisabled(forbid);
    }
}
