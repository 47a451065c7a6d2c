/*
 * Holds startup settings for each component, keyed by component name. The static initializer
 * builds one entry for "eventreport" unless a patch redirector takes it over.
 * getComponentSettingMap returns that map, or whatever a redirector returns.
 */
package com.tencent.dcl.initializer;

import com.tencent.dcl.ComponentSetting;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.startup.boot.task.maintask.ui.EventReportConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 组件初始化配置
 */
public class DclComponentInitializer {

    public static final int PATCH_FLAG = 0;

    private static Map<String,ComponentSetting> sComponentSettingMap;

    // 存在热修复补丁时转发执行
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3354, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            sComponentSettingMap = new HashMap<>();
            // The entry has autoInit true and empty enableProcess and disableProcess arrays;
            // EventReportConfig supplies the component's init configuration.
            ComponentSetting eventReport = new ComponentSetting();
            eventReport.initConfig = new EventReportConfig();
            eventReport.autoInit = true;
            eventReport.enableProcess = new String[]{};
            eventReport.disableProcess = new String[]{};
            sComponentSettingMap.put("eventreport",eventReport);
        }
    }

    public DclComponentInitializer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3354, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static Map<String, ComponentSetting> getComponentSettingMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3354, (short) 2);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 2);
        }
        // Returns the shared map itself, so entries that callers put or remove are seen by every
        // later caller. It is null if the static initializer was redirected and the redirector did
        // not set it.
        return sComponentSettingMap;
    }
}
