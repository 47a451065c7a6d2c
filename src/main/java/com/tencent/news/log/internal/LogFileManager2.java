/*
 * Keeps a log directory bounded by listing the files whose names contain the current process name
 * and sorting them oldest first by modification time. It then deletes the oldest until at most the
 * requested count remain, and can zip the second-newest file when it exceeds a remotely configured
 * size. scheduleCleanLogs runs this on a background pool through cleanLogDir and cleanLogFiles,
 * swallowing any exception. Deletion and compression need the sort to run first, since both pick
 * files by position in the same array. Each method can be replaced wholesale by a redirector from
 * PatchRedirectCenter.
 */
package com.tencent.news.log.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.status.ProcessStatus;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Pattern;

public class LogFileManager2 {

    /**
     * Accepts a file when its name contains the current process name anywhere; the name is placed
     * as is into a regular expression between two ".*".
     */
    public static class LogFileFilter implements FileFilter {
        public LogFileFilter() {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36798, (short) 1);
            if (redirectHolder != null) {
                redirectHolder.redirect((short) 1, (Object) this);
            }
        }

        @Override
        public boolean accept(File file) {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36798, (short) 2);
            return redirectHolder != null ? ((Boolean) redirectHolder.redirect((short) 2, (Object) this, (Object) file)).booleanValue() : Pattern.matches(".*" + ProcessStatus.getProcessName() + ".*", file.getName());
        }
    }

    /**
     * Sorts in place in ascending order, so index 0 is the oldest file and the last index is the
     * newest.
     */
    public static void sortByModifiedTime(File[] fileArr) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36799, (short) 6);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 6, fileArr);
        } else {
            Arrays.sort(fileArr, new Comparator() {
                {
                    IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(36797, (short) 1);
                    if (redirectHolder2 != null) {
                        redirectHolder2.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public int compare(Object obj, Object obj2) {
                    IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(36797, (short) 4);
                    return redirectHolder2 != null ? ((Integer) redirectHolder2.redirect((short) 4, (Object) this, obj, obj2)).intValue() : compareFiles((File) obj, (File) obj2);
                }

                public int compareFiles(File file, File file2) {
                    IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(36797, (short) 2);
                    if (redirectHolder2 != null) {
                        return ((Integer) redirectHolder2.redirect((short) 2, (Object) this, (Object) file, (Object) file2)).intValue();
                    }
                    // The sign of the long difference is mapped to -1, 0 or 1 instead of casting
                    // to int, since a gap of 2^32 ms would cast to 0 and tie.
                    long lastModified = file.lastModified() - file2.lastModified();
                    if (lastModified > 0) {
                        return 1;
                    }
                    return lastModified == 0 ? 0 : -1;
                }

                @Override
                public boolean equals(Object obj) {
                    IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(36797, (short) 3);
                    return redirectHolder2 != null ? ((Boolean) redirectHolder2.redirect((short) 3, (Object) this, obj)).booleanValue() : true;
                }
            });
        }
    }

    public static void cleanLogFiles(String str, int i, boolean z) throws IOException {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36799, (short) 3);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 3, new Object[]{str, Integer.valueOf(i), Boolean.valueOf(z)});
            return;
        }
        File file = new File(str);
        // A missing path or a plain file ends the cleanup without error; listFiles can still
        // return null, for example on an I/O error, and that case is handled next.
        if (!file.exists() || file.isFile()) {
            return;
        }
        File[] listFiles = file.listFiles(new LogFileFilter());
        if (listFiles == null) {
            return;
        }
        sortByModifiedTime(listFiles);
        // The array still holds the deleted entries afterwards; compression only reads index
        // length - 2, which is kept whenever i is at least 2.
        deleteOverflowFiles(listFiles, i);
        if (z) {
            compressLargeFiles(listFiles, i, str);
        }
    }

    /**
     * Deletes the first length - i entries, which are the oldest after sorting: with 7 files and i
     * = 5, indices 0 and 1 go. Nothing is deleted when length is at most i, and an i of zero or
     * below removes every entry.
     */
    public static void deleteOverflowFiles(File[] fileArr, int i) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36799, (short) 5);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 5, (Object) fileArr, i);
        } else if (fileArr.length > i) {
            int length = fileArr.length - i;
            for (File file : fileArr) {
                if (length <= 0) {
                    return;
                }
                // The counter drops before the attempt, so a failed or refused delete still counts
                // toward the quota and is not made up with a later file.
                length--;
                try {
                    LogWriter.writeLog("delete:" + file.getAbsolutePath());
                    file.delete();
                } catch (Exception unused) {
                }
            }
        }
    }

    public static void compressLargeFiles(File[] fileArr, int i, String str) throws IOException {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36799, (short) 4);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 4, (Object) fileArr, i, (Object) str);
        } else if (isCompressEnabled()) {
            // second-newest file, or none when it is outside the kept range
            File arrayOrNull = CollectionUtils.getArrayOrNull(fileArr, (fileArr.length - 1) + (-1) < fileArr.length - i ? -1 : fileArr.length - 2);
            // The threshold is a long product: the default 20 gives 20 × 1048576 = 20,971,520
            // bytes, and only a strictly larger file is zipped.
            if (arrayOrNull != null && arrayOrNull.length() > getCompressSizeMb() * 1048576L) {
                zipAndDelete(arrayOrNull, str, arrayOrNull.getName());
            }
        }
    }

    public static boolean isCompressEnabled() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36799, (short) 7);
        // With the default of 1, compression is on unless a remote value other than 1 is
        // configured.
        return redirectHolder != null ? ((Boolean) redirectHolder.redirect((short) 7)).booleanValue() : RemoteValueConfig.getRemoteInt("enable_compress_large_uploadlog", 1) == 1;
    }

    public static int getCompressSizeMb() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36799, (short) 8);
        // The size is in megabytes with a default of 20; compressLargeFiles multiplies it by
        // 1048576 as a long.
        return redirectHolder != null ? ((Integer) redirectHolder.redirect((short) 8)).intValue() : RemoteValueConfig.getRemoteInt("enable_compress_uploadlog_size", 20);
    }

    public static void zipAndDelete(File file, String str, String str2) throws IOException {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36799, (short) 9);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 9, (Object) file, (Object) str, (Object) str2);
        } else if (file == null || !file.exists()) {
        } else {
            // The archive sits in the given directory under the source name plus ".zip", so
            // "app.log" becomes "app.log.zip"; an existing archive of that name is removed first.
            File file2 = new File(str + File.separator + str2 + ".zip");
            if (file2.exists()) {
                file2.delete();
            }
            FileUtil2.archiveFiles(new File[]{file}, file2, false);
            // The source is deleted only after archiveFiles returns; if archiveFiles throws
            // IOException, the file stays and the exception reaches the caller.
            file.delete();
        }
    }

    public static void scheduleCleanLogs(int i, String str, boolean z) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36799, (short) 2);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 2, new Object[]{Integer.valueOf(i), str, Boolean.valueOf(z)});
        } else {
            // The instance initializer passes the task name and the captured arguments to the
            // redirector, if there is one.
            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("#deleteOldLogFile") {
                {
                    IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(36796, (short) 1);
                    if (redirectHolder2 != null) {
                        redirectHolder2.redirect((short) 1, (Object) this, (Object) "#deleteOldLogFile", (Object) str, Integer.valueOf(i), Boolean.valueOf(z));
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(36796, (short) 2);
                    if (redirectHolder2 != null) {
                        redirectHolder2.redirect((short) 2, (Object) this);
                        return;
                    }
                    // Any exception from the cleanup, including IOException from zipping, is
                    // dropped so the background task never fails outward.
                    try {
                        LogFileManager2.cleanLogDir(str, i, z);
                    } catch (Exception unused) {
                    }
                }
            });
        }
    }

    /**
     * The argument order differs from scheduleCleanLogs: directory first, then the file count,
     * then the compression flag.
     */
    public static void cleanLogDir(String str, int i, boolean z) throws IOException {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36799, (short) 10);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 10, (Object) str, i, z);
        } else {
            cleanLogFiles(str, i, z);
        }
    }
}
