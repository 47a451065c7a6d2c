/*
 * Static helpers that read package and process facts from Android. They cover the running process
 * name (cached in cachedProcessName), whether a package is installed, its PackageInfo, version
 * code and name, and its requested permissions. They also fill a PackageInfo2 map with the details
 * chosen by an options bit mask. Package lookups go through PackageInfoMonitor.getPackageInfo, and
 * most helpers turn any Throwable into a fallback value (null, false, -1, "0" or 0) instead of
 * throwing. getPackageDetails seeds the map with the package name and hands it to
 * fillPackageDetails, which relies on getPackageInfo and toCertificate.
 */
package talvarix.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

public final class PermissionUtil
{
    /**
     * Shared across calls without synchronization. Null or empty means not yet resolved, and only
     * a successful lookup stores a value here.
     */
    public static String cachedProcessName;
    
    static {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38943, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        }
        else {
            PermissionUtil.cachedProcessName = null;
        }
    }
    
    public static String getProcessName(final Context context) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38943, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, context);
        }
        // A cached name skips the lookup. A failed lookup stores nothing, so later calls keep
        // retrying until a match is found.
        if (!TextUtils.isEmpty(PermissionUtil.cachedProcessName)) {
            return PermissionUtil.cachedProcessName;
        }
        try {
            final int pid = android.os.Process.myPid();
            // "activity" is Context.ACTIVITY_SERVICE. The returned list may be null, and the match
            // is found by comparing each entry's pid with this process's pid.
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager)context.getApplicationContext().getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (final ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                    if (processInfo.pid == pid) {
                        // Assignment and return happen in one step, so the first matching entry's
                        // name is both cached and returned.
                        return PermissionUtil.cachedProcessName = processInfo.processName;
                    }
                }
            }
            return null;
        }
        catch (Throwable t) {
            return null;
        }
    }
    
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38943, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, context, packageName);
        }
        try {
            // Flags 0 asks only for basic information. A missing package either throws or returns
            // null, and both cases come out as false.
            return com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor.getPackageInfo(context.getPackageManager(), packageName, 0) != null;
        }
        catch (Throwable t) {
            return false;
        }
    }
    
    public static Certificate toCertificate(final Signature signature) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38943, (short) 8);
        if (redirector != null) {
            return (Certificate) redirector.redirect((short) 8, signature);
        }
        // Stays null when parsing fails, so callers get null instead of an exception. A null
        // signature fails at toByteArray and is absorbed by the outer catch.
        X509Certificate x509Certificate = null;
        try {
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(signature.toByteArray());
            try {
                // The signature's bytes are parsed as an X.509 certificate. The stream is closed
                // on both the success path and the failure path.
                x509Certificate = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(byteArrayInputStream);
                byteArrayInputStream.close();
            }
            catch (Exception ex) {
                byteArrayInputStream.close();
            }
        }
        catch (Throwable t) {}
        return x509Certificate;
    }
    
    public static boolean hasRequestedPermission(final Context context, final String permission) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38943, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, context, permission);
        }
        try {
            // 4096 is PackageManager.GET_PERMISSIONS, which is needed for requestedPermissions to
            // be filled in. The result reflects which permissions the package requests, not
            // whether they were granted.
            final PackageInfo packageInfo = com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor.getPackageInfo(context.getPackageManager(), context.getPackageName(), 4096);
            boolean found = false;
            final String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null) {
                int length;
                int i = 0;
                String requested;
                for (length = requestedPermissions.length; i < length; ++i) {
                    requested = requestedPermissions[i];
                    // Writes one fixed line per entry under the tag "webDown" before the
                    // comparison, so the number of lines equals the number of entries visited.
                    AppLog.logError("webDown", "requestedPermission: ");
                    // permission is the receiver of equals, so a null permission throws, lands in
                    // the catch and yields false.
                    if (permission.equals(requested)) {
                        found = true;
                        break;
                    }
                }
            }
            return found;
        }
        catch (Throwable t) {
            // On failure the log is flushed and false is returned, the same answer as when the
            // permission is absent.
            AppLog.flush();
            return false;
        }
    }
    
    public static PackageInfo getPackageInfo(final Context context, final String packageName, final int flags) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38943, (short) 1);
        if (redirector != null) {
            return (PackageInfo) redirector.redirect((short) 1, context, packageName, flags);
        }
        try {
            // Returns null instead of propagating a missing-package exception or any other
            // failure, including one caused by a null context.
            return com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor.getPackageInfo(context.getPackageManager(), packageName, flags);
        }
        catch (Throwable t) {
            return null;
        }
    }
    
    public static int getVersionCode(final Context context, final String packageName) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38943, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, context, packageName);
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageInfo(context, packageName, 4);
        }
        catch (Throwable t) {}
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }
        // -1 marks a package that is missing or whose info could not be read.
        return -1;
    }
    
    public static String getVersionName(final Context context, final String packageName) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38943, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, context, packageName);
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageInfo(context, packageName, 4);
        }
        catch (Throwable t) {}
        // A null or empty versionName gives "0". Otherwise surrounding whitespace is trimmed, so "
        // 1.2 " becomes "1.2".
        if (packageInfo != null && !TextUtils.isEmpty(packageInfo.versionName)) {
            return packageInfo.versionName.trim();
        }
        return "0";
    }
    
    public static PackageInfo2 getPackageDetails(final Context context, final String packageName, final int options) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38943, (short) 6);
        if (redirector != null) {
            return (PackageInfo2) redirector.redirect((short) 6, context, packageName, options);
        }
        final PackageInfo2 packageInfo2 = new PackageInfo2();
        // fillPackageDetails reads the package name back from this "pkgName" entry, so it must be
        // set before the call.
        packageInfo2.put("pkgName", packageName);
        return fillPackageDetails(context, packageInfo2, options);
    }
    
    public static PackageInfo2 fillPackageDetails(final Context context, final PackageInfo2 packageInfo2, final int options) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38943, (short) 7);
        if (redirector != null) {
            return (PackageInfo2) redirector.redirect((short) 7, context, packageInfo2, options);
        }
        // Option bits: 0x1 adds package name, app label, system flag and uid; 0x2 adds the same
        // without the label; 0x4 adds the icon; 0x8 adds version name and code plus APK size and
        // modification time; 0x10 adds the signing-certificate MD5; 0x20 adds requested
        // permissions; 0x40 adds the APK path with isApk false.
        try {
            final String packageName = (String)packageInfo2.values.get("pkgName");
            // Only 0x10 and 0x20 change the query flags: 64 is GET_SIGNATURES and 0x1000 is
            // GET_PERMISSIONS. Options 0x30 therefore query with 64 | 0x1000 = 4160, while the
            // other bits need no extra flags.
            final boolean withSignature = (options & 0x10) != 0x0;
            int baseFlags;
            if (withSignature) {
                baseFlags = 64;
            }
            else {
                baseFlags = 0;
            }
            final boolean withPermissions = (options & 0x20) != 0x0;
            int queryFlags = baseFlags;
            if (withPermissions) {
                queryFlags = (baseFlags | 0x1000);
            }
            final PackageInfo packageInfo = getPackageInfo(context, packageName, queryFlags);
            // A package that cannot be read yields null rather than a partly filled map.
            if (packageInfo == null) {
                return null;
            }
            if (context != null) {
                // Errors from here on are absorbed by the inner catch. The map is then returned
                // with whatever keys were added before the failure.
                try {
                    final PackageManager packageManager = context.getApplicationContext().getPackageManager();
                    if ((options & 0x1) != 0x0) {
                        packageInfo2.put("pkgName", packageInfo.applicationInfo.packageName);
                        packageInfo2.put("appName", packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
                        // Bit 0x1 of ApplicationInfo.flags is FLAG_SYSTEM.
                        packageInfo2.put("isSystem", (packageInfo.applicationInfo.flags & 0x1) != 0x0);
                        final PackageInfo2 details = packageInfo2;
                        final String uidKey = "uid";
                        int uid;
                        if (packageInfo.applicationInfo != null) {
                            uid = packageInfo.applicationInfo.uid;
                        }
                        else {
                            uid = -1;
                        }
                        details.put(uidKey, uid);
                    }
                    // Repeats the 0x1 fields except appName. When both bits are set, the same keys
                    // are written twice with the same values.
                    if ((options & 0x2) != 0x0) {
                        packageInfo2.put("pkgName", packageInfo.applicationInfo.packageName);
                        packageInfo2.put("isSystem", (packageInfo.applicationInfo.flags & 0x1) != 0x0);
                        final PackageInfo2 details2 = packageInfo2;
                        final String uidKey2 = "uid";
                        int uid2;
                        if (packageInfo.applicationInfo != null) {
                            uid2 = packageInfo.applicationInfo.uid;
                        }
                        else {
                            uid2 = -1;
                        }
                        details2.put(uidKey2, uid2);
                    }
                    if ((options & 0x4) != 0x0) {
                        packageInfo2.put("icon", packageInfo.applicationInfo.loadIcon(packageManager));
                    }
                    if ((options & 0x8) != 0x0) {
                        packageInfo2.put("version", packageInfo.versionName);
                        packageInfo2.put("versionCode", packageInfo.versionCode);
                        if (packageInfo.applicationInfo != null && packageInfo.applicationInfo.sourceDir != null) {
                            final File file = new File(packageInfo.applicationInfo.sourceDir);
                            // size is the byte length of the file at sourceDir, and lastModified
                            // is its modification time in milliseconds. File reports 0 for both
                            // when the file is missing.
                            packageInfo2.put("size", file.length());
                            packageInfo2.put("lastModified", file.lastModified());
                        }
                    }
                    if (withSignature) {
                        try {
                            final Signature[] signatures = packageInfo.signatures;
                            if (signatures != null && signatures.length > 0 && signatures[0] != null && !signatures[0].equals("")) {
                                // Only the first signature is used, and its certificate's encoded
                                // bytes are hashed with Md5Util.md5Hex.
                                final X509Certificate x509Certificate = (X509Certificate)toCertificate(packageInfo.signatures[0]);
                                if (x509Certificate != null) {
                                    String md5Hex;
                                    try {
                                        md5Hex = Md5Util.md5Hex(x509Certificate.getEncoded());
                                    }
                                    catch (CertificateEncodingException t) {
                                        // An encoding failure still stores the key, with a null
                                        // value. Any other failure in this block leaves the key
                                        // out entirely.
                                        md5Hex = null;
                                    }
                                    packageInfo2.put("signatureCermMD5", md5Hex);
                                }
                            }
                        }
                        catch (Throwable t2) {}
                    }
                    if (withPermissions) {
                        // Stored as the raw String[] from requestedPermissions, which may be null.
                        packageInfo2.put("permissions", packageInfo.requestedPermissions);
                    }
                    // Needs applicationInfo; when it is null, neither apkPath nor isApk is
                    // written.
                    if ((options & 0x40) != 0x0 && packageInfo.applicationInfo != null) {
                        packageInfo2.put("apkPath", packageInfo.applicationInfo.sourceDir);
                        packageInfo2.put("isApk", Boolean.FALSE);
                    }
                }
                catch (Throwable t3) {}
            }
            return packageInfo2;
        }
        catch (Throwable t4) {
            return null;
        }
    }

    /**
     * Whether the package holds the phone state permission (the one the SDK reads the SIM cards
     * with): PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), also -1 when the
     * check fails.
     */
    public static int getPermissionState(final Context context, final String packageName) {
        try {
            return context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", packageName);
        }
        catch (Throwable t) {
            return PackageManager.PERMISSION_DENIED;
        }
    }

    /**
     * The package's request flags of the phone state permission (PackageInfo.requestedPermissionsFlags,
     * e.g. REQUESTED_PERMISSION_GRANTED); 0 when the package does not request it or cannot be read.
     */
    public static int getPermissionFlags(final Context context, final String packageName) {
        // 4096 is PackageManager.GET_PERMISSIONS.
        final PackageInfo packageInfo = getPackageInfo(context, packageName, 4096);
        // Any missing piece of the package info gives 0, the same result as a package that does
        // not request the permission.
        if (packageInfo == null || packageInfo.requestedPermissions == null || packageInfo.requestedPermissionsFlags == null) {
            return 0;
        }
        final String[] requested = packageInfo.requestedPermissions;
        // The two arrays are walked in step by index and bounded by the shorter one, so the flags
        // at index i belong to requested[i]. The first match wins.
        for (int i = 0; i < requested.length && i < packageInfo.requestedPermissionsFlags.length; ++i) {
            if ("android.permission.READ_PHONE_STATE".equals(requested[i])) {
                return packageInfo.requestedPermissionsFlags[i];
            }
        }
        return 0;
    }
}
