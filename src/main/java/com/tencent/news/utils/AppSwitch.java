package com.tencent.news.utils;

import com.tencent.news.utils.remotevalue.RemoteValues;

/**
 * App-wide feature switches that the server config turns on or off.
 */
public final class AppSwitch {

    private AppSwitch() {
    }

    /**
     * Whether the "more creators to follow" panels (DetailFocusMorePanel and its subclasses) are
     * switched off by the remote config; they are shown unless the config says 1.
     */
    public static boolean isFocusMoreDisabled() {
        return 1 == RemoteValues.getExpInt("disable_focus_more_panel", 0);
    }
}
