/*
 * Resource ids copied from R: three theme attributes under generic names and three background
 * drawables named for tiers 0, 1 and 2.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

public final class ComboGiftDrawables {
    public static final int attrOne = R.attr.traceDataMid2;
    public static final int attrTwo = R.attr.traceDataMid;
    public static final int attrThree = R.attr.traceDataMid3;
    public static final int combo_gift_bg_tier0 = R.drawable.combo_gift_bg_tier0;
    public static final int combo_gift_bg_tier1 = R.drawable.combo_gift_bg_tier1;
    public static final int combo_gift_bg_tier2 = R.drawable.combo_gift_bg_tier2;
}
