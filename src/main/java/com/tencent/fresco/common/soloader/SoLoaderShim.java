/*
 * Wraps native library loading so that each failed load is reported as a fresco_so_load_fail event
 * carrying the library name, and each attempt is logged with its result. loadLibrary loads by
 * short name using the application; load takes a file path, catches only UnsatisfiedLinkError, and
 * also passes that error to SharpPDecodeWatcher when isReportEvent is set.
 */
package com.tencent.fresco.common.soloader;

import com.tencent.fresco.common.util.SharpPDecodeWatcher;
import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.news.perf.so.ShareLibLoader;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.lang.NativeLibLoader;

import java.io.File;

public class SoLoaderShim {

  /**
   * 在SO加载失败时上报fresco_so_load_fail事件
   */
  public static boolean loadLibrary(String shortName) {
    boolean result = NativeLibLoader.loadLibrary(Fresco.getApplication(), shortName);
    if (!result) {
      // Any error while reporting is swallowed, so the caller still gets false.
      try {
        final PropertiesSafeWrapper prop = new PropertiesSafeWrapper();
        prop.setProperty("lib", shortName);
        Fresco.onReportBossEvent("fresco_so_load_fail", prop);
      } catch (Throwable ignore) {
      }
    }
    SLog.logInfo("SoLoaderShim", "loadLibrary " + shortName + " " + result);
    return result;
  }

  public static boolean load(String sopath) {
    // By default the error is not passed to SharpPDecodeWatcher.
    return load(sopath, false);
  }

  public static boolean load(String sopath, boolean isReportEvent) {
    boolean result = true;
    try {
      ShareLibLoader.load(sopath);
    } catch (UnsatisfiedLinkError e) {
      e.printStackTrace();
      if (isReportEvent) {
        SharpPDecodeWatcher.signalError(e, true);
      }
      result = false;
    }

    if (!result) {
      try {
        File f = new File(sopath);
        // The event records just the file name, so "/a/b/libx.so" is reported as "libx.so".
        String soname = f.getName();
        LogUtils.logVerbose("SoLoaderShim", "load UnsatisfiedLinkError:" + soname);
        final PropertiesSafeWrapper prop = new PropertiesSafeWrapper();
        prop.setProperty("lib", soname);
        Fresco.onReportBossEvent("fresco_so_load_fail", prop);
      } catch (Throwable ignore) {
      }
    }

    SLog.logInfo("SoLoaderShim", "load " + sopath + " " + result);
    return result;
  }
}
