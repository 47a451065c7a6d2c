/*
 * Supplies the live SDK's common values from the app's remote configuration. getString reads
 * RemoteConfigValues directly. getInt and getDouble are built on getString: each passes its
 * default as a string fallback and parses the result, so any value that fails to parse falls back
 * to the caller's default. The lifecycle methods and setHost only forward to a redirector and
 * otherwise do nothing, and the listener passed to setHost is not kept.
 */
package com.tencent.news.live.common.customservice.commonvalue;

import android.content.Context;

import com.tencent.ilivesdk.hostcommonvalueservice_interface.HostCommonValueService;
import com.tencent.ilivesdk.hostcommonvalueservice_interface.HostValueListener;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

public class CommonValueProvider implements HostCommonValueService {
    public CommonValueProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13215, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String getString(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13215, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, str, str2);
        }
        return RemoteConfigValues.getString(str, str2);
    }

    @Override
    public void clearEventOutput() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13215, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
        }
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13215, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, context);
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13215, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
        }
    }

    @Override
    public int getInt(String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13215, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, str, i);
        }
        // The value is read through this.getString, so a redirector on getString also changes what
        // getInt sees. Example: a value of "42" returns 42, while "4.5" or "abc" makes parseInt
        // throw and the default i is returned.
        try {
            return Integer.parseInt(getString(str, String.valueOf(i)));
        } catch (Throwable unused) {
            return i;
        }
    }

    public void setHost(HostValueListener hostValueListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13215, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, hostValueListener);
        }
    }

    @Override
    public double getDouble(String str, double d) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13215, (short) 6);
        if (redirector != null) {
            // Unlike the other redirected calls here, the arguments go in an explicit Object array
            // with the double boxed.
            return (Double) redirector.redirect((short) 6, new Object[]{this, str, Double.valueOf(d)});
        }
        try {
            return Double.parseDouble(getString(str, String.valueOf(d)));
        } catch (Throwable unused) {
            return d;
        }
    }
}
