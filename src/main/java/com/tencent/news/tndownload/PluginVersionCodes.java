/*
 * Resolves a version code for a plugin or resource package name. getVersionCode asks two runtime
 * registries first, then falls back to a built-in table that the static initializer creates and
 * fills once on class load. A result of 0 means no value is known. The map is public and mutable,
 * so writes from elsewhere change later lookups.
 */
package com.tencent.news.tndownload;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.platform.bridge.ResVersionRegistry;
import com.tencent.news.so.PluginPackageResolver;
import com.tencent.news.utils.AudioUtils;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.web.DownloadMinVerControl;

import java.util.HashMap;
import java.util.Map;

public class PluginVersionCodes {
    public static Map<String, Integer> versionCodes;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15214, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4);
        } else {
            // The map must exist before populateVersionCodes runs, because that method writes
            // straight into it.
            versionCodes = new HashMap<>();
            populateVersionCodes();
        }
    }

    public static int getVersionCode(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15214, (short) 3);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 3, str)).intValue();
        }
        // Lookup order is ResVersionRegistry, then DownloadMinVerControl, then the table, and a
        // registry value of 0 or below counts as absent. Example: if both registries return 0 for
        // a name the table maps to 56171, the result is 56171. An unknown name with both
        // registries at 0 gives 0.
        int minVersion = ResVersionRegistry.INSTANCE.getMinVersion(str);
        if (minVersion > 0) {
            return minVersion;
        }
        int i = DownloadMinVerControl.getInstance().getMinVersion(str);
        if (i > 0) {
            return i;
        }
        if (versionCodes.containsKey(str)) {
            Integer num = versionCodes.get(str);
            // A key present but mapped to null also yields 0.
            return num != null ? num.intValue() : 0;
        }
        return 0;
    }

    public static void populateVersionCodes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15214, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // Two keys are computed at run time: this one and the audio plugin's name. If either
        // equals another key, whichever put runs later overwrites the earlier value. The
        // nightplugin entry reads the host version code when this method runs, so calling it again
        // refreshes that entry and rewrites the others with the same values.
        versionCodes.put(PluginPackageResolver.resolvePackageName("com.qqreader.qqnews"), 57275);
        versionCodes.put("com.tencent.news.p2p", 56171);
        versionCodes.put("com.tencent.news.downloadproxy", 66302);
        versionCodes.put("com.tencent.news.downloadproxy_64", 66302);
        versionCodes.put("com.tencent.news.tvkplayer", 65000);
        versionCodes.put("com.tencent.news.downloadproxy2", 73400);
        versionCodes.put("com.tencent.news.downloadproxy2_64", 73400);
        versionCodes.put("com.tencent.news.thumbplayer", 73400);
        versionCodes.put("com.tencent.news.thumbplayer_64", 73400);
        versionCodes.put("com.tencent.news.httpproxy", 56270);
        versionCodes.put("com.tencent.qqlive.uploadsdk", 58107);
        versionCodes.put("com.tencent.news.nightplugin", Integer.valueOf(AppEnv.getConfig().getHostVersionCode()));
        versionCodes.put("com.tencent.news.adcomplexplugin", 66906);
        versionCodes.put("com.tencent.news.voiceinput", 58780);
        versionCodes.put("com.tencent.news.baseplugin", 676010);
        versionCodes.put("com.tencent.news.midaspay", 672009);
        versionCodes.put(AudioUtils.getPluginName(), 672000);
        versionCodes.put("hippy_list", 682773);
        versionCodes.put("hippy_react_list", 3250);
        versionCodes.put("com.tencent.news.iliveplugin", 620001);
        versionCodes.put("com.tencent.news.wnsplugin", 620001);
        versionCodes.put("com.tencent.news.html", 72990);
        versionCodes.put("com.tencent.news.videorecordplugin", 6887005);
        versionCodes.put("com.tencent.news.cloudgameplugin", 744001);
        versionCodes.put("com.tencent.news.pubarticleplugin", 747002);
    }
}
