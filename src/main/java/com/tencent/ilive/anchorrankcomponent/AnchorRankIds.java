package com.tencent.ilive.anchorrankcomponent;

/**
 * Backgrounds of the rank entry, normal and highlighted (RankCtrlView loads them as drawables).
 */
public final class AnchorRankIds {
    public final static int itemLayoutId = R.drawable.anchor_rank_item_bg;
    public final static int itemLayoutAltId = R.drawable.anchor_rank_item_bg_highlighted;
}
