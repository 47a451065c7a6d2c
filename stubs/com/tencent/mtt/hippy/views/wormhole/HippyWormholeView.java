package com.tencent.mtt.hippy.views.wormhole;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Hippy renderer's wormhole view (a renderer): the native container that a
 * script-side cell is drawn into, known by its wormhole id. No script engine runs, so nothing is
 * drawn into it; it keeps its id and stays a plain container.
 */
public class HippyWormholeView extends FrameLayout {

    private String wormholeId;

    public HippyWormholeView(Context context) {
        super(context);
    }

    public String getWormholeId() {
        return wormholeId;
    }

    public void setWormholeId(String wormholeId) {
        this.wormholeId = wormholeId;
    }
}
