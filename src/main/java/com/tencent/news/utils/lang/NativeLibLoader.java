/*
 * Loads a native library by name, falling back to copying it out of the installed APK. loadLibrary
 * first tries ShareLibLoader.loadLibrary; on UnsatisfiedLinkError it resolves a target path under
 * the files dir through getLibFile and getLibDir, deletes any old copy, has extractLib copy the
 * zip entry chosen by openLibEntry, and loads that file by absolute path. All members are static,
 * and each method first hands off to a patch redirector when one is registered for it.
 */
package com.tencent.news.utils.lang;

import android.content.Context;
import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.perf.so.ShareLibLoader;
import com.tencent.news.utils.file.FileUtil2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibLoader {
    public NativeLibLoader() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37269, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Returns true only when one of the two loads succeeded; any other throwable is swallowed and
     * gives false. The class lock serialises concurrent loadLibrary calls, so two of them do not
     * extract to the same file at once.
     */
    public static synchronized boolean loadLibrary(Context context, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37269, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) context, (Object) str)).booleanValue();
        }
        boolean loaded = false;
        synchronized (NativeLibLoader.class) {
            try {
                ShareLibLoader.loadLibrary(str);
                loaded = true;
            } catch (UnsatisfiedLinkError unused) {
                // Extract the library from the APK into the app's files dir and load it from there
                File libFile = getLibFile(context, str);
                if (libFile != null) {
                    if (libFile.exists()) {
                        // The old copy is removed so extraction starts from a fresh file created
                        // by extractLib.
                        libFile.delete();
                    }
                    if (extractLib(context, str, libFile)) {
                        try {
                            ShareLibLoader.load(libFile.getAbsolutePath());
                            loaded = true;
                        } catch (Throwable unused3) {
                        }
                    }
                }
            } catch (Throwable unused2) {
            }
        }
        return loaded;
    }

    /**
     * Returns files/libso, creating it when absent, or null when there is no context or no files
     * dir.
     */
    public static File getLibDir(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37269, (short) 3);
        if (iPatchRedirector != null) {
            return (File) iPatchRedirector.redirect((short) 3, (Object) context);
        } else if (context == null || context.getFilesDir() == null) {
            return null;
        } else {
            File file = new File(context.getFilesDir(), "libso");
            if (file.exists()) {
                return file;
            }
            file.mkdirs();
            return file;
        }
    }

    public static File getLibFile(Context context, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37269, (short) 4);
        if (iPatchRedirector != null) {
            return (File) iPatchRedirector.redirect((short) 4, (Object) context, (Object) str);
        }
        // System.mapLibraryName turns a bare name into the platform file name, e.g. "foo" becomes
        // "libfoo.so" on Android.
        String mapLibraryName = System.mapLibraryName(str);
        File libDir = getLibDir(context);
        if (libDir != null) {
            return new File(libDir, mapLibraryName);
        }
        return null;
    }

    public static boolean extractLib(Context context, String str, File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37269, (short) 5);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 5, (Object) context, (Object) str, (Object) file)).booleanValue();
        }
        ZipFile zipFile = null;
        InputStream inputStream = null;
        boolean saveStream = false;
        try {
            // sourceDir is the path of the installed APK, opened read-only (mode 1 is
            // ZipFile.OPEN_READ).
            zipFile = new ZipFile(new File(context.getApplicationInfo().sourceDir), 1);
            inputStream = openLibEntry(zipFile, str);
            if (inputStream != null) {
                file.createNewFile();
                // The result is true only if the copy reports success; a missing entry or any
                // exception leaves it false.
                saveStream = FileUtil2.copyStreamToFile(inputStream, file);
            }
        } catch (Throwable unused) {
        }
        // The stream and the zip are closed whether or not copying succeeded, since the try above
        // catches everything.
        try {
            FileUtil2.closeQuietly(inputStream);
            closeZip(zipFile);
        } catch (Exception unused2) {
        }
        return saveStream;
    }

    public static InputStream openLibEntry(ZipFile zipFile, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37269, (short) 6);
        if (iPatchRedirector != null) {
            return (InputStream) iPatchRedirector.redirect((short) 6, (Object) zipFile, (Object) str);
        }
        try {
            // Looks first under the exact primary ABI, e.g. lib/arm64-v8a/libfoo.so.
            String str2 = Build.CPU_ABI;
            ZipEntry entry = zipFile.getEntry("lib/" + str2 + "/" + System.mapLibraryName(str));
            if (entry == null) {
                // If that entry is missing, retries with the ABI cut at its first '-', e.g.
                // arm64-v8a gives lib/arm64/libfoo.so; with no '-' or one at index 0 the whole ABI
                // is kept, so the same path is looked up again and null is returned.
                int indexOf = str2.indexOf(45);
                if (indexOf <= 0) {
                    indexOf = str2.length();
                }
                entry = zipFile.getEntry("lib/" + str2.substring(0, indexOf) + "/" + System.mapLibraryName(str));
                if (entry == null) {
                    return null;
                }
            }
            return zipFile.getInputStream(entry);
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Null-tolerant close that drops IOException, used by extractLib's cleanup.
     */
    public static void closeZip(ZipFile zipFile) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37269, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) zipFile);
        } else if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException unused) {
            }
        }
    }
}
