/*
 * Keeps a shared, initially empty map from string keys to VideoDisplayConfig and supplies a fixed
 * package-name string. The static initializer and the getter each hand their work to a patch
 * redirector when one is returned.
 */
package com.tencent.news.video;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.Map;

public class DownloadProxyConfig {

    public static Map<String, VideoDisplayConfig> registry;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18134, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            // The map is created only on the unpatched path, so a redirected initializer leaves
            // registry null unless the redirector assigns it.
            registry = new HashMap<>();
        }
    }

    public static String getPackageName(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18134, (short) 2);
        if (redirector != null){
            return (String) redirector.redirect((short) 2);
        }
        return "com.tencent.news.downloadproxy2";
    }

}
