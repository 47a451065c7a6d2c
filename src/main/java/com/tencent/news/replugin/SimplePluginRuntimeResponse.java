/*
 * A plugin runtime response callback that acts only on failure: onFail logs the message and
 * throwable through LogFacade under the tag "SimplePluginRuntimeService", while onSuccess and
 * onRawResponse drop their arguments. Each method first hands the call to a PatchRedirectCenter
 * redirector keyed by 25155 when one is returned.
 */
package com.tencent.news.replugin;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.log.LogFacade;

public class SimplePluginRuntimeResponse implements IPluginRuntimeService.IReflectPluginRuntimeResponse {

    public SimplePluginRuntimeResponse() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25155, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onSuccess(Bundle bundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25155, (short) 2);
        if (iPatchRedirector != null) {
            // Without a redirector, the success bundle is discarded.
            iPatchRedirector.redirect((short) 2, this, bundle);
        }
    }

    @Override
    public void onFail(String str, Throwable th) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25155, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, str, th);
            return;
        }
        // The throwable is logged with its stack alongside the message, and nothing is rethrown to
        // the caller.
        LogFacade.errorWithThrowable("SimplePluginRuntimeService", str, th);
    }

    @Override
    public void onRawResponse(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25155, (short) 4);
        if (iPatchRedirector != null) {
            // Raw string responses are likewise ignored unless redirected.
            iPatchRedirector.redirect((short) 4, this, str);
        }
    }
}
