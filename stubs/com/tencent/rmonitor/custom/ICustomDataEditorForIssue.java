package com.tencent.rmonitor.custom;

/** Stand-in for the RMonitor SDK's editor of the user data attached to one issue report. */
public interface ICustomDataEditorForIssue {

    boolean putUserData(String key, String value);
}
