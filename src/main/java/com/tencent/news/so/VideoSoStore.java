/*
 * Stores and reads the location, version and architecture of downloaded video native libraries in
 * one SharedPreferences file. Each library type gets its own set of keys, because
 * getVideoSoKeyPrefix(type) is put in front of every per-type key. saveVideoSoInfo writes the
 * three values together, and the getters read them back with defaults. A single MD5-checked flag
 * is kept beside them without a prefix, while getReadyVideoSoFile asks VideoSoManager for the
 * installed directory instead. Every method first asks PatchRedirectCenter for a redirector and,
 * when one is returned, hands the call to it and skips its own body.
 */
package com.tencent.news.so;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

import java.io.File;

/**
 * SharePerference实现
 */
public class VideoSoStore {
    /**
     * Returns the install directory only when an installed config exists, the manager reports it
     * installed and the directory exists on disk; any failed check gives null, so callers must
     * handle null.
     */
    public static File getReadyVideoSoFile() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17339, (short) 4);
        if (redirector != null) {
            return (File) redirector.redirect((short) 4);
        }
        VideoSoConfig config = VideoSoManager.getInstance().getInstalledConfig();
        if (config != null) {
            if (VideoSoManager.getInstance().isInstalled()) {
                String installDir = VideoSoManager.getInstance().getInstallDir(config);
                File file = new File(installDir);
                if (file.exists()) {
                    return file;
                }
            }
        }
        return null;
    }

    @ArchitectureBit
    public static int getVideoSoArch(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17339, (short) 7);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 7, new Object[]{Integer.valueOf(type)})).intValue();
        }
        // Falls back to 32 when no architecture has been saved for this type.
        return getVideoSoPreferences().getInt(getVideoSoKeyPrefix(type) + "video_so_arch",
                32);
    }

    public static File getVideoSoDir(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17339, (short) 3);
        if (redirector != null) {
            return (File) redirector.redirect((short) 3, new Object[]{Integer.valueOf(type)});
        }
        String dir = getVideoSoPreferences().getString(
                getVideoSoKeyPrefix(type) + "video_so_dir", "");
        // saveVideoSoInfo stores an empty string for a null dir, so a saved null and a type that
        // was never saved both come back as null here.
        if (StringUtil.isEmpty(dir)) {
            return null;
        }
        return new File(dir);
    }

    public static int getVideoSoVersion(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17339, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, new Object[]{Integer.valueOf(type)})).intValue();
        }
        // Reads 0 when no version was saved, so a stored version of 0 can't be told apart from
        // none.
        return getVideoSoPreferences().getInt(
                getVideoSoKeyPrefix(type) + "video_so_version", 0);
    }

    public static SharedPreferences getVideoSoPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17339, (short) 9);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 9);
        }
        return AppUtil.getSharedPreferences("sp_video_so_since_5870", 0);
    }

    public static boolean isVideoSoMd5Checked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17339, (short) 5);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 5)).booleanValue();
        }
        // The flag has no type prefix, so all library types share it.
        return getVideoSoPreferences().getBoolean("video_so_md5_checked", false);
    }

    public static void saveVideoSoInfo(File dir, int type, int version, int arch) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17339, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{dir, Integer.valueOf(type), Integer.valueOf(version), Integer.valueOf(arch)});
        } else {
            // All three values go through one editor and one apply(), so they are written
            // together; apply() updates the in-memory values at once and writes to disk in the
            // background.
            getVideoSoPreferences().edit()
                    .putString(getVideoSoKeyPrefix(type) + "video_so_dir", dir == null ? "" : dir.getAbsolutePath())
                    .putInt(getVideoSoKeyPrefix(type) + "video_so_version", version)
                    .putInt(getVideoSoKeyPrefix(type) + "video_so_arch", arch)
                    .apply();
        }
    }

    public static void setVideoSoMd5Checked(boolean md5Checked) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17339, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{Boolean.valueOf(md5Checked)});
        } else {
            getVideoSoPreferences().edit().putBoolean("video_so_md5_checked", md5Checked).apply();
        }
    }

    // 按类型区分 key 前缀
    public static String getVideoSoKeyPrefix(int type) {
        // Type 1 maps to "tvk_", type 2 to "tvk2_", and any other type to an empty prefix; for
        // example type 2 reads its directory from "tvk2_video_so_dir", while types 0 and 3 share
        // the bare "video_so_dir".
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17339, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, new Object[]{Integer.valueOf(type)});
        }
        if (type == 1) {
            return "tvk_";
        }
        if (type == 2) {
            return "tvk2_";
        }
        return "";
    }
}
