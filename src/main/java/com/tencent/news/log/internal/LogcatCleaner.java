/*
 * Optionally removes logcat text files from LogConfig.logcatDir, gated by a remote switch that
 * defaults to off. recordEvent and flushLogcat have no local body beyond the redirector check, so
 * they do nothing unless a redirector handles them.
 */
package com.tencent.news.log.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import java.io.File;
import java.util.ArrayList;

public class LogcatCleaner {
    public static void recordEvent(int i) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36804, (short) 2);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 2, new Object[]{Integer.valueOf(i)});
        }
    }

    public static void flushLogcat() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36804, (short) 7);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 7);
        }
    }

    public static void deleteOnlineLogcatFiles() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36804, (short) 8);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 8);
        } else if (RemoteValueConfig.getRemoteInt("delete_online_logcat_file", 0) == 1) {
            ArrayList<File> arrayList = new ArrayList<>();
            FileUtil2.collectFiles(arrayList, new File(LogConfig.logcatDir));
            ArrayList<String> arrayList2 = new ArrayList<>();
            for (File file : arrayList) {
                // Only names like "logcat_main.txt" qualify; "logcat_main.log" and
                // "main_logcat.txt" are kept.
                if (file.getName().startsWith("logcat_") && file.getName().endsWith(".txt")) {
                    arrayList2.add(file.getPath());
                }
            }
            // Paths are gathered in full first and deleted in a second pass.
            for (String str : arrayList2) {
                FileUtil2.deleteRecursively(new File(str), true);
            }
        }
    }
}
