/*
 * Loads native library files with ShareLibLoader and checks that an unpacked directory holds the
 * expected library files, logging and reporting what goes wrong. Both methods are static
 * synchronized, so they share the class lock and never run at the same time.
 */
package com.tencent.news.system;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.perf.so.ShareLibLoader;
import com.tencent.news.so.PluginPackageResolver;
import com.tencent.news.so.SoLoadException;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

/**
 * <p>1. 做一些必要的错误上报<br>
 * 2. 做一些必要的日志补充</p>
 */
public class ExternalLibLoader {

    public static synchronized boolean loadLibrary(final File file, final int bundleVersion, final int stage) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32669, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, new Object[]{file, Integer.valueOf(bundleVersion), Integer.valueOf(stage)})).booleanValue();
        }
        // A null path, a missing file or a directory is logged and rejected without reporting an
        // error.
        if (file == null || !file.exists() || !file.isFile()) {
            LogFacade.warnFormatted("ExternalLibraryLoader", "lib disappear");
            return false;
        }
        try {
            ShareLibLoader.load(file.getAbsolutePath());
            LogFacade.warnMessage("ExternalLibraryLoader", "loadSuccess: " + file.getAbsoluteFile());
            return true;
        } catch (Exception e) {
            // A failed load reports a SoLoadException carrying the file name, the caller's bundle
            // version and stage and the plugin package version. It then deletes the file, so a
            // later call for the same path takes the missing-file branch above.
            SoLoadException ex = new SoLoadException(file.getName(), bundleVersion, PluginPackageResolver.getVersion(), stage, e);
            AppEnv.getExceptionReporter().reportError(ex);
            file.delete();
            LogFacade.errorWithThrowable("ExternalLibraryLoader", "load", e);
            return false;
        }
    }

    public static synchronized boolean verifyLibraryFiles(File unzippedPath, Set<String> libFiles) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32669, (short) 4);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 4, unzippedPath, libFiles)).booleanValue();
        }
        boolean valid = true;
        // A null or non-directory path, or an empty set of expected names, fails at once without
        // logging.
        if (unzippedPath == null || !unzippedPath.exists() || !unzippedPath.isDirectory() || CollectionUtils.isEmpty(libFiles)) {
            valid = false;
        } else {
            for (String libFileName : libFiles) {
                File libFile = new File(unzippedPath.getAbsolutePath(), libFileName);
                // Once one file is missing, valid stays false and later names are no longer
                // checked; for example expecting a.so and b.so with only a.so present yields false
                // and logs the expected names against the directory's actual listing.
                valid = valid && libFile.exists() && libFile.isFile();
            }
            if (!valid) {
                // list() can return null, which is replaced by an empty array so the log line
                // still prints.
                String[] files = unzippedPath.list();
                if (files == null) {
                    files = new String[0];
                }
                LogFacade.error("ExternalLibraryLoader", String.format(Locale.CHINA, "预先校验失败，zip包中的so内容与预期不一致：预期：%s；\n实际：%s", CollectionUtils.joinWithComma(libFiles), CollectionUtils.joinWithComma(Arrays.asList(files))));
            }
        }
        return valid;
    }
}
