package com.tencent.ilive.anchorrankcomponent;

/**
 * Item layout ids for the rank list, normal and alternate.
 */
public final class AnchorRankIds {
    public final static int itemLayoutId = R.layout.anchor_rank_item_layout;
    public final static int itemLayoutAltId = R.layout.anchor_rank_item_layout_alt;
}
