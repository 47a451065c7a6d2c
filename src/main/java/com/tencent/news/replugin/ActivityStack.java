/*
 * Exposes the host's activity history to plugins under the service name "activity_stack": init
 * wraps a new instance in a ServiceManager.ServiceProvider with fit code "0.1" and registers it.
 * Every method first asks PatchRedirectCenter for a redirector, using class id 25115 and its own
 * index. When one is returned, the call is handed over and its result is used instead of the body
 * below. Without a redirector, getPreActivity defers to ActivityMonitor, invoke yields null and
 * stringOnly yields false.
 */
package com.tencent.news.replugin;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IActivityStack;

import java.util.HashMap;

public class ActivityStack implements IActivityStack {
    public ActivityStack() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25115, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Builds and registers a fresh instance, calling register last, once the provider holds the
     * service and fit code; calling init again builds another instance and registers it under the
     * same name.
     */
    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25115, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        provider.setService(new ActivityStack());
        provider.addFitCode("0.1");
        provider.register("activity_stack");
    }

    @Override
    public String invoke(String method, final HashMap<String, String> param, IRuntimeService.IRuntimeResponse cb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25115, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this, method, param, cb);
        }
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25115, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }

    @Override
    public Activity getPreActivity(Activity current) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25115, (short) 5);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 5, this, current);
        }
        // Finding the activity before current is left to ActivityMonitor, so this class keeps no
        // history of its own.
        return ActivityMonitor.getPreviousActivity(current);
    }
}
