package com.tencent.ilive.anchorrankcomponent_interface;

import android.view.View;

import com.tencent.ilive.anchorrankcomponent_interface.model.AnchorRankData;

/**
 * Told when the rank entry is clicked, with the entry shown at that moment.
 */
public interface RankClickHandler {
    void onRankClick(View view, AnchorRankData rankData);
}
