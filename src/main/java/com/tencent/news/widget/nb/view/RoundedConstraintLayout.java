/*
 * Clips a ConstraintLayout's own drawing and its children to rounded corners, and can cap its
 * measured width and height. The corner radii, the size caps and a scaling flag are read from
 * styled attributes once, in init; after that, the CornerRadiusSetter methods can replace the
 * radii. Drawing goes through RoundedClipHelper: draw and dispatchDraw pass the superclass drawing
 * to it as a callback, and onSizeChanged keeps the helper's bounds in step with the view's size.
 * Every method and callback first checks PatchRedirectCenter and defers entirely to a returned
 * redirector.
 */
package com.tencent.news.widget.nb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.nb_view.NbViewIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;

import rx.functions.Action0;

/**
 * 圆角 ConstraintLayout，支持限制最大宽高
 */
public class RoundedConstraintLayout extends ConstraintLayout implements CornerRadiusSetter {
    /**
     * Holds the radii and bounds used for clipping; it is created in the three-argument
     * constructor, which the other two constructors reach by chaining.
     */
    public RoundedClipHelper roundHelper;
    /**
     * Size caps in pixels; -1, or any value of 0 or less, means no cap.
     */
    private int mMaxWidth;
    private int mMaxHeight;

    public RoundedConstraintLayout(Context context) {
        // Chains to the three-argument constructor, so all setup happens there; the redirector
        // check here runs afterwards and has no code left to skip.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36746, (short) 1);
        if(redirector != null){
            redirector.redirect((short) 1, this, context);
        }
    }

    public RoundedConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36746, (short) 2);
        if(redirector != null){
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public RoundedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36746, (short) 3);
        if(redirector != null){
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        // The helper must exist before init runs, because init sets its radii.
        roundHelper = new RoundedClipHelper(this);
        mMaxWidth = -1;
        mMaxHeight = -1;

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36746, (short) 4);
        if(redirector != null){
            redirector.redirect((short) 4, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        SkinHelper.applySkinAttrs(this, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, NbViewIds.TAB_IDS);
        // The shared radius from ITEM_2 is the fallback for each corner, so setting only it rounds
        // all four corners equally, and a per-corner attribute overrides just its own corner.
        float deafultRadius = ta.getDimension(NbViewIds.ITEM_2, 0);
        float leftTopRadius = ta.getDimension(NbViewIds.ITEM_1, deafultRadius);
        float rightTopRadius = ta.getDimension(NbViewIds.ITEM_4, deafultRadius);
        float leftBottomRadius = ta.getDimension(NbViewIds.ITEM_3, deafultRadius);
        float rightBottomRadius = ta.getDimension(NbViewIds.ITEM_0, deafultRadius);
        // A missing attribute yields -1, which onMeasure treats as no cap.
        mMaxWidth = ta.getDimensionPixelSize(NbViewIds.ITEM_COUNT, -1);
        mMaxHeight = ta.getDimensionPixelSize(NbViewIds.ITEM_7, -1);
        boolean supportScale = ta.getBoolean(NbViewIds.ITEM_5, false);
        // All reads must come before recycle, because the TypedArray is returned for reuse.
        ta.recycle();
        // With the flag set and scaling enabled, each radius is divided by the font scale: 12px at
        // a scale of 1.2 becomes 10px.
        if(supportScale && DimenUtils.isScaleEnabled()){
            roundHelper.setRadii(leftTopRadius / AppUtil.getFontScale(),
                    rightTopRadius / AppUtil.getFontScale(),
                    leftBottomRadius / AppUtil.getFontScale(),
                    rightBottomRadius / AppUtil.getFontScale());
        }else{
            // setRadii takes left-top, right-top, left-bottom, right-bottom, which differs from
            // the parameter order of setCornerRadius.
            roundHelper.setRadii(leftTopRadius, rightTopRadius,
                    leftBottomRadius, rightBottomRadius);
        }

    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36746, (short) 8);
        if(redirector != null){
            redirector.redirect((short) 8, this, canvas);
            return;
        }
        // Children are drawn by super.dispatchDraw inside the callback, so the helper controls
        // what canvas state surrounds them.
        roundHelper.clipAndDraw(canvas, new Action0() {
            {
                // This is the anonymous callback's instance initializer; its redirector check runs
                // when the callback is created, before clipAndDraw receives it.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36745, (short) 1);
                if(redirector != null){
                    redirector.redirect((short) 1, this, RoundedConstraintLayout.this, canvas);
                }
            }

            @Override
            public void call() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36745, (short) 2);
                if(redirector != null){
                    redirector.redirect((short) 2, this);
                    return;
                }
                RoundedConstraintLayout.super.dispatchDraw(canvas);
            }
        });
    }

    /**
     * The lint check is suppressed because super.draw is called inside the callback rather than
     * directly; when it runs is left to clipDrawFallback.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(final Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36746, (short) 7);
        if(redirector != null){
            redirector.redirect((short) 7, this, canvas);
            return;
        }
        roundHelper.clipDrawFallback(canvas, new Action0() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36744, (short) 1);
                if(redirector != null){
                    redirector.redirect((short) 1, this, RoundedConstraintLayout.this, canvas);
                }
            }

            @Override
            public void call() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36744, (short) 2);
                if(redirector != null){
                    redirector.redirect((short) 2, this);
                    return;
                }
                RoundedConstraintLayout.super.draw(canvas);
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36746, (short) 5);
        if(redirector != null){
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // A cap only lowers the size and keeps the parent's mode. With a cap of 300, AT_MOST 500
        // becomes AT_MOST 300 and EXACTLY 500 becomes EXACTLY 300, while AT_MOST 200 is left
        // alone. A spec whose size is 0 is not capped, because 300 < 0 is false.
        if (mMaxWidth > 0 && mMaxWidth < widthSize) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, mode);
        }

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (mMaxHeight > 0 && mMaxHeight < heightSize) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, mode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36746, (short) 6);
        if(redirector != null){
            redirector.redirect((short) 6, this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw),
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
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36746, (short) 9);
        if(redirector != null){
            redirector.redirect((short) 9, new Object[]{this, Float.valueOf(cornerRadius)});
            return;
        }
        roundHelper.setRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        // Asks the framework to rebuild the view's outline so that it can reflect the new radii.
        invalidateOutline();
    }

    @Override
    public void setCornerRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36746, (short) 10);
        if(redirector != null){
            redirector.redirect((short) 10, this, Float.valueOf(leftTop), Float.valueOf(rightTop),
                    Float.valueOf(rightBottom), Float.valueOf(leftBottom));
            return;
        }
        // The parameters arrive as left-top, right-top, right-bottom, left-bottom and are
        // reordered here to match setRadii.
        roundHelper.setRadii(leftTop, rightTop, leftBottom, rightBottom);
        invalidateOutline();
    }
}
