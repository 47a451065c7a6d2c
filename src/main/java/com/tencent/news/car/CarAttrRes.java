/*
 * Android resource IDs for the car module's card attributes (radius, margin, colours, padding,
 * size and so on), held as int constants. Each value is a compile-time constant literal, so Java
 * inlines it into any class that reads it, and changing one means recompiling those callers.
 */
package com.tencent.news.car;

/**
 * 汽车模块使用的资源ID
 */
public final class CarAttrRes {
    public static final int attrCardRadius = 2130905636;
    public static final int attrCardMargin = 2130905675;
    
    public static final int attrCardBackground = 2130906041;
    public static final int attrCardTitleColor = 2130906042;
    public static final int attrCardTextColor = 2130906043;
    public static final int attrCardDivider = 2130906044;
    public static final int attrCardIconTint = 2130906121;
    public static final int attrCardPadding = 2130906122;
    public static final int attrCardElevation = 2130905777;
    public static final int attrCardStroke = 2130905778;
    public static final int attrCardShadow = 2130905811;
    public static final int attrCardCorner = 2130905812;
    public static final int attrCardHeight = 2130905813;
    public static final int attrCardWidth = 2130905814;
    public static final int attrCardStart = 2130905847;
    public static final int attrCardEnd = 2130905848;
}
