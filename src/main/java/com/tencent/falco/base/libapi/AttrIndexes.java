/*
 * Constant positions 0 through 4, paired with a five-element resource ID array, so INDEX_n selects
 * the matching entry of RESOURCE_IDS.
 */
package com.tencent.falco.base.libapi;

public final class AttrIndexes {
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
    public static final int INDEX_4 = 4;

    /**
     * Entry order must match the INDEX constants.
     */
    public static final int[] RESOURCE_IDS = {
            2131101091,
            2131101092,
            2131101093,
            2131101094,
            2131101095
    };
}
