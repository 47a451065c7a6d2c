/*
 * Collects integer constants: thirty-two ENTRY values, two arrays of numeric ids, and the
 * SettingItemView2 styleable array with an index for each of its attributes. Each styleable index
 * selects that attribute's slot in a TypedArray obtained with settingItemView2, as Android's
 * obtainStyledAttributes returns it.
 */
package com.tencent.news.settings;

public final class ArrayIds {
    /**
     * ENTRY values lie between 0 and 19 and repeat, for example ENTRY_01 and ENTRY_12 are both 5
     * and ENTRY_02 and ENTRY_26 are both 0, so a value does not identify a single entry.
     */
    public static final int ENTRY_01 = 5;
    public static final int ENTRY_02 = 0;
    public static final int ENTRY_03 = 7;
    public static final int ENTRY_04 = 1;
    public static final int ENTRY_05 = 6;
    public static final int ENTRY_06 = 2;
    public static final int ENTRY_07 = 9;
    public static final int ENTRY_08 = 3;
    public static final int ENTRY_09 = 8;
    public static final int ENTRY_10 = 4;
    public static final int ENTRY_11 = 11;
    public static final int ENTRY_12 = 5;
    public static final int ENTRY_13 = 13;
    public static final int ENTRY_14 = 6;
    public static final int ENTRY_15 = 12;
    public static final int ENTRY_16 = 7;
    public static final int ENTRY_17 = 15;
    public static final int ENTRY_18 = 8;
    public static final int ENTRY_19 = 14;
    public static final int ENTRY_20 = 10;
    public static final int ENTRY_21 = 17;
    public static final int ENTRY_22 = 11;
    public static final int ENTRY_23 = 16;
    public static final int ENTRY_24 = 12;
    public static final int ENTRY_25 = 18;
    public static final int ENTRY_26 = 0;
    public static final int ENTRY_27 = 10;
    public static final int ENTRY_28 = 1;
    public static final int ENTRY_29 = 2;
    public static final int ENTRY_30 = 3;
    public static final int ENTRY_31 = 4;
    public static final int ENTRY_32 = 19;
    /**
     * Thirteen literal ids; final fixes only the array reference, so any code can still overwrite
     * its elements.
     */
    public static final int[] ICON_IDS_A = {2131099964, 2131099965, 2131099966, 2131100315, 2131100316, 2131100317, 2131100515, 2131100516, 2131100622, 2131100801, 2131101080, 2131101085, 2131101250};
    /**
     * Twenty ids forming one consecutive run, from 2131100213 up to 2131100232.
     */
    public static final int[] ICON_IDS_B = {2131100213, 2131100214, 2131100215, 2131100216, 2131100217, 2131100218, 2131100219, 2131100220, 2131100221, 2131100222, 2131100223, 2131100224, 2131100225, 2131100226, 2131100227, 2131100228, 2131100229, 2131100230, 2131100231, 2131100232};

    // ui-view: ui/view/settingitem/SettingItemView2's attributes (declare-styleable SettingItemView2).
    public static final int[] settingItemView2 = com.tencent.news.R.styleable.SettingItemView2;
    /**
     * Each of these is an index into the settingItemView2 array, not an attribute id, so it is
     * passed to TypedArray getters together with the array used to obtain them.
     */
    public static final int leftIcon = com.tencent.news.R.styleable.SettingItemView2_leftIcon;
    public static final int rightIcon = com.tencent.news.R.styleable.SettingItemView2_rightIcon;
    public static final int leftDesc = com.tencent.news.R.styleable.SettingItemView2_leftDesc;
    public static final int leftBottomDesc = com.tencent.news.R.styleable.SettingItemView2_leftBottomDesc;
    public static final int showMode = com.tencent.news.R.styleable.SettingItemView2_showMode;
    public static final int rightDesc = com.tencent.news.R.styleable.SettingItemView2_rightDesc;
    public static final int divStyleTop = com.tencent.news.R.styleable.SettingItemView2_divStyleTop;
    public static final int divStyleBottom = com.tencent.news.R.styleable.SettingItemView2_divStyleBottom;
    public static final int itemHeight = com.tencent.news.R.styleable.SettingItemView2_itemHeight;
    public static final int leftBottomDescPaddingTop = com.tencent.news.R.styleable.SettingItemView2_leftBottomDescPaddingTop;
    public static final int tipsDesc = com.tencent.news.R.styleable.SettingItemView2_tipsDesc;
}
