/*
 * Implements the plugin-facing IWnsInterface by forwarding initialization, service start, stop and
 * status queries, login and send to static WnsUtils helpers, passing the arguments through
 * unchanged. It keeps no fields of its own. Every method first consults PatchRedirectCenter and,
 * when a redirector is returned, hands it this object and the arguments, boxing primitives, and
 * skips the local body. Without a redirector, invoke answers null and stringOnly answers false.
 */
package com.tencent.news.wns;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.network.IWnsInterface;

import java.util.HashMap;

public class PluginWnsService implements IWnsInterface {

    public PluginWnsService() {
        // The constructor does nothing more than offer itself to a redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23935, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void init(Context context, int appid, boolean isDebug) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23935, (short) 2);
        if (redirector != null) {
            // A redirected call returns before WnsUtils.init, so the local initialization is
            // skipped; the local path passes only the app id and debug flag, not the Context.
            redirector.redirect((short) 2, new Object[]{this, context, Integer.valueOf(appid), Boolean.valueOf(isDebug)});
            return;
        }

        WnsUtils.init(appid, isDebug);
    }

    @Override
    public boolean isServiceAlive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23935, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }

        return WnsUtils.isServiceAlive();
    }

    @Override
    public boolean startService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23935, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }

        return WnsUtils.startService();
    }

    @Override
    public void stopService(boolean keepAlive, boolean isWnsStopOnly) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23935, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Boolean.valueOf(keepAlive), Boolean.valueOf(isWnsStopOnly)});
            return;
        }

        // Both flags are forwarded as given; what they change is decided inside
        // WnsUtils.stopService.
        WnsUtils.stopService(keepAlive, isWnsStopOnly);
    }

    @Override
    public void login(String skey, String vkey, int userType, WnsLoginCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23935, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, skey, vkey, Integer.valueOf(userType), callback);
            return;
        }

        // login is void, so the outcome reaches the caller only through the callback handed on to
        // WnsUtils.
        WnsUtils.login(skey, vkey, userType, callback);
    }

    @Override
    public void logout(WnsLogoutCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23935, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, callback);
        }
    }

    @Override
    public void send(String s, byte[] bytes, WnsSendCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23935, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, s, bytes, callback);
            return;
        }

        // send is likewise void; the string, byte payload and callback go to WnsUtils.send
        // unchanged.
        WnsUtils.send(s, bytes, callback);
    }

    @Override
    public String invoke(String s, HashMap<String, String> hashMap, IRuntimeService.IRuntimeResponse iRuntimeResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23935, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this, s, hashMap, iRuntimeResponse);
        }

        // Without a redirector no call is made and the response object is not used.
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23935, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }

        return false;
    }
}
