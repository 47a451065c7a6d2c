/*
 * Clips a FrameLayout's drawing and its children to rounded corners, can cap its measured width
 * and height, and can adjust its measurement by an aspect ratio. Radii, caps, the scaling flag and
 * the ratio are read from styled attributes once, in init; the CornerRadiusSetter methods and
 * setAspectRatio can replace them later. onMeasure builds the specs in a reused
 * AspectRatioMeasure.Spec, applying the caps before the ratio, and passes the result to the
 * superclass. Drawing goes through RoundedClipHelper callbacks, onSizeChanged feeds the helper its
 * bounds, and every method first defers to a redirector from PatchRedirectCenter when one exists.
 */
package com.tencent.news.widget.nb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.fresco.drawee.view.AspectRatioMeasure;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.nb_view.NbViewIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;

import rx.functions.Action0;

/**
 * 圆角 FrameLayout，支持限制最大宽高和按宽高比测量
 */

public class RoundedFrameLayout extends FrameLayout
        implements CornerRadiusSetter {
    /**
     * 0 means no ratio is set; the value comes from ITEM_6 in init or from setAspectRatio.
     */
    private float mAspectRatio;
    /**
     * Size caps in pixels; -1, or any value of 0 or less, disables the cap in onMeasure.
     */
    private int mMaxWidth;
    private int mMaxHeight;
    private RoundedClipHelper roundHelper;
    /**
     * Scratch holder for the width and height specs, reused across measure passes instead of
     * allocating a new one each time.
     */
    private AspectRatioMeasure.Spec mSpec;

    public RoundedFrameLayout(Context context) {
        // Chains to the three-argument constructor, where all setup happens; this redirector check
        // runs afterwards and has no code left to skip.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36749, (short) 1);
        if(redirector != null){
            redirector.redirect((short) 1, this, context);
        }
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36749, (short) 2);
        if(redirector != null){
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36749, (short) 3);
        if(redirector != null){
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        // The helper and the spec holder are created before init, which sets the helper's radii.
        roundHelper = new RoundedClipHelper(this);
        mSpec = new AspectRatioMeasure.Spec();
        mAspectRatio = 0;
        mMaxWidth = -1;
        mMaxHeight = -1;

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36749, (short) 4);
        if(redirector != null){
            redirector.redirect((short) 4, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        SkinHelper.applySkinAttrs(this, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, NbViewIds.TAB_IDS);
        // The shared radius from ITEM_2 is the fallback for each corner, so a per-corner attribute
        // overrides only its own corner.
        float deafultRadius = ta.getDimension(NbViewIds.ITEM_2, 0);
        float leftTopRadius = ta.getDimension(NbViewIds.ITEM_1, deafultRadius);
        float rightTopRadius = ta.getDimension(NbViewIds.ITEM_4, deafultRadius);
        float leftBottomRadius = ta.getDimension(NbViewIds.ITEM_3, deafultRadius);
        float rightBottomRadius = ta.getDimension(NbViewIds.ITEM_0, deafultRadius);
        mMaxWidth = ta.getDimensionPixelSize(NbViewIds.ITEM_COUNT, -1);
        mMaxHeight = ta.getDimensionPixelSize(NbViewIds.ITEM_7, -1);
        boolean supportScale = ta.getBoolean(NbViewIds.ITEM_5, false);
        // The ratio falls back to 0 when the attribute is absent, which leaves it unset.
        mAspectRatio = ta.getFloat(NbViewIds.ITEM_6, 0);
        // All attribute reads must come before recycle, because the TypedArray is returned for
        // reuse.
        ta.recycle();
        // With the flag set and scaling enabled, each radius is divided by the font scale: 12px at
        // a scale of 1.2 becomes 10px.
        if(supportScale && DimenUtils.isScaleEnabled()){
            roundHelper.setRadii(leftTopRadius / AppUtil.getFontScale(),
                    rightTopRadius / AppUtil.getFontScale(),
                    leftBottomRadius / AppUtil.getFontScale(),
                    rightBottomRadius / AppUtil.getFontScale());
        }else{
            roundHelper.setRadii(leftTopRadius, rightTopRadius,
                    leftBottomRadius, rightBottomRadius);
        }

    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36749, (short) 9);
        if(redirector != null){
            redirector.redirect((short) 9, this, canvas);
            return;
        }
        // Children are drawn by super.dispatchDraw inside the callback, so the helper controls
        // what canvas state surrounds them.
        roundHelper.clipAndDraw(canvas, new Action0() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36748, (short) 1);
                if(redirector != null){
                    redirector.redirect((short) 1, this, RoundedFrameLayout.this, canvas);
                }
            }

            @Override
            public void call() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36748, (short) 2);
                if(redirector != null){
                    redirector.redirect((short) 2, this);
                    return;
                }
                RoundedFrameLayout.super.dispatchDraw(canvas);
            }
        });
    }

    /**
     * The lint check is suppressed because super.draw is called inside the callback rather than
     * directly.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36749, (short) 8);
        if(redirector != null){
            redirector.redirect((short) 8, this, canvas);
            return;
        }
        roundHelper.clipDrawFallback(canvas, new Action0() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36747, (short) 1);
                if(redirector != null){
                    redirector.redirect((short) 1, this, RoundedFrameLayout.this, canvas);
                }
            }

            @Override
            public void call() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36747, (short) 2);
                if(redirector != null){
                    redirector.redirect((short) 2, this);
                    return;
                }
                RoundedFrameLayout.super.draw(canvas);
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36749, (short) 6);
        if(redirector != null){
            redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // The holder is reset from the incoming specs on every pass, so a cap or ratio change from
        // an earlier pass does not carry over.
        mSpec.width = widthMeasureSpec;
        mSpec.height = heightMeasureSpec;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // A cap only lowers the size and keeps the mode: with a cap of 300, AT_MOST 500 becomes
        // AT_MOST 300, while AT_MOST 200 stays as it is. A size of 0 is never capped.
        if (mMaxWidth > 0 && mMaxWidth < widthSize) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            mSpec.width = MeasureSpec.makeMeasureSpec(mMaxWidth, mode);
        }

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (mMaxHeight > 0 && mMaxHeight < heightSize) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            mSpec.height = MeasureSpec.makeMeasureSpec(mMaxHeight, mode);
        }
        // The caps are applied first, so the ratio step sees specs that are already capped. It
        // receives the layout params and the summed paddings (left 8 and right 8 give 16) and may
        // rewrite mSpec in place.
        AspectRatioMeasure.updateMeasureSpec(mSpec, mAspectRatio, getLayoutParams(),
                getPaddingLeft() + getPaddingRight(),
                getPaddingTop() + getPaddingBottom());

        // The superclass measures with whatever mSpec holds after the cap and ratio steps, not
        // with the original arguments.
        super.onMeasure(mSpec.width, mSpec.height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36749, (short) 7);
        if(redirector != null){
            redirector.redirect((short) 7, this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw),
                    Integer.valueOf(oldh));
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after super so the helper receives each new size; without it, the helper would keep
        // the previous bounds.
        roundHelper.setBounds(w, h, oldw, oldh);
    }

    @Override
    public void setCornerRadius(float cornerRadius) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36749, (short) 10);
        if(redirector != null){
            redirector.redirect((short) 10, new Object[]{this, Float.valueOf(cornerRadius)});
            return;
        }
        roundHelper.setRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        // Asks the framework to rebuild the view's outline so that it can reflect the new radii.
        invalidateOutline();
    }

    @Override
    public void setCornerRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36749, (short) 11);
        if(redirector != null){
            redirector.redirect((short) 11, this, Float.valueOf(leftTop), Float.valueOf(rightTop),
                    Float.valueOf(rightBottom), Float.valueOf(leftBottom));
            return;
        }
        // The parameters arrive as left-top, right-top, right-bottom, left-bottom and are
        // reordered here to match setRadii.
        roundHelper.setRadii(leftTop, rightTop, leftBottom, rightBottom);
        invalidateOutline();
    }

    public void setAspectRatio(float aspectRatio) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36749, (short) 5);
        if(redirector != null){
            redirector.redirect((short) 5, new Object[]{this, Float.valueOf(aspectRatio)});
            return;
        }
        // Only the field changes and no layout is requested, so the new ratio takes effect at the
        // next measure pass.
        mAspectRatio = aspectRatio;
    }

    public void setForbidOutline(boolean forbidden) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36749, (short) 12);
        if(redirector != null){
            redirector.redirect((short) 12, this, forbidden);
            return;
        }
        // Passes the flag straight to the helper's clip-disabled switch; no redraw or outline
        // update is requested here.
        roundHelper.setClipDisabled(forbidden);
    }

}
