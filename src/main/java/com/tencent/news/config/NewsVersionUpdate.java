/*
 * Persists serialized objects in preferences and reads them back. Remote config, push settings,
 * the news version and arbitrary named objects each go through FileUtil2.encodeObject into a
 * PrefsHelper slot, and reads decode them with FileUtil2.decodeObject. Writers report success as a
 * boolean and readers return null; exceptions are logged through SLog rather than thrown. Saving a
 * news version consults getNewsVersion and isNewerVersion, so a stored version is replaced only by
 * one whose code exceeds the app's startup version code. Each method, and the static initializer,
 * first defers to a redirector registered under class number 35155 when one exists.
 */
package com.tencent.news.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.NewsVersion;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.StringUtil;

public class NewsVersionUpdate {

    static {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(35155, (short) 12);
        if (redirectorProxy != null) {
            redirectorProxy.redirect((short) 12);
        }
    }

    /**
     * The object lands in the remote-config slot that getRemoteConfig reads; a failure to encode
     * or save returns false instead of throwing.
     */
    public static boolean saveSharedConfig(Object obj) {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(35155, (short) 2);
        if (redirectorProxy != null) {
            return ((Boolean) redirectorProxy.redirect((short)2, obj)).booleanValue();
        }
        try {
            PrefsHelper.saveRemoteConfig(FileUtil2.encodeObject(obj));
            return true;
        }catch (Exception e){
            SLog.logException(e);
        }
        return false;
    }

    /**
     * Stores the encoded object through PrefsHelper.savePushSettingData, returning false and
     * logging on failure.
     */
    public static boolean saveLocalConfig(Object obj) {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(35155, (short) 4);
        if (redirectorProxy != null) {
            return ((Boolean) redirectorProxy.redirect(
                    (short)4, obj)).booleanValue();
        }
        try {
            PrefsHelper.savePushSettingData(FileUtil2.encodeObject(obj));
            return true;
        }catch (Exception e){
            SLog.logException(e);
        }
        return false;
    }

    public static RemoteConfig getRemoteConfig() {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(35155, (short) 3);
        if (redirectorProxy != null) {
            return (RemoteConfig) redirectorProxy.redirect((short)3);
        }
        // Catches Throwable, so errors raised while decoding, as well as a stored object of
        // another type, yield null instead of propagating.
        try {
            return (RemoteConfig) FileUtil2.decodeObject(PrefsHelper.getRemoteConfig());
        } catch (Throwable e) {
            SLog.logException(e);
        }
        return null;
    }

    /**
     * Synchronized on the class, so two concurrent calls cannot interleave the check against the
     * stored version and the write.
     */
    public static synchronized boolean saveNewsVersion(Object obj) {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(35155, (short) 6);
        if (redirectorProxy != null) {
            return ((Boolean) redirectorProxy.redirect((short)6, obj)).booleanValue();
        }
        // The check runs only when a version is already stored and obj is a NewsVersion. With
        // startup version code 100 and an existing entry, "100" is refused and "101" is written.
        // The first save, and any non-NewsVersion object, skip the check.
        if (getNewsVersion() != null && (obj instanceof NewsVersion) && !isNewerVersion((NewsVersion) obj)) {
            LogFacade.warnMessage("NewsVersionUpdate", "The latest remote version code is lower " +
                    "than or equals to app version.");
            return false;
        }
        try {
            LogFacade.warnMessage("NewsVersionUpdate", "writeNewsVersion");
            PrefsHelper.saveNewsVersion(FileUtil2.encodeObject(obj));
            return true;
        } catch (Exception e) {
            SLog.logException(e);
        }
        return false;
    }

    public static void clearNewsVersion() {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(35155, (short) 8);
        if (redirectorProxy != null) {
            redirectorProxy.redirect((short)8);
            return;
        }
        try {
            // Overwrites the slot with an empty string rather than removing the key. Unlike
            // saveNewsVersion, this is not synchronized.
            PrefsHelper.saveNewsVersion("");
            LogFacade.warnMessage("NewsVersionUpdate", "clearNewsVersion");
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    public static NewsVersion getNewsVersion() {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(35155, (short) 7);
        if (redirectorProxy != null) {
            return (NewsVersion) redirectorProxy.redirect((short)7);
        }
        try {
            return (NewsVersion) FileUtil2.decodeObject(PrefsHelper.getNewsVersion());
        } catch (Exception e) {
            SLog.logException(e);
        }
        return null;
    }

    public static boolean isNewerVersion(NewsVersion version) {
        IPatchRedirector redirectorProxy2 = PatchRedirectCenter.getRedirector(35155, (short) 9);
        if (redirectorProxy2 != null) {
            return ((Boolean) redirectorProxy2.redirect((short)9, version)).booleanValue();
        }
        if (version == null) {
            return false;
        }
        int appVersion = AppEnv.getStartupVersionCode();

        int versionCode = StringUtil.parseIntOrZero(version.getVersion());
        // Only a code strictly above the startup version counts. For app code 100, version "100"
        // gives false and "101" gives true.
        if (versionCode <= appVersion) {
            return false;
        }
        return true;
    }

    /**
     * Stores the object under a caller-chosen preference key; readObject with the same name
     * decodes it back.
     */
    public static boolean saveObject(String name, Object obj) {
        IPatchRedirector redirectorProxy2 = PatchRedirectCenter.getRedirector(35155, (short) 10);
        if (redirectorProxy2 != null) {
            return ((Boolean) redirectorProxy2.redirect(
                    (short)10, (Object) name, obj)).booleanValue();
        }
        try {
            String data = FileUtil2.encodeObject(obj);
            PrefsHelper.saveString(name, data);
            return true;
        } catch (Exception e) {
            SLog.logException(e);
        }
        return false;
    }

    public static Object readObject(String name) {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(35155, (short) 11);
        if (redirectorProxy != null) {
            return redirectorProxy.redirect((short)11, name);
        }
        try {
            // Returns the decoded object uncast. Callers must cast it, and they get null when
            // reading or decoding throws.
            return FileUtil2.decodeObject(PrefsHelper.getConfigString(name));
        } catch (Exception e) {
            SLog.logException(e);
        }
        return null;
    }
}
