package com.tencent.news.tag.module;

public final class TagStyleResourceIds {

    // Indices into styleResIds: the size limits of AdaptiveCardView
    public static final int ADAPTIVE_CARD_MIN_WIDTH = 0;
    public static final int ADAPTIVE_CARD_MAX_WIDTH = 1;
    public static final int ADAPTIVE_CARD_MIN_HEIGHT = 2;
    public static final int ADAPTIVE_CARD_MAX_HEIGHT = 3;

    /**
     * ADAPTIVE_CARD_MIN_WIDTH to ADAPTIVE_CARD_MAX_HEIGHT (0 to 3) index this array, so it must keep exactly four
     * entries in that order. The array is public and mutable, so any caller can overwrite its
     * entries.
     */
    public static final int[] styleResIds = new int[] {
            2131100945, 2131100946, 2131100947, 2131100948
    };

    /** showBgIndex of MiaoDongCardView: whether the card shows its background layout */
    public static final int[] miaoDongCardAttrs = new int[] {R.attr.showBgIndex};
    public static final int showBgIndex = 0;
}
