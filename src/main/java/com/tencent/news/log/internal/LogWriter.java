/*
 * Appends one diagnostic line about the logging system itself to a per-process file in
 * LogConfig.logDir, named with the process name plus "_log4log.txt". LogFileManager2 uses it to
 * record each file it deletes. Every call opens, writes, flushes and closes the file, so no handle
 * survives between calls.
 */
package com.tencent.news.log.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.status.ProcessStatus;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class LogWriter {
    public static void writeLog(String str) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36800, (short) 2);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 2, (Object) str);
            return;
        }
        FileWriter fileWriter = null;
        try {
            // The path is plain concatenation, so the file lands inside logDir only if logDir ends
            // with a separator.
            String str2 = LogConfig.logDir + ProcessStatus.getProcessName() + "_log4log.txt";
            File file = new File(str2);
            if (!file.exists()) {
                fileWriter = new FileWriter(FileUtil2.createFileWithParents(str2));
            } else {
                fileWriter = new FileWriter(file, true);
            }
            StringBuilder sb = new StringBuilder(1024);
            Date date = new Date(System.currentTimeMillis());
            // A deletion line reads like "13:05:09:042 [30_android_abc ]delete:/path" plus CRLF;
            // note the space before the closing bracket.
            fileWriter.write(sb.append(DateFormats.getThreadTimeFormat().format(date)).append(" [").append(LogConfig.platformName).append(" ]").append(str).append("\r\n").toString());
            fileWriter.flush();
        } catch (Exception unused) {
            if (fileWriter == null) {
                return;
            }
        } catch (Throwable th) {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException unused2) {
                }
            }
            throw th;
        }
        try {
            fileWriter.close();
        } catch (IOException unused3) {
        }
    }
}
