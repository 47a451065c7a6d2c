package com.tencent.mtt.hippy.adapter.device;

import android.content.Context;

import com.tencent.mtt.hippy.common.HippyMap;

/**
 * Stand-in for the Hippy engine's device adapter: lets the host correct the screen and window
 * dimensions the engine reports to a page.
 */
public interface HippyDeviceAdapter {

    void reviseDimensionIfNeed(Context context, HippyMap dimensions, boolean isPhysical, boolean isWidth);
}
