/*
 * Holds attribute-id arrays and named index constants that address positions inside them, so code
 * that reads styled attributes can pick an entry by name. The SKIN_ATTRS arrays carry the values,
 * and the later names are aliases of those same array objects; for example, ViewAttrs and
 * TEXT_APPEARANCE_ATTRS are one array, as are TextAppearanceAttrs and TEXT_COLOR_ATTRS. An index
 * is only meaningful against the array it goes with.
 */
package com.tencent.news.skin;

public final class SkinStyleables {
    /**
     * Each STYLE_INDEX value is a position within one particular array, so equal numbers such as 0
     * recur for different arrays.
     */
    public static final int STYLE_INDEX_1 = 0;
    public static final int STYLE_INDEX_2 = 1;
    public static final int STYLE_INDEX_3 = 0;
    public static final int STYLE_INDEX_4 = 2;
    public static final int STYLE_INDEX_5 = 3;
    public static final int STYLE_INDEX_6 = 0;
    public static final int STYLE_INDEX_7 = 0;
    public static final int STYLE_INDEX_8 = 0;
    public static final int STYLE_INDEX_9 = 1;
    public static final int STYLE_INDEX_10 = 0;
    public static final int STYLE_INDEX_11 = 1;
    public static final int STYLE_INDEX_12 = 2;
    public static final int STYLE_INDEX_13 = 3;
    public static final int STYLE_INDEX_14 = 4;
    public static final int STYLE_INDEX_15 = 4;
    public static final int STYLE_INDEX_16 = 5;
    public static final int STYLE_INDEX_17 = 6;
    public static final int STYLE_INDEX_18 = 0;
    public static final int[] SKIN_ATTRS_1 = new int[]{2131099959, 2131099960, 2131101017};
    public static final int[] SKIN_ATTRS_2 = new int[]{16842964};
    public static final int[] SKIN_ATTRS_3 = new int[]{16843033, 2131100650};
    public static final int[] SKIN_ATTRS_4 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] SKIN_ATTRS_5 = new int[]{16843068};
    public static final int[] SKIN_ATTRS_6 = new int[]{16843074};
    public static final int[] SKIN_ATTRS_7 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16843105, 16843106, 16843107, 16843108};

    // The arrays above by what they hold, and the positions inside them, under the names the skin
    // helpers use.
    /** textAppearance, drawableTop, drawableBottom, drawableLeft, drawableRight, drawableStart, drawableEnd */
    public static final int[] ViewAttrs = SKIN_ATTRS_4;
    /**
     * Positions within the seven-entry ViewAttrs, so 6 is the highest valid index.
     */
    public static final int TextAppearanceAttr = 0;
    public static final int TopDrawableAttr = 1;
    public static final int BottomDrawableAttr = 2;
    public static final int LeftDrawableAttr = 3;
    public static final int RightDrawableAttr = 4;
    public static final int StartDrawableAttr = 5;
    public static final int EndDrawableAttr = 6;
    public static final int[] TEXT_APPEARANCE_ATTRS = SKIN_ATTRS_4;
    public static final int TEXT_APPEARANCE = 0;

    /** textSize, typeface, textStyle, textColor, textColorHint, shadowColor, shadowDx, shadowDy, shadowRadius */
    public static final int[] TextAppearanceAttrs = SKIN_ATTRS_7;
    /**
     * Positions within the nine-entry TextAppearanceAttrs; TEXT_COLOR 3 and HintColorAttr 4
     * address neighbouring entries of that one array.
     */
    public static final int TextSizeAttr = 0;
    public static final int HintColorAttr = 4;
    public static final int[] TEXT_COLOR_ATTRS = SKIN_ATTRS_7;
    public static final int TEXT_COLOR = 3;

    /** background */
    public static final int[] styleableAttrs = SKIN_ATTRS_2;
    public static final int backgroundAttr = 0;

    /** src, the app's skin src */
    public static final int[] imageViewStyleable = SKIN_ATTRS_3;
    /**
     * Positions 0 and 1 of the two-entry imageViewStyleable array.
     */
    public static final int imageSrcIndex = 0;
    public static final int skinSrcIndex = 1;

    /** progressDrawable */
    public static final int[] PROGRESS_BAR_ATTRS = SKIN_ATTRS_5;
    public static final int PROGRESS_BAR_DRAWABLE = 0;

    /** thumb */
    public static final int[] SEEK_BAR_ATTRS = SKIN_ATTRS_6;
    public static final int SEEK_BAR_THUMB = 0;

    /** the app's three skin flags */
    public static final int[] skinAttrs = SKIN_ATTRS_1;
    /**
     * Positions 0 to 2 of the three-entry skinAttrs array.
     */
    public static final int skinAttrFlag = 0;
    public static final int skinFlagB = 1;
    public static final int skinEnabledFlag = 2;
}
