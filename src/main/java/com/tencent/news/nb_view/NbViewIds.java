/*
 * Holds slot and item index constants plus two parallel tables of resource ids. The SLOT constants
 * index into ICON_IDS and TAB_IDS.
 */
package com.tencent.news.nb_view;

/**
 * 组件常用id
 */

public final class NbViewIds {
    /**
     * Equals the number of ITEM constants, which run from 0 to 7.
     */
    public static final int ITEM_COUNT = 8;

    /**
     * The SLOT values 0 through 8 give nine positions, one for each entry of ICON_IDS and TAB_IDS.
     */
    public static final int SLOT_0 = 0;
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;
    public static final int SLOT_4 = 4;
    public static final int SLOT_5 = 5;
    public static final int SLOT_6 = 6;
    public static final int SLOT_7 = 7;
    public static final int SLOT_8 = 8;

    public static final int ITEM_0 = 0;
    public static final int ITEM_1 = 1;
    public static final int ITEM_2 = 2;
    public static final int ITEM_3 = 3;
    public static final int ITEM_4 = 4;
    public static final int ITEM_5 = 5;
    public static final int ITEM_6 = 6;
    public static final int ITEM_7 = 7;

    // resource ids
    public static final int[] ICON_IDS = new int[] {
            2131100991, 2131100995, 2131100996,
            2131101032, 2131101033,
            2131101087,
            2131101123, 2131101124, 2131101161
    };

    // resource ids
    public static final int[] TAB_IDS = new int[] {
            2131100530, 2131100531, 2131100532,
            2131100533, 2131100534,
            2131100990,
            2131101151, 2131101154, 2131101155
    };
}
