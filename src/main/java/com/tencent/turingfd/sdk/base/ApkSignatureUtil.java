/*
 * Computes MD5 hex hashes of signing certificates, either from an APK file on disk or from an
 * installed package through PackageManager. getApkCertHashes opens the file as a JarFile and hands
 * its AndroidManifest.xml entry to readCertificates. That method drains the entry so JarFile can
 * report the entry's certificates, and the caller then hashes each encoded certificate with
 * Md5Util. getSignatureHash resolves the package's uid, takes the first package sharing that uid,
 * parses its first signature as an X.509 certificate and hashes the encoded form. Each method
 * first asks PatchRedirectCenter for a redirector and, when one is returned, returns its result
 * instead of running the body.
 */
package com.tencent.turingfd.sdk.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ApkSignatureUtil {
    /**
     * Any Exception raised while reading the certificates is swallowed, so an absent, unsigned or
     * unreadable manifest entry yields an empty list. Only opening or closing the JarFile can
     * throw IOException to the caller.
     */
    public static List<String> getApkCertHashes(File file) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38450, (short) 2);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 2, (Object) file);
        }
        ArrayList<String> arrayList = new ArrayList<>();
        JarFile jarFile = new JarFile(file);
        try {
            // The 8192-byte buffer is scratch space for draining the entry, and its contents are
            // discarded.
            Certificate[] certificates = readCertificates(jarFile, jarFile.getJarEntry("AndroidManifest.xml"), new byte[8192]);
            if (certificates != null) {
                for (Certificate certificate : certificates) {
                    arrayList.add(Md5Util.md5(certificate.getEncoded()));
                }
            }
        } catch (Exception ignored) {
        } finally {
            jarFile.close();
        }
        return arrayList;
    }

    public static String getSignatureHash(Context context, String packageName) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38450, (short) 1);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 1, (Object) context, (Object) packageName);
        }
        // The hash stays "" if any step below throws, for example for an unknown package or a
        // certificate that will not parse, so callers get "" rather than an exception.
        String hash = "";
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            int uid = context.getPackageManager().getApplicationInfo(packageName, 0).uid;
            // Flag 64 is PackageManager.GET_SIGNATURES, which is needed for the signatures array
            // to be filled. The package used is the first one registered for the uid, which is not
            // necessarily packageName when several packages share that uid.
            Signature signature = com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor.getPackageInfo(packageManager, packageManager.getPackagesForUid(uid)[0], 64).signatures[0];
            byteArrayInputStream = new ByteArrayInputStream(signature.toByteArray());
            hash = Md5Util.md5(((X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(byteArrayInputStream)).getEncoded());
        } catch (Throwable ignored) {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Throwable ignoredClose) {
                }
            }
            return hash;
        }
        // This point is reached only on success, where the stream has been created and is
        // non-null.
        try {
            byteArrayInputStream.close();
        } catch (Throwable ignored) {
        }
        return hash;
    }

    /**
     * Returns null when reading throws IOException. Any other Throwable is rethrown after the
     * stream is closed, and the certificates are returned only after a full read.
     */
    public static Certificate[] readCertificates(JarFile jarFile, JarEntry jarEntry, byte[] buffer) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38450, (short) 3);
        if (iPatchRedirector != null) {
            return (Certificate[]) iPatchRedirector.redirect((short) 3, jarFile, jarEntry, buffer);
        }
        Certificate[] certificates = null;
        InputStream inputStream = null;
        try {
            inputStream = jarFile.getInputStream(jarEntry);
            // The entry must be read fully before its certificates are available
            while (inputStream.read(buffer, 0, buffer.length) != -1) {
            }
            if (jarEntry != null) {
                certificates = jarEntry.getCertificates();
            }
        } catch (IOException ignored) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignoredClose) {
                }
            }
            // Returning null here makes getApkCertHashes skip hashing and return an empty list.
            return null;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignoredClose) {
                }
            }
            throw th;
        }
        try {
            inputStream.close();
        } catch (IOException ignored) {
        }
        return certificates;
    }
}
