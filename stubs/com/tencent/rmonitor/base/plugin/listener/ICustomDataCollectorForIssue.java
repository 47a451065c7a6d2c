package com.tencent.rmonitor.base.plugin.listener;

import com.tencent.rmonitor.custom.ICustomDataEditorForIssue;

/** Stand-in for the RMonitor SDK's hook that adds the app's own data to an issue report. */
public interface ICustomDataCollectorForIssue {

    void collectCustomData(String plugin, String path, ICustomDataEditorForIssue customDataEditor);
}
