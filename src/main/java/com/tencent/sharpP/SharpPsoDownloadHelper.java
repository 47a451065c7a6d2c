/*
 * Finds, loads and records the three SharpP native libraries. tryLoadSo is the entry point: it
 * reads the saved version, arch and directory from SpFresco. If an upgrade is forced or the saved
 * data is unusable, it only requests a download; otherwise it installs from the saved directory
 * and then still requests a download. Each download result comes back through a callback into
 * doInstall, which ends in installSuccess or installFail; these update the shared flag and the
 * saved state.
 */
package com.tencent.sharpP;

import com.tencent.fresco.common.soloader.SoLoaderShim;
import com.tencent.fresco.common.util.SpFresco;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.LogUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 下载 sharpP so 助手
 */
public class SharpPsoDownloadHelper {

    private static final String TAG = "SharpPsoDownloadHelper";
    private static final String ID_SHARP = "com.tencent.news.sharpP";
    /**
     * Maps each required library file name to its resolved absolute path, or null when it was not
     * found; doInstall rewrites the values.
     */
    private static HashMap<String, String> SO_MAP = new HashMap<>();
    private static final int MIN_SUPPORT_SO_VERSION_32 = 0;
    private static final int MIN_SUPPORT_SO_VERSION_64 = 0;

    /**
     * Set by installSuccess, cleared by installFail, read through getSharpPInitSuccess.
     */
    private static volatile boolean sharpPInitSuccess = false;

    static {
        SO_MAP.put("libSharpPDec.so", null);
        SO_MAP.put("libsharpp.so", null);
        SO_MAP.put("libsharppanimate.so", null);
    }

    private static void doInstall(final File soDir, int v) {
        // A missing or non-directory path is a failed install, which also clears the saved
        // directory, version and arch.
        if (soDir == null || !soDir.exists() || !soDir.isDirectory()) {
            LogUtils.logWarn(TAG, "so file is not exits or is not File");
            installFail();
            return;
        }
        SLog.info(TAG, "doInstall. soDir: " + soDir.getAbsolutePath() + ", version: " + v);
        // 检查库文件是否都存在
        boolean sucess = true;
        // The loop stops at the first missing library, so success stays true only when every name
        // resolves to a regular file in soDir.
        for (String name : SO_MAP.keySet()) {
            File libFile = new File(soDir.getAbsolutePath(), name);
            if (!libFile.exists() || !libFile.isFile()) {
                SO_MAP.put(name, null);
                LogUtils.logVerbose(TAG, "so file invalid " + libFile.getAbsolutePath());
                sucess = false;
                break;
            } else {
                SO_MAP.put(name, libFile.getAbsolutePath());
            }
        }

        // 加载库文件
        sucess = sucess && SoLoaderShim.load(SO_MAP.get("libSharpPDec.so"), true);
        sucess = sucess && SoLoaderShim.load(SO_MAP.get("libsharpp.so"), true);
        sucess = sucess && SoLoaderShim.load(SO_MAP.get("libsharppanimate.so"), true);

        if (sucess) {
            installSuccess(soDir, v);
        } else {
            installFail();
        }
    }

    private static void installFail() {
        LogUtils.logVerbose(TAG, "load fail");
        sharpPInitSuccess = false;
        SpFresco.setSharppSoDir(null);
        SpFresco.setInstalledVersion(0);
        SpFresco.setInstalledArch(0);
    }

    private static void installSuccess(File soDir, int v) {
        // SharpP is enabled only for a newer version: with stored 0 and v=3 it is enabled, while
        // reinstalling v=3 over a stored 3 leaves the saved enable flag unchanged.
        if (SpFresco.getInstalledVersion() < v) {
            SpFresco.setEnableSharpP(true);
            LogUtils.logVerbose(TAG, "load success and enable SharpP" + v);
        }
        sharpPInitSuccess = true;
        SpFresco.setSharppSoDir(soDir.getAbsolutePath());
        SpFresco.setInstalledVersion(v);
        SpFresco.setInstalledArch(SoUtils.getSoArch());
        SLog.info(TAG, "load success " + v + " enable " + SpFresco.getEnableSharpP());
    }

    private static void download(int soVersion) {
        LogUtils.logVerbose(TAG, "enter download");
        // The version delivered by the callback, not soVersion, is what gets installed and saved;
        // a null or empty path leaves all state unchanged.
        SoUtils.doSoDownload(SoUtils.getSoIdByPlatform(ID_SHARP), (path, version) -> {
            if (path != null && !path.isEmpty()) {
                doInstall(new File(path), version);
            }
        });
    }

    /**
     * Arch 32 selects the 32-bit minimum; any other value uses the 64-bit one.
     */
    private static int getMinSupportSoVersion() {
        int arch = SoUtils.getSoArch();
        if (arch == 32) {
            return MIN_SUPPORT_SO_VERSION_32;
        } else {
            return MIN_SUPPORT_SO_VERSION_64;
        }
    }

    public static void tryLoadSo() {
        int soVersion = SpFresco.getInstalledVersion();

        int arch = SpFresco.getInstalledArch();

        // so 版本小于当前的支持版本,或者数据有问题
        if (SoUtils.needForceUpgrade(ID_SHARP, soVersion, arch)
                || soVersion <= 0 || soVersion < getMinSupportSoVersion()) {
            // No local install is tried here; only a download is requested.
            download(-1);
            return;
        }

        // 加载so
        try {
            // A null saved directory makes new File throw; the catch treats that as a failed
            // install and still requests a download.
            doInstall(new File(SpFresco.getSharppSoDir()), soVersion);
        } catch (Exception e) {
            installFail();
            download(soVersion);
            return;
        }
        // A download is requested even after a successful local install, so the callback can
        // install and save whatever version is delivered.
        download(soVersion);
    }

    public static boolean getSharpPInitSuccess() {
        synchronized (SharpPsoDownloadHelper.class) {
            return sharpPInitSuccess;
        }
    }

}
