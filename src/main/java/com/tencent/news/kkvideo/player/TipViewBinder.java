/*
 * Single-method contract for binding a tip to a player container inside a detail layout.
 */
package com.tencent.news.kkvideo.player;

import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;

public interface TipViewBinder {
    void bindTipToPlayer(DetailLayout detailLayout, VideoPlayerViewContainer videoPlayerViewContainer);
}
