package com.tencent.news.ui.component;

/**
 * Styleable arrays and attribute indices of the component views (values/ui-pages.xml).
 */
public final class Styleables {

    /** widget/nb/view/ShadowRelativeLayout: corner, shadow, offsets, fill and stroke colours. */
    public static final int[] ShadowRelativeLayout = R.styleable.ShadowRelativeLayout;
    public static final int ShadowRelativeLayout_cornerRadius = R.styleable.ShadowRelativeLayout_cornerRadius;
    public static final int ShadowRelativeLayout_shadowRadius = R.styleable.ShadowRelativeLayout_shadowRadius;
    public static final int ShadowRelativeLayout_dx = R.styleable.ShadowRelativeLayout_dx;
    public static final int ShadowRelativeLayout_dy = R.styleable.ShadowRelativeLayout_dy;
    public static final int ShadowRelativeLayout_fillColor = R.styleable.ShadowRelativeLayout_fillColor;
    public static final int ShadowRelativeLayout_strokeColor = R.styleable.ShadowRelativeLayout_strokeColor;
    public static final int ShadowRelativeLayout_strokeTopColor = R.styleable.ShadowRelativeLayout_strokeTopColor;
    public static final int ShadowRelativeLayout_strokeBottomColor = R.styleable.ShadowRelativeLayout_strokeBottomColor;
    public static final int ShadowRelativeLayout_shadowColor = R.styleable.ShadowRelativeLayout_shadowColor;
    public static final int ShadowRelativeLayout_strokeWidth = R.styleable.ShadowRelativeLayout_strokeWidth;

    private Styleables() {
    }
}
