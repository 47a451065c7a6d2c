package com.tencent.rmonitor;

import com.tencent.rmonitor.custom.CustomDataEditor;

/**
 * Entry of the monitor: holds the process-wide custom data that goes with its reports.
 */
public class RMonitor {

    private static final CustomDataEditor GLOBAL_CUSTOM_DATA_EDITOR = new CustomDataEditor();

    private RMonitor() {
    }

    /**
     * The editor of the custom data shared by all reports of this process.
     */
    public static CustomDataEditor getGlobalCustomDataEditor() {
        return GLOBAL_CUSTOM_DATA_EDITOR;
    }
}
