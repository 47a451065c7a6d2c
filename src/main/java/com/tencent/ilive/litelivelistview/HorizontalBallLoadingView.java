/*
 * Sizes the balls of a MetaballView loader from one scale factor: getRadius and getItemDivider
 * convert fixed dp lengths to pixels and multiply them by mScale. The scale comes either from
 * setScale, which also re-runs init and redraws, or from the XML attribute that parseStyle reads
 * in the attribute constructors. Each method first asks PatchRedirectCenter for a redirector and,
 * when one is returned, hands the call to it and skips its own body.
 */
package com.tencent.ilive.litelivelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.livesdk.minisdkdepend.ExitAnimListener;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class HorizontalBallLoadingView extends MetaballView {
    /**
     * Multiplier on the base dp sizes: 1.0 keeps them unchanged, and 2.0 doubles both the radius
     * and the gap.
     */
    private float mScale;

    /**
     * This constructor never calls parseStyle, so it applies the default scale of 1.0 through
     * setScale.
     */
    public HorizontalBallLoadingView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34167, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        setScale(1.0f);
    }

    @Override
    public void parseStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34167, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        // Reads the scale attribute from attrs, and the typed array is recycled right after the
        // single read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ExitAnimListener.STYLEABLE_ATTRS);
        // A missing attribute falls back to 1.0; unlike setScale, this only stores the value and
        // calls neither init nor invalidate.
        mScale = typedArray.getFloat(ExitAnimListener.SCALE_ATTR_INDEX, 1.0f);
        typedArray.recycle();
    }

    public void setScale(float scale){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34167, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Float.valueOf(scale)});
            return;
        }
        mScale = scale;
        init();
        invalidate();
    }

    public HorizontalBallLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34167, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }

        // The attribute constructors take the scale from XML instead of calling setScale.
        parseStyle(context, attrs, 0);

    }

    public HorizontalBallLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34167, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        parseStyle(context, attrs, defStyleAttr);

    }



    @Override
    public int getItemDivider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34167, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Gap between balls is 10 dp in pixels times mScale, truncated to an int; at 3x density
        // with scale 1.5 that is 30 * 1.5 = 45 px.
        return (int) (DisplayUtils.dp2px(getContext(), 10.0F) * mScale);
    }

    @Override
    public int getRadius() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34167, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Ball radius is 6 dp in pixels times mScale, so the same density and scale give 18 * 1.5
        // = 27 px.
        return (int) (DisplayUtils.dp2px(getContext(), 6.0F) * mScale);
    }
}
