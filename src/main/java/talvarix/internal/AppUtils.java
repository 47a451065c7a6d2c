package talvarix.internal;

import android.content.Context;

/**
 * Package queries for the web bridge on the SDK's context: whether a package is installed, its
 * version and whether its signing certificate has a given MD5 (all through PermissionUtil).
 */
public final class AppUtils {
    public static Context context;

    public static synchronized Context init() {
        if (context == null) {
            context = SdkEnv.getContext();
        }
        return context;
    }

    public static boolean isInstalled(String pkgName) {
        return PermissionUtil.isPackageInstalled(init(), pkgName);
    }

    public static int getVersionCode(String pkgName) {
        return PermissionUtil.getVersionCode(init(), pkgName);
    }

    public static String getVersionName(String pkgName) {
        return PermissionUtil.getVersionName(init(), pkgName);
    }

    /**
     * True when the package's signing certificate MD5 equals certMd5 (hex, any case); option 0x10
     * of PermissionUtil.getPackageDetails reads that MD5.
     */
    public static boolean checkSignature(String pkgName, String certMd5) {
        PackageInfo2 details = PermissionUtil.getPackageDetails(init(), pkgName, 0x10);
        return details != null && certMd5.equalsIgnoreCase((String) details.values.get("signatureCermMD5"));
    }
}
