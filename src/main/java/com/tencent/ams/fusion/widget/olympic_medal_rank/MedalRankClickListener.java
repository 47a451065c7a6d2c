/*
 * Callbacks the slide guide view fires on a completed tap on its image or icon.
 */
package com.tencent.ams.fusion.widget.olympic_medal_rank;

public interface MedalRankClickListener {

    void onSlideIconClick();

    void onSlideImageClick();
}
