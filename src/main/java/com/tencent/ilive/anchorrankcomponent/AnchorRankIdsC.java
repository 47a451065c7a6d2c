/*
 * Holds two layout resource ids as public constants; onCreate inflates the first.
 */
package com.tencent.ilive.anchorrankcomponent;

public final class AnchorRankIdsC {
    public final static int stubLayoutId = R.layout.anchor_rank_layout;
    public final static int stubLayoutAltId = R.layout.anchor_rank_layout_alt;
}
