/*
 * When the TNRepluginUtil.DownloadCallback reports success, this runs the pubArticle method of a
 * plugin package through the PluginRuntimeApi service, passing the stored target and extras. The
 * constructor only records those two values, and onSuccess reads them at call time and registers
 * an anonymous response listener. Each method first asks PatchRedirectCenter for a redirector and,
 * when one exists, passes it the arguments instead of running any local body.
 */
package com.tencent.news.listener;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.plugin.api.PluginRuntimeApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.so.PluginPackageResolver;

import org.jetbrains.annotations.Nullable;

/**
 * 调用pubArticlePlugin插件提供的能力来完成文章发表
 */
public class PubArticleCallback extends TNRepluginUtil.DownloadCallback {
    /**
     * These fields are public and mutable, so onSuccess uses whatever extras and pubTarget hold
     * when it runs, not what the constructor received.
     */
    public Bundle extras;
    public String pubTarget;

    public PubArticleCallback(Bundle extras, String target) {
        final IPatchRedirector redirector  = PatchRedirectCenter.getRedirector(28409, (short) 1);
        if (redirector != null) {
            redirector.redirect((short)1, (Object)this, (Object)extras, (Object)target);
            return;
        }
        this.extras = extras;
        this.pubTarget = target;
    }

    @Override
    public void onSuccess() {
        final IPatchRedirector redirector  = PatchRedirectCenter.getRedirector(28409, (short) 2);
        if (redirector != null) {
            redirector.redirect((short)2, (Object)this);
            return;
        }

        PluginRuntimeApi api = Services.get(PluginRuntimeApi.class);
        // When Services.get finds no runtime service, the publish is skipped without any callback
        // or error.
        if (api == null) {
            return;
        }
        final String pluginPackage = PluginPackageResolver.resolvePackage("com.tencent.news.pubarticleplugin");
        // A null extras becomes an empty Bundle, so the plugin always receives a non-null
        // argument.
        api.invokePluginRuntime(pluginPackage, "pubArticle", pubTarget, extras == null ? new Bundle() : extras, new IPluginRuntimeService.IReflectPluginRuntimeResponse() {
            {
                // This is the instance initializer of the anonymous listener; the redirector
                // receives both the listener and the enclosing callback.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28408, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short)1, (Object)this, (Object)PubArticleCallback.this);
                }
            }

            @Override
            public void onSuccess(Bundle result) {
                // This method and the other listener methods have no body beyond the redirector,
                // so without one the plugin's result, failure and raw response have no effect
                // here.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28408, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short)2, (Object)this, (Object)result);
                }
            }

            @Override
            public void onFail(String message, Throwable error) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28408, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short)3, (Object)this, (Object)message, (Object)error);
                }
            }

            @Override
            public void onRawResponse(String response) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28408, (short) 4);
                if (redirector1 != null) {
                    redirector1.redirect((short)4, (Object)this, (Object)response);
                }
            }
        });
    }

    @Override
    public void onFail(@Nullable String param) {
        final IPatchRedirector redirector  = PatchRedirectCenter.getRedirector(28409, (short) 3);
        if (redirector != null) {
            redirector.redirect((short)3, (Object)this, (Object)param);
        }
    }
}
