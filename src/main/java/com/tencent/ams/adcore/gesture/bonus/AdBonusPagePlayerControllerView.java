package com.tencent.ams.adcore.gesture.bonus;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layer above the bonus page's video that holds the player's controls.
 */
public class AdBonusPagePlayerControllerView extends FrameLayout {

    public AdBonusPagePlayerControllerView(Context context) {
        super(context);
    }
}
