package com.tencent.news.tag.module;

public final class TagStyleResourceIds {

    // Indices into styleResIds
    public static final int STATE_INDEX_A = 0;
    public static final int STATE_INDEX_B = 1;
    public static final int STATE_INDEX_C = 2;
    public static final int STATE_INDEX_D = 3;

    /**
     * STATE_INDEX_A to STATE_INDEX_D (0 to 3) index this array, so it must keep exactly four
     * entries in that order. The array is public and mutable, so any caller can overwrite its
     * entries.
     */
    public static final int[] styleResIds = new int[] {
            2131100945, 2131100946, 2131100947, 2131100948
    };
}
