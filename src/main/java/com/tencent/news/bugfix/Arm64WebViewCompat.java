/*
 * Deletes WebView cache data on API 24 and later; older versions do nothing. deleteWebViewCache
 * removes the whole webview app directory, while deleteWebViewGpuCache removes only its GPUCache
 * subdirectory and clears the WebViewChromiumPrefs preferences. Both catch every Throwable and log
 * it, so callers never see a failure. Each method and the background task defer to a
 * PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.news.bugfix;

import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.storage.export.LegacyAppStorageExport;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;

import java.io.File;

public final class Arm64WebViewCompat {
    public static void deleteWebViewCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32673, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else if (Build.VERSION.SDK_INT >= 24) {
            try {
                // The trailing slash is dropped so that appending "_del" below yields a sibling
                // such as ".../webview_del" rather than a path inside the directory.
                File webViewDir = new File(LegacyAppStorageExport.getAppDir("webview").setTrailingSlash(false).getPath());
                if (webViewDir.exists()) {
                    // Move the directory aside first, then delete it in the background.
                    final File trashDir = new File(webViewDir + "_del");
                    // Renaming frees the original path at once, while the recursive delete, which
                    // can be slow, runs later on the background pool.
                    webViewDir.renameTo(trashDir);
                    TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("del_webview_cache") {
                        {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32672, (short) 1);
                            if (redirector != null) {
                                redirector.redirect((short) 1, this, "del_webview_cache", trashDir);
                            }
                        }

                        @Override
                        public void run() {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32672, (short) 2);
                            if (redirector != null) {
                                redirector.redirect((short) 2, this);
                            } else {
                                // trashDir is captured by the task, so the deletion targets the
                                // renamed directory, not the live one.
                                FileUtil2.deleteRecursively(trashDir, true);
                            }
                        }
                    });
                }
            } catch (Throwable error) {
                LogFacade.errorWithThrowable("Arm64WebViewCompat", "deleteWebViewCache", error);
            }
        }
    }

    public static void deleteWebViewGpuCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32673, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else if (Build.VERSION.SDK_INT >= 24) {
            LogFacade.warnMessage("Arm64WebViewCompat", "deleteWebViewGpuCache");
            try {
                // Mode 0 is Context.MODE_PRIVATE. The preferences are cleared with apply(), which
                // writes asynchronously, before the GPUCache directory is removed.
                AppUtil.getSharedPreferences("WebViewChromiumPrefs", 0).edit().clear().apply();
                FileUtil2.deleteRecursively(new File(LegacyAppStorageExport.getAppDir("webview").addSegment("GPUCache").setTrailingSlash(false).getPath()), true);
            } catch (Throwable error) {
                LogFacade.errorWithThrowable("Arm64WebViewCompat", "deleteWebViewGpuCache", error);
            }
        }
    }
}
