/*
 * Lets plugins create and drive the host's SlidingCloneVideoHandler through untyped calls.
 * newInstance() returns a new handler as an Object, and request() takes that object back with an
 * action string and a parameter map and calls the matching handler method. init() registers one
 * instance as "sliding_clone_video_handler", and each method first hands off to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.replugin;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.sliding.ISlidingCloneVideoHandler;
import com.tencent.news.ui.slidingout.SlidingCloneVideoHandler;

import java.util.HashMap;
import java.util.Map;

public class PluginSlidingCloneVideoHandler implements ISlidingCloneVideoHandler {

    public PluginSlidingCloneVideoHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25150, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object newInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25150, (short) 5);
        if (redirector != null) {
            return redirector.redirect((short) 5, this);
        }
        // Each call makes a separate handler; the caller keeps it and passes it back as ins to
        // request().
        return new SlidingCloneVideoHandler();
    }

    @Override
    public Object request(Object ins, String action, Map<String, Object> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25150, (short) 6);
        if (redirector != null) {
            return redirector.redirect((short) 6, this, ins, action, params);
        }
        // Null or any other object type falls through to the null result.
        if (ins instanceof SlidingCloneVideoHandler) {
            SlidingCloneVideoHandler handler = (SlidingCloneVideoHandler) ins;
            // params must be non-null and hold an Activity under "p_activity"; the handler's
            // result is passed back as an Object.
            if ("m_stop_videos".equals(action)) {
                return handler.stopAllCloneVideos(
                        (Activity) params.get("p_activity"));
            } else if ("m_is_safe".equals(action)) {
                // The boolean from isSlidable is returned boxed.
                return handler.isSlidable();
            } else if ("m_resume_videos".equals(action)) {
                // Resuming gives no result, so this action returns null just like an unknown
                // action.
                handler.resumeAllCloneVideos();
            }

        }
        return null;
    }

    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25150, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        // Registers one shared instance under "sliding_clone_video_handler" with fit code "0.1".
        provider.addFitCode("0.1");
        provider.setService(new PluginSlidingCloneVideoHandler());
        provider.register("sliding_clone_video_handler");
    }

    @Override
    public String invoke(String methodName, HashMap<String, String> paras,
            IRuntimeService.IRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25150, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this, methodName, paras, response);
        }
        // No string-based method is handled without a redirector, so every name returns null.
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25150, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }
}
