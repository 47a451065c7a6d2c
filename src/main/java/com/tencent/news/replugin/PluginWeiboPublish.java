/*
 * Connects the news app's video-weibo publishing to the plugin interface IWeiboPublish, and init
 * registers an instance with ServiceManager under "weibo_publish". Every method first asks
 * PatchRedirectCenter for a redirector keyed by 5041 and a per-method index; when one is returned,
 * the call and its arguments go to it and the local body is skipped. Otherwise export progress and
 * completion go to the PubVideoWeiboController singleton, and export errors and cancels are only
 * logged. Background-music choice and publishing are routed onward, and the remaining callbacks do
 * nothing. Instances hold no state.
 */
package com.tencent.news.replugin;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.publish.IWeiboPublish;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.replugin.util.PluginStartRouter;
import com.tencent.news.topic.pubweibo.controller.PubVideoWeiboController;
import com.tencent.news.utils.LogUtils;

import java.util.HashMap;

public class PluginWeiboPublish implements IWeiboPublish {

    public PluginWeiboPublish() {
        // The redirector receives the new instance, and the constructor has no other body.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5041, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static void init() {
        // A redirector here replaces registration entirely, because of the early return.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5041, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5);
            return;
        }
        // The fit code and the service are set on the provider before register is called. Each
        // call to init builds and registers a new instance.
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.addFitCode("0.1");
        serviceProvider.setService(new PluginWeiboPublish());
        serviceProvider.register("weibo_publish");
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5041, (short) 4);
        if (iPatchRedirector != null) {
            // The redirected result is unboxed from a Boolean, so a null result would throw a
            // NullPointerException.
            return ((Boolean) iPatchRedirector.redirect((short) 4, this)).booleanValue();
        }
        return false;
    }

    @Override
    public String invoke(String str, HashMap<String, String> hashMap, IRuntimeService.IRuntimeResponse iRuntimeResponse) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5041, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, this, str, hashMap, iRuntimeResponse);
        }
        // When not redirected, the method ignores its arguments and always returns null.
        return null;
    }

    @Override
    public void onVideoExportStart(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5041, (short) 6);
        if (iPatchRedirector != null) {
            // Without a redirector, the start of an export has no effect.
            iPatchRedirector.redirect((short) 6, this, str);
        }
    }

    @Override
    public void onVideoExportProgress(String str, float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5041, (short) 7);
        if (iPatchRedirector != null) {
            // The float is boxed into an explicit Object array together with the instance and key.
            iPatchRedirector.redirect((short) 7, new Object[]{this, str, Float.valueOf(f)});
            return;
        }
        // Export progress for the item keyed by str is fed into the controller's upload progress.
        PubVideoWeiboController.getInstance().updateUploadProgress(str, f);
    }

    @Override
    public void onVideoExportComplete(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5041, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, str, str2);
            return;
        }
        // Both strings from the finished export are handed unchanged to the controller's
        // attachVideoPath.
        PubVideoWeiboController.getInstance().attachVideoPath(str, str2);
    }

    @Override
    public void onVideoExportError(String str, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5041, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, str, i);
            return;
        }
        // Only the error code is logged; str is ignored, and nothing is reported to the
        // controller.
        LogUtils.logWarn("PluginWeiboPublish", " exportError-----errCode: " + i);
    }

    @Override
    public void onVideoExportCancel(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5041, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this, str);
            return;
        }
        LogUtils.logWarn("PluginWeiboPublish", "exportCancel");
    }

    @Override
    public void chooseCover(Context context, Bundle bundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5041, (short) 11);
        if (iPatchRedirector != null) {
            // Without a redirector, cover selection does nothing.
            iPatchRedirector.redirect((short) 11, this, context, bundle);
        }
    }

    @Override
    public void chooseBackgroundMusic(Context context, Bundle bundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5041, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, this, context, bundle);
            return;
        }
        // The request code comes from the bundle itself. A Bundle returns 0 for a missing int key,
        // and a null bundle throws here.
        int i = bundle.getInt("requestCode");
        // The whole bundle is forwarded as extras together with the same request code, so the
        // caller's parameters reach the "/poetry/bg_music" route.
        RouterFacade.requestFromString(context, "/poetry/bg_music").withExtras(bundle).withRequestCode(i).start();
    }

    @Override
    public void publish(Context context, Bundle bundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5041, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, bundle);
            return;
        }
        // Publishing is delegated with the context and bundle unchanged.
        PluginStartRouter.dispatchPluginStart(context, bundle);
    }

    @Override
    public void retryPoemRecord() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5041, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this);
        }
    }
}
