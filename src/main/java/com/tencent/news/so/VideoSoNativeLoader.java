/*
 * Loads a requested video native library from the directory VideoSoManager reports. It first
 * checks that the name is required, that no earlier load failed, and that the installed version is
 * at least minVersion. checkVersion compares dotted versions part by part. Debug builds replace
 * minVersion with a debug value. A failed load sets a flag that makes every later call return
 * false.
 */
package com.tencent.news.so;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.tencent.news.log.LogFacade;
import com.tencent.news.perf.so.ShareLibLoader;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.player.bridge.UrlLoadCallback;

public class VideoSoNativeLoader implements UrlLoadCallback {

    /**
     * Set only in the catch of load and never reset, so one failure stops all later loads on this
     * instance.
     */
    public boolean loadFailed;
    public static VideoSoNativeLoader instance;

    public static VideoSoNativeLoader getInstance() {
        // The instance is created lazily on the first call.
        if (instance == null) {
            instance = new VideoSoNativeLoader();
        }
        return instance;
    }

    public VideoSoNativeLoader() {
        loadFailed = false;
    }

    @Override
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    public boolean load(String name) {
        if (VideoSoManager.getInstance().isDebugDisabled()) {
            return false;
        }

        if (!VideoSoManager.isRequiredSo(name)) {
            LogFacade.error("VideoSoNativeLoader", "is not dynamic video so, ignore");
            return false;
        }

        // 上次load失败，不再load
        if (loadFailed) {
            LogFacade.warnMessage("VideoSoNativeLoader", "so has been loaded error last time, do not load any more");
            return false;
        }

        // 检查下版本
        VideoSoConfig installedInfo = VideoSoManager.getInstance().getInstalledConfig();
        // Only 0 lets the load go ahead; both -1 and -2 stop it.
        if (checkVersion(installedInfo) != 0) {
            LogFacade.error("VideoSoNativeLoader", "so version check failure：" +
                    "minVersion is " + minVersion +
                    ", current is " + (installedInfo == null ? "null" : installedInfo.getVersion()));
            return false;
        }

        try {
            // The install directory string is joined directly to the name, with no separator
            // added.
            String soPath = VideoSoManager.getInstance().getInstallDir(installedInfo) + name;
            ShareLibLoader.load(soPath);
            LogFacade.warnMessage("VideoSoNativeLoader", name + " load success");
            return true;
        } catch (Throwable throwable) {
            loadFailed = true;
            LogFacade.errorWithThrowable("VideoSoNativeLoader", name + " load failure", throwable);
            SLog.logException(throwable);
            String msg = "load error. name: " + name + ". version: " + installedInfo.getVersion();
            AppEnv.getExceptionReporter().reportError(new VideoSoException(msg, throwable));
            return false;
        }
    }


    /**
     * Minimum accepted version, replaced by the debug value in debug builds.
     */
    public static String minVersion = "1.1.0";

    static {
        if (AppUtil.isDebugMode()) {
            minVersion = VideoSoManager.getDebugMinVersion();
        }
    }

    /**
     * Returns -1 for a bad config, an empty minimum, fewer than three parts, different part counts
     * or a non-numeric part. It returns -2 when the first differing part is lower, and 0
     * otherwise. For example, "1.2.0" against "1.1.0" gives 0 at the second part, and "1.0.9"
     * gives -2.
     */
    public final int checkVersion(VideoSoConfig config) {
        if (!VideoSoManager.isConfigValid(config) || TextUtils.isEmpty(minVersion)) {
            return -1;
        }

        String current = config.getVersion();
        String[] currentNodes = current.split("\\.");
        String[] limitNodes = minVersion.split("\\.");
        if (currentNodes.length < 3 || currentNodes.length != limitNodes.length) {
            return -1;
        }

        for (int i = 0; i < currentNodes.length; i++) {
            int currentNum = StringUtil.parseIntSafe(currentNodes[i], -1);
            int limitNum = StringUtil.parseIntSafe(limitNodes[i], -1);
            if (limitNum == -1 || currentNum == -1) {
                return -1;
            }
            if (limitNum > currentNum) {
                return -2;
            } else if (limitNum < currentNum) {
                return 0;
            }
        }
        return 0;
    }
}
