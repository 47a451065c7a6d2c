/*
 * Captures memory lines from the process's /proc status file and keeps them in SharedPreferences
 * so they can be reported later as a CustomOutOfMemory error. dumpAndSave reads the status with
 * ';' between kept lines and stores the text under key_oom_dump_info in sp_config. reportSavedDump
 * reads that key, reports any non-empty value through the app's exception reporter, then saves an
 * empty string so the same dump is not reported twice. memoryKeys decides which status lines are
 * kept.
 */
package com.tencent.news.system;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.bugly.BuglyCustomException;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import java.io.RandomAccessFile;

public class OomHelper {
    /**
     * Substrings matched against each status line; a line is appended once for each key it
     * contains.
     */
    public static String[] memoryKeys;

    /**
     * Exception type that carries the saved status text to the reporter under the status property.
     */
    public static class CustomOutOfMemory extends BuglyCustomException {
        private static final long serialVersionUID = 7917511567870062772L;

        public CustomOutOfMemory(PropertiesSafeWrapper propertiesSafeWrapper) {
            super(propertiesSafeWrapper);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15130, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, propertiesSafeWrapper);
            }
        }
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15131, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        } else {
            memoryKeys = new String[]{"VmPeak", "VmSize", "Threads"};
        }
    }

    public static SharedPreferences getPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15131, (short) 6);
        return redirector != null ? (SharedPreferences) redirector.redirect((short) 6) : AppUtil.getSharedPreferences("sp_config", 0);
    }

    // Collects the lines of /proc/<pid>/status that mention one of the memory keys
    public static String readStatus(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15131, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, str);
        }
        // The separator follows each kept line and one newline ends the text, e.g. three matching
        // lines with ';' give line;line;line; followed by a newline.
        StringBuilder sb = new StringBuilder();
        RandomAccessFile randomAccessFile = null;
        try {
            try {
                randomAccessFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/status", "r");
                while (true) {
                    String readLine = randomAccessFile.readLine();
                    if (readLine == null) {
                        break;
                    }
                    for (String str2 : memoryKeys) {
                        if (readLine.contains(str2)) {
                            sb.append(readLine);
                            sb.append(str);
                        }
                    }
                }
                sb.append("\n");
            } catch (Throwable th) {
                // A read error is logged, and whatever was collected before it is still returned,
                // without the trailing newline.
                SLog.logError(th);
            }
            return sb.toString();
        } finally {
            // The finally block closes the file whether reading finished or failed.
            FileUtil2.closeQuietly(randomAccessFile);
        }
    }

    public static void reportSavedDump() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15131, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // The empty default stands for nothing saved, which also covers a value cleared by an
        // earlier report.
        String string = getPreferences().getString("key_oom_dump_info", "");
        if (TextUtils.isEmpty(string)) {
            return;
        }
        PropertiesSafeWrapper propertiesSafeWrapper = new PropertiesSafeWrapper();
        propertiesSafeWrapper.put("status", string);
        AppEnv.getExceptionReporter().reportError(new CustomOutOfMemory(propertiesSafeWrapper));
        // Clearing after reporting means a later call will not report the same dump again.
        saveDumpInfo("");
    }

    public static String dumpAndSave() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15131, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        try {
            // With ';' as the separator, the kept lines stay on a single line apart from the
            // trailing newline.
            String readStatus = readStatus(";");
            saveDumpInfo(readStatus);
            return readStatus;
        } catch (Throwable th) {
            // Failures come back as text instead of being thrown, so callers always get a string.
            return "save error: " + th.getMessage();
        }
    }

    public static void saveDumpInfo(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15131, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, str);
            return;
        }
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString("key_oom_dump_info", str);
        // commit writes synchronously, so the dump is persisted before this method returns.
        edit.commit();
    }
}
