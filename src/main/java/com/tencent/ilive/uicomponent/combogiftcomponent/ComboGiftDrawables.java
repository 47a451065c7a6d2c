package com.tencent.ilive.uicomponent.combogiftcomponent;

/**
 * Attribute references taken from the generated R class, not literal numbers.
 */
public final class ComboGiftDrawables {
    public static final int attrOne = R.attr.traceDataMid2;
    public static final int attrTwo = R.attr.traceDataMid;
    public static final int attrThree = R.attr.traceDataMid3;
}
