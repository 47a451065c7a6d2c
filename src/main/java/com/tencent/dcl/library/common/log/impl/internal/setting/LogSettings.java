/*
 * Holds the mutable global settings snapshot, which starts as LogSettingsSnapshot.DEFAULT and is
 * read by other code as LogSettings.access.
 */
package com.tencent.dcl.library.common.log.impl.internal.setting;

import com.tencent.dcl.library.common.log.impl.access.LogSettingsSnapshot;

/**
 * 如果默认的设置不满足要求，可以在Application刚启动时置，例如attachBaseContext中。<br/>
 */
public class LogSettings {

    public static LogSettingsSnapshot access = LogSettingsSnapshot.DEFAULT;
}
