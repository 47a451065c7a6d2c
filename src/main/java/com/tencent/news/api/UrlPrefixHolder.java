/*
 * Holds one process-wide URL prefix string in a public static field; it starts empty and is
 * changed through setUrlPrefix or reset. Reads and writes go straight to the field with no
 * locking, and other code can also assign the field directly.
 */
package com.tencent.news.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UrlPrefixHolder {
    public static String urlPrefix;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25479, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5);
        } else {
            // The empty prefix is the starting value only when no redirector takes over class
            // initialization.
            urlPrefix = "";
        }
    }

    public static void reset() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25479, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4);
            return;
        }
        // reset goes through setUrlPrefix instead of writing the field, so a redirector registered
        // for the setter also receives resets.
        setUrlPrefix("");
    }

    public static String getUrlPrefix() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25479, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3);
        }
        return urlPrefix;
    }

    public static void setUrlPrefix(String prefix) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25479, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, prefix);
            return;
        }
        urlPrefix = prefix;
    }
}
