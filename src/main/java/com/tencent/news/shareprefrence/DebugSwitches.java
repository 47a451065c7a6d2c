package com.tencent.news.shareprefrence;

import com.tencent.news.utils.AppEnv;

/**
 * Switches of debug builds, kept in the app's default preferences like SimulateConfig's; each is off
 * until its key is stored as true.
 */
public final class DebugSwitches {

    private DebugSwitches() {
    }

    /**
     * Whether a detail page without a special entrance item shows a mock one.
     */
    public static boolean isSpecialEntryMockEnabled() {
        return AppEnv.getDefaultPrefs().getBoolean("sp_special_entry_mock", false);
    }
}
