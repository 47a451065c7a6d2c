/*
 * Holds twenty-two drawable resource ids as fixed int literals, numbered drawableId01 to
 * drawableId22. Callers read them directly as compile-time constants. Because the values are
 * literals rather than references to the generated R class, each one stays valid only while the
 * build keeps assigning that same id to the same drawable.
 */
package com.tencent.news.oem;

public final class OemDrawableIds {
    /**
     * The blank lines split the constants into groups of six, six, five and five. The numeric
     * order of the ids does not follow the order of the names.
     */
    public static final int drawableId01 = 2131165188;
    public static final int drawableId02 = 2131165210;
    public static final int drawableId03 = 2131165189;
    public static final int drawableId04 = 2131165213;
    public static final int drawableId05 = 2131165190;
    public static final int drawableId06 = 2131165211;

    public static final int drawableId07 = 2131165191;
    public static final int drawableId08 = 2131165195;
    public static final int drawableId09 = 2131165196;
    public static final int drawableId10 = 2131165197;
    public static final int drawableId11 = 2131165198;
    public static final int drawableId12 = 2131165199;

    public static final int drawableId13 = 2131165200;
    public static final int drawableId14 = 2131165201;
    public static final int drawableId15 = 2131165202;
    public static final int drawableId16 = 2131165203;
    public static final int drawableId17 = 2131165204;

    public static final int drawableId18 = 2131165205;
    public static final int drawableId19 = 2131165206;
    public static final int drawableId20 = 2131165207;
    public static final int drawableId21 = 2131165208;
    public static final int drawableId22 = 2131165209;

}
