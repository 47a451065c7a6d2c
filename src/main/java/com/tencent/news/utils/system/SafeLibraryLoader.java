/*
 * Loads a native library by name and, when the normal load fails with a link error, recovers by
 * copying the matching .so out of the installed APK into a private libso folder and loading it by
 * path. loadLibrary drives the flow: getLibraryFile and getLibraryDir choose the target,
 * extractLibrary opens the APK as a zip, openLibraryStream picks the entry for the device ABI, and
 * copyStreamToFile writes it out while closeQuietly and closeZipFile release resources. Every
 * method first asks PatchRedirectCenter for a redirector under its own id and, when one is
 * returned, returns its result instead of running the body.
 */
package com.tencent.news.utils.system;

import android.content.Context;
import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.perf.so.ShareLibLoader;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.AppEnv;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SafeLibraryLoader {
    public SafeLibraryLoader() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36826, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns true only when a non-null argument closes without throwing; a null argument or any
     * Throwable from close gives false.
     */
    public static boolean closeQuietly(Closeable closeable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36826, (short) 9);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 9, (Object) closeable)).booleanValue();
        }
        if (closeable != null) {
            try {
                closeable.close();
                return true;
            } catch (Throwable ignored) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Only IOException from close is swallowed; a null zip file is a no-op.
     */
    public static void closeZipFile(ZipFile zipFile) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36826, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) zipFile);
        } else if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Copies the whole stream into file, truncating any existing contents, and tries to close both
     * streams before returning, so the caller's stream is spent afterwards.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36826, (short) 8);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 8, (Object) inputStream, (Object) file)).booleanValue();
        }
        OutputStream outputStream = null;
        // A null stream returns false before any file is opened, so the target file is left
        // untouched.
        if (inputStream == null) {
            return false;
        }
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            // Data moves 256 bytes at a time: a 1,000-byte stream takes reads of 256, 256, 256 and
            // 232 bytes, then a fifth read that returns -1 and ends the loop.
            byte[] buffer = new byte[256];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (Exception e) {
            LogUtils.logWarn("SafelyLibraryLoader", e.toString());
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                inputStream.close();
            } catch (Exception ignored) {
            }
            return false;
        } catch (Throwable th) {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                inputStream.close();
            } catch (Exception ignored) {
                return false;
            }
            throw th;
        }
        // True also needs both closes to succeed; the output is closed first, so if it throws, the
        // input is not closed and false is returned.
        try {
            outputStream.close();
            inputStream.close();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Copies the library for this device's ABI out of the installed APK into file and reports
     * whether the copy succeeded; false means the entry was missing or something threw, and any
     * Throwable is logged rather than raised.
     */
    public static boolean extractLibrary(Context context, String libraryName, File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36826, (short) 5);
        InputStream inputStream = null;
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 5, (Object) context, (Object) libraryName, (Object) file)).booleanValue();
        }
        boolean result = false;
        ZipFile zipFile = null;
        try {
            // sourceDir is the path of the installed APK; mode 1 is ZipFile.OPEN_READ.
            zipFile = new ZipFile(new File(context.getApplicationInfo().sourceDir), 1);
            inputStream = openLibraryStream(zipFile, libraryName);
            if (inputStream != null) {
                // Creates the empty target first; its result is not checked because
                // copyStreamToFile opens the file for writing anyway.
                file.createNewFile();
                result = copyStreamToFile(inputStream, file);
            }
        } catch (Throwable th) {
            LogUtils.logError("SafelyLibraryLoader", th.toString(), th);
        } finally {
            try {
                // Runs whether or not the copy worked; the stream may already be closed by
                // copyStreamToFile, and closeQuietly absorbs any error from closing it again.
                closeQuietly(inputStream);
                closeZipFile(zipFile);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Returns a libso folder inside the app's private files folder, creating it when absent; null
     * only when context or its files folder is null.
     */
    public static File getLibraryDir(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36826, (short) 3);
        if (iPatchRedirector != null) {
            return (File) iPatchRedirector.redirect((short) 3, (Object) context);
        }
        if (context != null && context.getFilesDir() != null) {
            File file = new File(context.getFilesDir(), "libso");
            if (file.exists()) {
                return file;
            }
            file.mkdirs();
            return file;
        }
        return null;
    }

    /**
     * Builds the platform file name with System.mapLibraryName, so on Android "foo" becomes
     * libfoo.so inside libso; null when no library folder is available.
     */
    public static File getLibraryFile(Context context, String libraryName) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36826, (short) 4);
        if (iPatchRedirector != null) {
            return (File) iPatchRedirector.redirect((short) 4, (Object) context, (Object) libraryName);
        }
        String mapLibraryName = System.mapLibraryName(libraryName);
        File libraryDir = getLibraryDir(context);
        if (libraryDir != null) {
            return new File(libraryDir, mapLibraryName);
        }
        return null;
    }

    /**
     * Looks for lib/<abi>/<mapped name> in the APK and returns an open stream for it, or null when
     * no entry matches or reading fails; the caller must close the stream, and the zip file must
     * stay open while it is read.
     */
    public static InputStream openLibraryStream(ZipFile zipFile, String libraryName) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36826, (short) 6);
        if (iPatchRedirector != null) {
            return (InputStream) iPatchRedirector.redirect((short) 6, (Object) zipFile, (Object) libraryName);
        }
        try {
            String abi = Build.CPU_ABI;
            ZipEntry entry = zipFile.getEntry("lib/" + abi + "/" + System.mapLibraryName(libraryName));
            if (entry == null) {
                // Fall back to the ABI name without its "-suffix"
                int indexOf = abi.indexOf(45);
                // For an ABI such as armeabi-v7a the retry looks under lib/armeabi; when the name
                // has no dash, or starts with one, indexOf gives -1 or 0 and the whole name is
                // used, so the retry repeats the first lookup.
                if (indexOf <= 0) {
                    indexOf = abi.length();
                }
                entry = zipFile.getEntry("lib/" + abi.substring(0, indexOf) + "/" + System.mapLibraryName(libraryName));
                if (entry == null) {
                    return null;
                }
            }
            return zipFile.getInputStream(entry);
        } catch (Throwable th) {
            LogUtils.logError("SafelyLibraryLoader", th.toString(), th);
            return null;
        }
    }

    /**
     * Tries the normal load by name first; on UnsatisfiedLinkError it reports the error, deletes
     * any earlier copy in libso so a stale or partial file is not reused, extracts a fresh one and
     * loads it by absolute path. The method lock and the inner block both use
     * SafeLibraryLoader.class, so concurrent calls run one at a time.
     */
    public static synchronized boolean loadLibrary(Context context, String libraryName) {
        synchronized (SafeLibraryLoader.class) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36826, (short) 2);
            if (iPatchRedirector != null) {
                return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) context, (Object) libraryName)).booleanValue();
            }
            try {
                ShareLibLoader.loadLibrary(libraryName);
                return true;
            } catch (UnsatisfiedLinkError e) {
                AppEnv.getExceptionReporter().reportError(e);
                LogUtils.logError("SafelyLibraryLoader", e.toString(), e);
                File libraryFile = getLibraryFile(context, libraryName);
                if (libraryFile != null) {
                    if (libraryFile.exists()) {
                        libraryFile.delete();
                    }
                    if (extractLibrary(context, libraryName, libraryFile)) {
                        // An error thrown by this load is not caught by the catch clause below,
                        // since that clause belongs to the same try, so it propagates to the
                        // caller.
                        ShareLibLoader.load(libraryFile.getAbsolutePath());
                        return true;
                    }
                    return false;
                }
                return false;
            } catch (Throwable th) {
                AppEnv.getExceptionReporter().reportError(th);
                LogUtils.logError("SafelyLibraryLoader", th.toString(), th);
                return false;
            }
        }
    }
}
