/*
 * Holds two view ids from the generated resources as public constants.
 */
package com.tencent.ilive.anchorrankcomponent;

public final class AnchorRankIdsB {
    public final static int rankCtrlViewId = R.id.anchor_rank_ctrl_view;
    public final static int marqueeViewId = R.id.marquee_view;
}
