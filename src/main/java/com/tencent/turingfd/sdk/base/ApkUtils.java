/*
 * Reads the package name out of an APK file on disk, first through the platform package manager
 * and, if that yields nothing, by opening the archive as a zip and parsing its
 * AndroidManifest.xml. Every error on both paths is swallowed, so a caller gets null rather than
 * an exception.
 */
package com.tencent.turingfd.sdk.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class ApkUtils {
    public static String getPackageName(Context context, String filePath) {
        String packageName = null;
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            if (pm != null) {
                PackageInfo pi = pm.getPackageArchiveInfo(filePath, 0);
                if (pi != null) {
                    packageName = pi.packageName;
                }
            }
        } catch (Throwable th1) {
        }
        // The zip fallback runs only when the package manager path produced no name.
        if (packageName != null) {
            return packageName;
        }
        InputStream xml = null;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(filePath);
            xml = zipFile.getInputStream(zipFile.getEntry("AndroidManifest.xml"));
            // Takes the "package" attribute of the first child node of the parsed manifest; a
            // missing entry, node or attribute throws into the outer catch, so packageName stays
            // null.
            packageName = new XmlDocParser().parse(xml).getChildNodes().item(0).getAttributes().getNamedItem("package").getNodeValue();
            StreamUtils.closeQuietly(xml);
            try {
                // At SDK version 19 or higher the zip is closed through the quiet helper; below
                // that ZipFile.close is called directly.
                if (SdkInfo.getSdkVersion() >= 19) {
                    StreamUtils.closeQuietly(zipFile);
                } else {
                    zipFile.close();
                }
            } catch (Throwable th2) {
            }
        } catch (Throwable th3) {
            StreamUtils.closeQuietly(xml);
            try {
                if (SdkInfo.getSdkVersion()>=19) {
                    StreamUtils.closeQuietly(zipFile);
                } else {
                    zipFile.close();
                }
            } catch (Throwable th4) {
            }
        }
        return packageName;
    }
}
