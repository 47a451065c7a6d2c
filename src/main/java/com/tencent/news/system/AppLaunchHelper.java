/*
 * Records where an app launch came from and then reports app entry to the lifecycle manager.
 */
package com.tencent.news.system;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.system.applifecycle.AppLifecycleManager;

@Deprecated
public class AppLaunchHelper {

    public static void start(String startFrom, String type, String id, String reason) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15120, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, startFrom, type, id, reason);
            return;
        }
        // The start-from info is stored before onEnterApp(startFrom) runs; a registered redirector
        // replaces both steps and neither happens here.
        StartFromManager.setStartFromInfoWithExt(startFrom, type, id, reason);
        AppLifecycleManager.getInstance().onEnterApp(startFrom);
    }

}
