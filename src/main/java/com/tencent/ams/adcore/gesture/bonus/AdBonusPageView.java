package com.tencent.ams.adcore.gesture.bonus;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The bonus page's content: the video player's container with the player's control layer above
 * it, both filling the page.
 */
public class AdBonusPageView extends FrameLayout {

    private final FrameLayout mPlayerContainer;
    private final AdBonusPagePlayerControllerView mPlayerControllerContainer;

    public AdBonusPageView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        mPlayerContainer = new FrameLayout(context);
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPlayerControllerContainer = new AdBonusPagePlayerControllerView(context);
        addView(mPlayerControllerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getPlayerContainer() {
        return mPlayerContainer;
    }

    public AdBonusPagePlayerControllerView getPlayerControllerContainer() {
        return mPlayerControllerContainer;
    }
}
