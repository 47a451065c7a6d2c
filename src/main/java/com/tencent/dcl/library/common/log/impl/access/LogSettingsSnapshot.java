/*
 * Supplies a fieldless settings object whose shared DEFAULT instance is the initial
 * LogSettings.access value; its toString reports four options, each hard-coded as false.
 */
package com.tencent.dcl.library.common.log.impl.access;

/**
 * 日志配置快照，相当于配置状态的一份拷贝，内部不会维护实时状态的信息。<br/>
 *
 * <p>
 * 可以通过 LogSettings.access 得到。<br/>
 */
public class LogSettingsSnapshot {

    public static final LogSettingsSnapshot DEFAULT = new LogSettingsSnapshot();

    @Override
    public String toString() {
        return "reserveUploadedLogs: " + false +
                ",\nenableRestoreUploadInSubProcess: " + false +
                ",\nuseMixedLogLevel: " + false +
                 ",\nuseXlogEngine: " + false;
    }

}
