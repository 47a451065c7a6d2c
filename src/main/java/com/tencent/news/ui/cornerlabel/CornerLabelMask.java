/*
 * An ImageView that draws a skinned background clipped to rounded corners and keeps its height at
 * 20/55 of its width. Constructors call init, which creates a RoundedClipHelper with a radius
 * taken from resources and then sets the background through SkinHelper. setCornerRadius later
 * changes the radius on that same helper. onSizeChanged passes new bounds to the helper, and draw
 * and dispatchDraw route normal drawing through helper callbacks so the output is clipped. Each
 * method hands off and returns when a redirector exists.
 */
package com.tencent.news.ui.cornerlabel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.widget.nb.view.RoundedClipHelper;

import rx.functions.Action0;

public class CornerLabelMask extends ImageView {
    /**
     * Height per unit of width, about 0.364; the product with a width is cast to int, so fractions
     * are dropped.
     */
    public static final float RATIO = 20.0f / 55.0f;
    @Nullable
    private RoundedClipHelper roundHelper;

    public CornerLabelMask(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26727, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public CornerLabelMask(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26727, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    public CornerLabelMask(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26727, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    /**
     * Runs inside the constructors, so overrides such as ExpCornerLabelMask's execute before the
     * subclass constructor bodies.
     */
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26727, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        applyRoundCorner();
        setBg();
    }

    public void setBg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26727, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.cornerLabelMaskBackground);
    }

    /**
     * Applies one value to all four corners and reuses an existing helper, so repeated calls only
     * change the radii.
     */
    private void setCornerRadiusInner(int cornerSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26727, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, cornerSize);
            return;
        }
        if (roundHelper == null) {
            roundHelper = new RoundedClipHelper(this);
        }
        roundHelper.setRadii(cornerSize, cornerSize, cornerSize, cornerSize);
    }

    public void applyRoundCorner() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26727, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The default radius is a dimension resource in pixels, and setCornerRadius can replace it
        // afterwards.
        setCornerRadiusInner(DimenUtils.getDimensionPixelSize(ResourceIds.cornerLabelMaskRadius));
    }

    /**
     * 圆角
     */
    public void setCornerRadius(int cornerSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26727, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, cornerSize);
            return;
        }
        setCornerRadiusInner(cornerSize);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26727, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // height always follows the width at RATIO
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // Example: an exact width of 110 gives an exact height of 110 × 20/55 = 40.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * RATIO), MeasureSpec.EXACTLY));
        } else {
            // For AT_MOST or UNSPECIFIED widths the view measures normally, then drops the chosen
            // height; a measured width of 100 yields a height of 36.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int tmpMeasureWidth = getMeasuredWidth();
            setMeasuredDimension(tmpMeasureWidth, (int) (tmpMeasureWidth * RATIO));
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26727, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw),
                    Integer.valueOf(oldh));
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the clip shape in step with the view's size; skipped only when no helper exists.
        if (roundHelper != null) {
            roundHelper.setBounds(w, h, oldw, oldh);
        }
    }

    /**
     * The super call is suppressed in lint because super.draw runs inside the action given to the
     * helper rather than directly here.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26727, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, canvas);
            return;
        }
        if (roundHelper == null) {
            super.draw(canvas);
        } else {
            // The helper controls the clipping, and the action performs the ImageView's usual draw
            // on the same canvas.
            roundHelper.clipDrawFallback(canvas, new Action0() {
                {
                    // The anonymous action's initializer checks its own redirector, passing the
                    // outer view and the canvas.
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(26725, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this, CornerLabelMask.this, canvas);
                    }
                }

                @Override
                public void call() {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(26725, (short) 2);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 2, this);
                        return;
                    }
                    CornerLabelMask.super.draw(canvas);
                }
            });
        }
    }

    /**
     * Child-content drawing follows the same pattern but uses clipAndDraw instead of
     * clipDrawFallback.
     */
    @Override
    public void dispatchDraw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26727, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, canvas);
            return;
        }
        if (roundHelper == null) {
            super.dispatchDraw(canvas);
        } else {
            roundHelper.clipAndDraw(canvas, new Action0() {
                {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(26726, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this, CornerLabelMask.this, canvas);
                    }
                }

                @Override
                public void call() {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(26726, (short) 2);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 2, this);
                        return;
                    }
                    CornerLabelMask.super.dispatchDraw(canvas);
                }
            });
        }
    }

}
