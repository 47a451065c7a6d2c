/*
 * Supplies the component list, the component version map, the app id and the group id. Every
 * member, including the static initializer and the constructor, first asks PatchRedirectCenter for
 * a redirector under its own id pair. When one is returned, the call is handed to it and its
 * result is returned. Only otherwise does the built-in code run.
 */
package com.tencent.dcl.initializer;

import com.tencent.dcl.component.base.BaseComponentBinder;
import com.tencent.dcl.component.template.EventreportBinder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DCL组件列表、版本及应用标识。
 */
public class DclComponentHelper {

    public static final int PATCH_FLAG = 0;

    /**
     * Assigned only when the static initializer finds no redirector.
     */
    private static List<BaseComponentBinder> componentList;

    // 存在热修复补丁时转发执行
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3353, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            componentList = new ArrayList<>();
        }
    }

    public DclComponentHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3353, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }


    public static List<BaseComponentBinder> getComponentList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3353, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2);
        }
        // A new list is built on every call, so callers may change it freely. If reflective
        // instantiation of EventreportBinder fails, the error is printed and the list comes back
        // empty.
        List<BaseComponentBinder> componentList = new ArrayList<>();
        try {
            componentList.add(EventreportBinder.class.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return componentList;
    }

    public static Map<String, String> getComponentVersionMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3353, (short) 5);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 5);
        }
        // Also rebuilt on every call; it holds a single entry keyed "eventreport".
        Map<String, String> versionMap = new HashMap<>();
        versionMap.put("eventreport","2.0.10");
        return versionMap;
    }

    public static String getAppId(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3353, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        // Fixed value returned when no redirector takes over; getGroupId works the same way.
        return "YOUR_APP_ID";
    }

    public static String getGroupId(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3353, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        return "10000";
    }


}
