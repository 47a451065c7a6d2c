/*
 * Static helpers for downloading and installing APKs and other files. They build the storage paths
 * for final, temporary, background and ".conf" files under StoragePaths.BASE_PATH, and work out
 * progress from a partial file's size and a total stored as text. They also map file existence and
 * installed-package state to status codes, check a downloaded APK's package name, content and
 * signing certificates before handing it to FileDownloadHelper.installApk, and wrap small file
 * reads and writes. The path builders must agree with each other, because
 * createDownloadInfo/createTaskInfo build names that isApkVerified, findExistingApkFile and
 * cleanupFiles later rebuild or match by prefix.
 */
package com.tencent.news.download.filedownload.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.download.filedownload.info.DownloadInfo;
import com.tencent.news.log.LogFacade;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.algorithm.ApkCertCipher;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.ByteArrayBuilder;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.platform.StoragePathUtil;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.o;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class FileDownloadUtil {
    /**
     * Returns j as a percentage of j2, kept between 1 and 100. For example, 50 of 200 gives 25. A
     * value over 100 is reported as 99, so 300 of 200 gives 99, while exactly j2 gives 100. A zero
     * or negative total gives 1, and j=0 is raised to 1.
     */
    public static int calcProgressPercent(long j, long j2) {
        int i;
        // Every method starts the same way. It asks PatchRedirectCenter for a redirector keyed by
        // this class id and a per-method short. When one is returned, the whole call is delegated
        // to it and the local body is skipped.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 18);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 18, new Object[]{Long.valueOf(j), Long.valueOf(j2)})).intValue();
        }
        if (j2 > 0) {
            i = (int) ((j * 100) / j2);
        } else {
            i = 1;
        }
        if (i > 100) {
            i = 99;
        }
        return Math.max(i, 1);
    }

    /**
     * The result depends only on the startup version code. With i=500, a version code of 400 gives
     * 773, and 500 or more gives 769. These are the same two codes that getApkStatus uses.
     */
    public static int checkAvailableSpace(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 36);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 36, new Object[]{Integer.valueOf(i)})).intValue();
        }
        return AppEnv.getStartupVersionCode() < i ? 773 : 769;
    }

    /**
     * Deletes regular files directly inside BASE_PATH whose names start with "bg_"+str or
     * "nm_"+str. The match is by prefix, so "abc" also removes "nm_abcd.apk". Subdirectories, such
     * as those from getSubDirPath, are never entered.
     */
    public static void cleanupFiles(String str) {
        File[] listFiles;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 23);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 23, str);
        } else if (str != null && !"".equals(str)) {
            String str2 = "bg_" + str;
            String str3 = "nm_" + str;
            File file = new File(StoragePaths.BASE_PATH);
            // listFiles can return null on an I/O error even for a directory, so both checks are
            // needed before looping.
            if (file.isDirectory() && (listFiles = file.listFiles()) != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    File file2 = listFiles[i];
                    if (file2.isFile() && (file2.getName().startsWith(str2) || file2.getName().startsWith(str3))) {
                        file2.delete();
                    }
                }
            }
        }
    }

    /**
     * Returns 0 on success. It returns 1 when the path is empty or the file is missing. When z is
     * set, the expected string str2 is compared with the file's text content. A mismatch returns
     * 101, or 104 when str2 was decrypted first. An empty decryption returns 103. When z2 is set,
     * the signing certificates are also checked, and a failure there returns 102. Every failure
     * after the existence check deletes the file.
     */
    public static int checkFileIntegrity(String str, String str2, boolean z, boolean z2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 25);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 25, new Object[]{str, str2, Boolean.valueOf(z), Boolean.valueOf(z2)})).intValue();
        }
        if (str == null || str.length() <= 0) {
            return 1;
        }
        File file = new File(str);
        if (!file.exists()) {
            return 1;
        }
        int i = 101;
        if (z) {
            String fileText = StringUtil.readFileText(file);
            file.length();
            LogFacade.warnMessage("FDownloader", "checkFile, md5:" + str2 + " fileMd5:" + fileText);
            // With z2, the expected value arrives Base64-encoded and encrypted. The failure code
            // switches to 104, so callers can tell that a mismatch happened after decryption.
            if (z2) {
                str2 = decryptString(str2);
                if (TextUtils.isEmpty(str2)) {
                    LogFacade.warnMessage("FDownloader", "checkFile, decrypted md5 is null");
                    file.delete();
                    return 103;
                }
                i = 104;
            }
            // A null on either side counts as a mismatch. The file is deleted so that a bad
            // download is not found and reused later.
            if (str2 == null || fileText == null || !str2.equals(fileText)) {
                LogFacade.error("FDUtil", "checkFile error md5:" + str2 + " fileMd5:" + fileText);
                file.delete();
                return i;
            }
        }
        // The signature check runs whenever z2 is set, even if z was false and no content
        // comparison happened.
        if (z2) {
            Signature[] apkSignatures = getApkSignatures(file);
            // 738285597 is the hash of the expected signing certificates
            if (apkSignatures == null || 738285597 != Arrays.hashCode(apkSignatures)) {
                file.delete();
                LogFacade.error("FDUtil", "check sign error");
                return 102;
            }
            return 0;
        }
        return 0;
    }

    /**
     * Collapses the status bar by reflection on the "statusbar" system service. It calls
     * "collapse" on API 16 and below and "collapsePanels" above that. Any reflection or security
     * exception is swallowed, so the call has no effect on failure rather than throwing.
     */
    public static void collapseStatusBar(Context context) {
        Method method;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 38);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 38, (Object) context);
            return;
        }
        try {
            Object systemService = context.getSystemService("statusbar");
            if (Build.VERSION.SDK_INT <= 16) {
                method = systemService.getClass().getMethod("collapse", new Class[0]);
            } else {
                method = systemService.getClass().getMethod("collapsePanels", new Class[0]);
            }
            method.setAccessible(true);
            o.ʻ(method, systemService);
        } catch (Exception unused) {
        }
    }

    /**
     * Base64-decodes with default flags, then decrypts with ApkCertCipher using the application
     * context. Malformed Base64 makes Base64.decode throw IllegalArgumentException, which
     * propagates to the caller.
     */
    public static String decryptString(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 26);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 26, (Object) str);
        }
        return ApkCertCipher.decryptWithCertKey(AppUtil.getGlobalApplication(), Base64.decode(str, 0));
    }

    /**
     * Looks for the "nm_" path from getApkPath first and then the "bg_" path from
     * getApkPathWithMd5. When both exist, the "nm_" file is returned. Returns null when neither
     * exists.
     */
    public static File findExistingApkFile(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 27);
        if (iPatchRedirector != null) {
            return (File) iPatchRedirector.redirect((short) 27, (Object) str, (Object) str2);
        }
        File file = new File(getApkPath(str, str2));
        if (file.exists()) {
            return file;
        }
        File file2 = new File(getApkPathWithMd5(str, str2));
        if (file2.exists()) {
            return file2;
        }
        return null;
    }

    /**
     * Returns 769 when package str2 is not installed, and 773 when str3 names a newer version than
     * the installed one. Otherwise it returns 771, which includes the case where str3 is null. A
     * str3 containing a dot is compared with versionName through isNewerVersion. Any other str3 is
     * parsed as an integer versionCode. For example, installed versionCode 100 with str3 "120"
     * gives 773, while "abc" fails to parse and gives 771.
     */
    public static int getApkStatus(String str, String str2, @Nullable String str3) {
        PackageInfo packageInfo;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 35);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 35, str, str2, str3)).intValue();
        }
        int i = 769;
        try {
            packageInfo = PackageInfoMonitor.getPackageInfo(AppUtil.getGlobalApplication().getPackageManager(), str2, 0);
            if (packageInfo == null) {
                return i;
            }
            // The status is upgraded to "installed" only after the package lookup succeeds. A
            // NameNotFoundException therefore still returns 769.
            i = 771;
            if (str3 == null) {
                return i;
            }
            if (str3.contains(".")) {
                if (isNewerVersion(packageInfo.versionName, str3)) {
                    return 773;
                }
                return i;
            }
        } catch (PackageManager.NameNotFoundException unused) {
            return i;
        }
        try {
            // A non-numeric or out-of-range str3 throws here, and the exception is mapped to the
            // installed code.
            if (Integer.parseInt(str3) > packageInfo.versionCode) {
                return 773;
            }
            return i;
        } catch (Exception unused2) {
            return i;
        }
    }

    /**
     * Free bytes on the root storage path equal available blocks times block size. blockSize is
     * held as a long, so the product is computed in 64 bits instead of overflowing an int.
     */
    public static long getAvailableStorage() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 29);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 29)).longValue();
        }
        StatFs statFs = new StatFs(StoragePathUtil.getRootPath());
        long blockSize = statFs.getBlockSize();
        return statFs.getAvailableBlocks() * blockSize;
    }

    /**
     * Places the file in the per-key subdirectory for str2, so a key "u" with name "x" gives
     * getSubDirPath("u") + "bg_x.apk". getBgTmpApkPath uses the same directory and name with
     * ".apk.tmp".
     */
    public static String getBgApkPath(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 7);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 7, (Object) str, (Object) str2);
        }
        return getSubDirPath(str2) + "bg_" + str + ".apk";
    }

    public static String getBgTmpApkPath(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 8);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 8, (Object) str, (Object) str2);
        }
        return getSubDirPath(str2) + "bg_" + str + ".apk.tmp";
    }

    /**
     * Appends ".conf" to the given path. createDownloadInfo and createTaskInfo apply it to the
     * final APK path, so the conf file sits beside the APK.
     */
    public static String getConfFilePath(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 15);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 15, (Object) str);
        }
        return str + ".conf";
    }

    /**
     * str is the file whose current length counts as bytes done. str2 is a file whose whole text
     * is the total size in decimal. For example, 3000 bytes on disk with "12000" in the total file
     * gives 25. A missing file, empty text or non-numeric text, including a trailing newline,
     * leaves the total at 0, so calcProgressPercent reports 1.
     */
    public static int getDownloadProgress(String str, String str2) {
        long j;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 41);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 41, (Object) str, (Object) str2)).intValue();
        }
        File file = new File(str);
        long j2 = 0;
        if (file.exists()) {
            j = file.length();
        } else {
            j = 0;
        }
        // The read goes through the synchronized wrapper, so it does not interleave with a
        // writeStringToFile call on the class lock.
        String readFileToStringSync = readFileToStringSync(str2);
        if (readFileToStringSync != null) {
            try {
                if (!readFileToStringSync.equals("")) {
                    j2 = Long.valueOf(readFileToStringSync).longValue();
                }
            } catch (NumberFormatException unused) {
            }
        }
        return calcProgressPercent(j, j2);
    }

    public static int getDownloadProgressOf(DownloadInfo downloadInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 43);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 43, (Object) downloadInfo)).intValue();
        }
        // Uses the info's category as the file to measure and extra as the file holding the total.
        // downloadInfo must be non-null here, unlike in getFileStatus.
        return getDownloadProgress(downloadInfo.category, downloadInfo.extra);
    }

    /**
     * Returns 769 for a null info. Otherwise the info's referer path is checked before its
     * category path.
     */
    public static int getFileStatus(DownloadInfo downloadInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 32);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 32, (Object) downloadInfo)).intValue();
        }
        if (downloadInfo == null) {
            return 769;
        }
        return getFileStatusByPath(downloadInfo.referer, downloadInfo.category);
    }

    /**
     * The first path is checked first. If it exists the result is 772, even when the second path
     * also exists. If only the second path exists the result is 770, and if neither exists it is
     * 769. Both paths must be non-null, because new File(null) throws.
     */
    public static int getFileStatusByPath(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 31);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 31, (Object) str, (Object) str2)).intValue();
        }
        if (new File(str).exists()) {
            return 772;
        }
        if (new File(str2).exists()) {
            return 770;
        }
        return 769;
    }

    /**
     * Each distinct key maps to a fixed directory named by its MD5 under BASE_PATH. The trailing
     * separator lets callers append a file name directly.
     */
    public static String getSubDirPath(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 6);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 6, (Object) str);
        }
        return StoragePaths.BASE_PATH + StringUtil.md5OfString(str) + File.separator;
    }

    /**
     * The key is savePath followed directly by category, with no separator. createDownloadInfo
     * stores it as the info's url.
     */
    public static String getTaskKey(DownloadInfo downloadInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, (Object) downloadInfo);
        }
        return downloadInfo.savePath + downloadInfo.category;
    }

    /**
     * Mirrors getApkFilePath but uses the ".apk.u.tmp" suffix, and the two must stay in step. With
     * i=517, str "x" and str3 "v2", the path is BASE_PATH+"nm_x_v2.apk.u.tmp". Any other i inserts
     * md5(str2) before str3.
     */
    public static String getTmpApkPath(String str, String str2, String str3, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 14);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 14, new Object[]{str, str2, str3, Integer.valueOf(i)});
        }
        if (i == 517) {
            return StoragePaths.BASE_PATH + "nm_" + str + "_" + str3 + ".apk.u.tmp";
        }
        return StoragePaths.BASE_PATH + "nm_" + str + "_" + StringUtil.md5OfString(str2) + str3 + ".apk.u.tmp";
    }

    public static boolean isApkInstalled(String str, @Nullable String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 34);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 34, (Object) str, (Object) str2)).booleanValue();
        }
        // True only for exactly 771. An installed package that str2 marks as older (773) reports
        // false.
        return getApkStatus(null, str, str2) == 771;
    }

    /**
     * Returns false for an empty str3. Otherwise it looks at the final APK path built with str4 as
     * the name segment. If that file exists, it is kept (and false returned) only when i is 772,
     * the archive's package is str4 and its versionCode is at least str2. For example, archive 120
     * against "100" keeps the file. In every other case, including a parse error, the file is
     * deleted and true returned. If the file is missing, the result is i == 772.
     */
    public static boolean isApkReady(String str, int i, String str2, String str3, String str4, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 40);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 40, str, Integer.valueOf(i), str2, str3, str4, Integer.valueOf(i2))).booleanValue();
        }
        if (str3 == null || "".equals(str3)) {
            return false;
        }
        String apkFilePath = getApkFilePath(str4, str3, str2, i2);
        File file = new File(apkFilePath);
        if (file.exists()) {
            try {
                PackageInfo packageArchiveInfo = AppUtil.getGlobalApplication().getPackageManager().getPackageArchiveInfo(apkFilePath, 1);
                if (packageArchiveInfo != null) {
                    String str5 = packageArchiveInfo.applicationInfo.packageName;
                    String valueOf = String.valueOf(packageArchiveInfo.versionCode);
                    // Integer.parseInt throws on a null-free but non-numeric str2. The exception
                    // is caught below, so that case falls through to deletion and true.
                    if (i == 772 && str5 != null && str5.equals(str4) && valueOf != null && str2 != null && Integer.parseInt(valueOf) >= Integer.parseInt(str2)) {
                        return false;
                    }
                }
            } catch (Exception e) {
                SLog.logException(e);
            }
            file.delete();
            return true;
        } else if (i == 772) {
            return true;
        }
        return false;
    }

    public static boolean isDownloadAllowed(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, (Object) str)).booleanValue();
        }
        // "0" is always allowed. "1" and "2" are allowed only while NetStatusHelper reports
        // roaming. Any other value, including null, returns false.
        return "0".equals(str) || (NetStatusHelper.isRoaming() && ("1".equals(str) || "2".equals(str)));
    }

    public static boolean isFileValid(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 53);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 53, str, str2)).booleanValue();
        }
        // Passing an empty expected value makes verifyDownloadedApk skip the integrity check. Only
        // the package name is compared, and a match starts installation as a side effect.
        return verifyDownloadedApk(str, str2, "");
    }

    /**
     * True when str2 is newer than str. Both strings keep only their digits, so the later "."
     * removal changes nothing. The shorter string is right-padded with zeros to equal length, and
     * the two are compared as longs. For example, "1.2.10" vs "1.3" gives 1210 vs 1300, which is
     * true. "2.0" vs "10" gives 20 vs 10, which is false. Equal strings give false. A side with no
     * digits, or more digits than a long holds, makes Long.valueOf throw NumberFormatException.
     */
    public static boolean isNewerVersion(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 39);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 39, (Object) str, (Object) str2)).booleanValue();
        }
        String replaceAll = str.replaceAll("[^0-9]", "");
        String replaceAll2 = str2.replaceAll("[^0-9]", "");
        String replace = replaceAll.replace(".", "");
        String replace2 = replaceAll2.replace(".", "");
        if (replace.length() > replace2.length()) {
            int length = replace.length() - replace2.length();
            if (length == 0) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                replace2 = replace2 + "0";
            }
            if (Long.valueOf(replace).longValue() >= Long.valueOf(replace2).longValue()) {
                return false;
            }
        } else if (replace.length() == replace2.length()) {
            if (Long.valueOf(replace2).longValue() <= Long.valueOf(replace).longValue()) {
                return false;
            }
        } else {
            int length2 = replace2.length() - replace.length();
            if (length2 == 0) {
                return false;
            }
            for (int i2 = 0; i2 < length2; i2++) {
                replace = replace + "0";
            }
            if (Long.valueOf(replace2).longValue() <= Long.valueOf(replace).longValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any exception from the lookup, not just NameNotFoundException, is reported as not installed.
     */
    public static boolean isPackageInstalled(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 37);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 37, (Object) str)).booleanValue();
        }
        try {
            if (PackageInfoMonitor.getPackageInfo(AppUtil.getGlobalApplication().getPackageManager(), str, 0) != null) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Starts the package's launcher intent. When the package has none, it falls back to an intent
     * whose action is the package name, with the DEFAULT category. setFlags replaces whatever
     * flags the launch intent carried. If startActivity throws, for example because no activity
     * matches, a toast is shown and false is returned.
     */
    public static boolean launchApp(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 50);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 50, (Object) str)).booleanValue();
        }
        Context globalApplication = AppUtil.getGlobalApplication();
        Intent launchIntentForPackage = PrivacyMethodHookHelper.getLaunchIntentForPackage(globalApplication.getPackageManager(), str);
        if (launchIntentForPackage == null) {
            Intent intent = new Intent(str);
            intent.addCategory("android.intent.category.DEFAULT");
            launchIntentForPackage = intent;
        }
        try {
            launchIntentForPackage.setFlags(268435456);
            globalApplication.startActivity(launchIntentForPackage);
            return true;
        } catch (Exception unused) {
            ToastHelper2.getInstance().showDefault("启动失败");
            return false;
        }
    }

    /**
     * Reads the whole file in 1024-byte chunks into a ByteArrayBuilder and decodes it as UTF-8.
     * Any exception, including a missing file, returns "" rather than null. Callers therefore see
     * a missing file and an empty file the same way.
     */
    public static String readFileToString(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 19);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 19, (Object) str);
        }
        String str2 = "";
        FileInputStream fileInputStream = null;
        try {
            File file = new File(str);
            fileInputStream = new FileInputStream(file);
            ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder(0);
            byte[] bArr = new byte[1024];
            while (true) {
                int read = fileInputStream.read(bArr, 0, 1024);
                if (read == -1) {
                    break;
                }
                byteArrayBuilder.append(bArr, 0, read);
            }
            str2 = new String(byteArrayBuilder.toByteArray(), "utf-8");
            fileInputStream.close();
        } catch (Exception unused) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception unused2) {
                }
            }
            return str2;
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception unused3) {
                }
            }
            throw th;
        }
        try {
            fileInputStream.close();
        } catch (Exception unused4) {
        }
        return str2;
    }

    /**
     * The method is static synchronized, so it shares the class lock with writeStringToFile and
     * createFileWithParents. A read here cannot run in the middle of a write made through those
     * methods.
     */
    public static synchronized String readFileToStringSync(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 16);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 16, (Object) str);
        }
        return readFileToString(str);
    }

    /**
     * Finds the existing APK by getApkPath/getApkPathWithMd5 and checks that its archive package
     * name equals str. On a match it starts installation and returns true. When no file exists, an
     * empty path is passed on, and the result is false unless that lookup returns str.
     */
    public static boolean removeVerifiedApk(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 54);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 54, (Object) str, (Object) str2)).booleanValue();
        }
        File findExistingApkFile = findExistingApkFile(str, str2);
        String str3 = "";
        if (findExistingApkFile != null) {
            str3 = findExistingApkFile.getAbsolutePath();
        }
        String apkPackageName = FileDownloadHelper.getApkPackageName(AppUtil.getGlobalApplication(), str3);
        if (apkPackageName == null || !apkPackageName.equals(str)) {
            return false;
        }
        FileDownloadHelper.installApk(AppUtil.getGlobalApplication(), str3);
        return true;
    }

    /**
     * str2 is the file-name segment and is also stored as md5. str3 is the key hashed into the
     * path, and i selects the naming scheme. The title gets the "bg_" path for the same pair.
     */
    public static DownloadInfo createDownloadInfo(String str, String str2, String str3, String str4, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 48);
        if (iPatchRedirector != null) {
            return (DownloadInfo) iPatchRedirector.redirect((short) 48, str, str2, str3, str4, Integer.valueOf(i));
        }
        String apkFilePath = getApkFilePath(str2, str3, str4, i);
        String tmpApkPath = getTmpApkPath(str2, str3, str4, i);
        String confFilePath = getConfFilePath(apkFilePath);
        DownloadInfo downloadInfo = new DownloadInfo(str, str3, "", "0", apkFilePath, tmpApkPath, confFilePath, true, false, false, false);
        downloadInfo.md5 = str2;
        downloadInfo.title = getApkPathWithMd5(str2, str3);
        // getTaskKey reads fields that the constructor filled in, so the url can only be set after
        // construction.
        downloadInfo.url = getTaskKey(downloadInfo);
        return downloadInfo;
    }

    /**
     * Uses the same three paths as createDownloadInfo, but keeps str as the url and str4 as the
     * title, and passes str5 and the three flags to the constructor.
     */
    public static DownloadInfo createTaskInfo(String str, String str2, String str3, String str4, int i, String str5, boolean z, boolean z2, boolean z3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 49);
        if (iPatchRedirector != null) {
            return (DownloadInfo) iPatchRedirector.redirect((short) 49, str, str2, str3, str4, Integer.valueOf(i), str5, Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z3));
        }
        String apkFilePath = getApkFilePath(str2, str3, str4, i);
        String tmpApkPath = getTmpApkPath(str2, str3, str4, i);
        String confFilePath = getConfFilePath(apkFilePath);
        DownloadInfo downloadInfo = new DownloadInfo(str, str3, str5, "0", apkFilePath, tmpApkPath, confFilePath, true, z, z2, z3);
        downloadInfo.md5 = str2;
        downloadInfo.url = str;
        downloadInfo.title = str4;
        return downloadInfo;
    }

    /**
     * With i=517 the name is "nm_"+str+"_"+str3+".apk". Otherwise md5(str2) sits between the
     * underscore and str3. getTmpApkPath, getApkPath, createDownloadInfo and isApkVerified all
     * rely on this exact layout.
     */
    public static String getApkFilePath(String str, String str2, String str3, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 11);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 11, new Object[]{str, str2, str3, Integer.valueOf(i)});
        }
        if (i == 517) {
            return StoragePaths.BASE_PATH + "nm_" + str + "_" + str3 + ".apk";
        }
        return StoragePaths.BASE_PATH + "nm_" + str + "_" + StringUtil.md5OfString(str2) + str3 + ".apk";
    }

    public static String getApkPath(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 12);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 12, (Object) str, (Object) str2);
        }
        // Using 512 rather than 517, with an empty suffix, always gives
        // BASE_PATH+"nm_"+str+"_"+md5(str2)+".apk".
        return getApkFilePath(str, str2, "", 512);
    }

    public static String getApkPathWithMd5(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 4, (Object) str, (Object) str2);
        }
        // The "bg_" file sits directly in BASE_PATH, not in a getSubDirPath directory, so
        // cleanupFiles can match it by prefix.
        return StoragePaths.BASE_PATH + "bg_" + str + "_" + StringUtil.md5OfString(str2) + ".apk";
    }

    /**
     * Opens the APK as a JAR and reads the certificates of the AndroidManifest.xml entry only.
     * Each certificate is wrapped as an android Signature from its encoded bytes. Returns null
     * when the entry is absent, it has no certificates, or any exception occurs.
     * checkFileIntegrity hashes the resulting array in order.
     */
    public static Signature[] getApkSignatures(File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 55);
        if (iPatchRedirector != null) {
            return (Signature[]) iPatchRedirector.redirect((short) 55, (Object) file);
        }
        Signature[] signatureArr = null;
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(file);
            JarEntry jarEntry = jarFile.getJarEntry("AndroidManifest.xml");
            Certificate[] certificateArr = null;
            if (jarEntry != null) {
                certificateArr = readCertificates(jarFile, jarEntry);
            }
            jarFile.close();
            if (certificateArr != null && certificateArr.length > 0) {
                signatureArr = new Signature[certificateArr.length];
                for (int i = 0; i < certificateArr.length; i++) {
                    signatureArr[i] = new Signature(certificateArr[i].getEncoded());
                }
            } else {
                LogFacade.warnMessage("FDownloader", file.getPath() + " has no certificates!");
            }
        } catch (Exception e) {
            LogFacade.warnWithThrowable("FDownloader", "Exception getSignature " + file.getPath(), e);
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e2) {
                    SLog.logException(e2);
                }
            }
        }
        return signatureArr;
    }

    /**
     * Rebuilds the final path the same way as createDownloadInfo. str2 serves both as the path's
     * name segment and as the package name the archive must declare.
     */
    public static boolean isApkVerified(String str, String str2, String str3, String str4, int i, @Nullable String str5) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 51);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 51, str, str2, str3, str4, Integer.valueOf(i), str5)).booleanValue();
        }
        return verifyDownloadedApk(getApkFilePath(str2, str3, str4, i), str2, str5);
    }

    /**
     * Installs the APK at str and returns true only when its package name equals str2. A non-empty
     * str3 must also pass checkFileIntegrity with both content and signature checks. If either
     * condition fails, the file is deleted if it still exists, and false is returned.
     */
    public static boolean verifyDownloadedApk(String str, String str2, @Nullable String str3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 52);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 52, str, str2, str3)).booleanValue();
        }
        String apkPackageName = FileDownloadHelper.getApkPackageName(AppUtil.getGlobalApplication(), str);
        boolean z = true;
        boolean z2 = apkPackageName != null && apkPackageName.equals(str2);
        // z starts as "reject" and is cleared when there is nothing to verify or the integrity
        // check returns 0.
        if (StringUtil.isEmpty(str3) || checkFileIntegrity(str, str3, true, true) == 0) {
            z = false;
        }
        if (!z2 || z) {
            File file = new File(str);
            if (file.exists()) {
                file.delete();
                return false;
            }
            return false;
        }
        FileDownloadHelper.installApk(AppUtil.getGlobalApplication(), str);
        return true;
    }

    /**
     * Returns the entry's certificates once its bytes have been consumed, or null if the entry is
     * unsigned. The stream is closed quietly even when a read throws. The IOException still
     * propagates and is caught in getApkSignatures.
     */
    public static Certificate[] readCertificates(JarFile jarFile, JarEntry jarEntry) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 56);
        if (iPatchRedirector != null) {
            return (Certificate[]) iPatchRedirector.redirect((short) 56, (Object) jarFile, (Object) jarEntry);
        }
        byte[] bArr = new byte[1024];
        InputStream inputStream = null;
        try {
            inputStream = jarFile.getInputStream(jarEntry);
            // The entry has to be read completely before its certificates are available.
            while (inputStream.read(bArr, 0, 1024) != -1) {
            }
            return jarEntry.getCertificates();
        } finally {
            FileUtil2.closeQuietly(inputStream);
        }
    }

    /**
     * z selects append (true) or overwrite (false). Missing parent directories and the file are
     * created first. Any write error is logged and returns false. If close throws, the return in
     * finally replaces an earlier true with false.
     */
    public static boolean writeBytesToFile(String str, byte[] bArr, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 20);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 20, new Object[]{str, bArr, Boolean.valueOf(z)})).booleanValue();
        }
        FileOutputStream fileOutputStream = null;
        try {
            File createFileWithParents = createFileWithParents(str);
            fileOutputStream = new FileOutputStream(createFileWithParents, z);
            fileOutputStream.write(bArr);
            fileOutputStream.flush();
            return true;
        } catch (Exception e) {
            LogFacade.errorWithThrowable("FDownloader", "write : " + str + " error : " + e.toString(), e);
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception unused) {
                    return false;
                }
            }
        }
    }

    /**
     * Always overwrites. The string is encoded with the platform default charset, which is UTF-8
     * on Android and matches the UTF-8 decoding in readFileToString.
     */
    public static synchronized boolean writeStringToFile(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 17);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 17, (Object) str, (Object) str2)).booleanValue();
        }
        return writeBytesToFile(str, str2.getBytes(), false);
    }

    /**
     * The path must have a parent component. For a bare name, getParent() is null and new
     * File(null) throws, which writeBytesToFile catches. When the parent had to be created, the
     * file is created right away. Otherwise it is created only if missing. A failed mkdirs throws
     * an IOException.
     */
    public static synchronized File createFileWithParents(String str) throws Exception {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25293, (short) 21);
        if (iPatchRedirector != null) {
            return (File) iPatchRedirector.redirect((short) 21, (Object) str);
        }
        File file2 = new File(str);
        File file3 = new File(file2.getParent());
        if (!file3.exists()) {
            if (file3.mkdirs()) {
                file2.createNewFile();
            } else {
                throw new IOException("创建目录失败！");
            }
        } else if (!file2.exists()) {
            file2.createNewFile();
        }
        return file2;
    }
}
