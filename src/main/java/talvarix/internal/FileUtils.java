/*
 * Static helpers for removing files and directory trees and for checking whether external storage
 * is mounted. deleteDirectory walks a tree recursively, handing plain files to deleteFileAt and
 * subdirectories to itself, and stops at the first failure. Each helper can be replaced by a
 * redirector under id 38952.
 */
package talvarix.internal;

import android.os.Environment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;

public final class FileUtils
{
    /**
     * The result of delete is ignored, so the caller cannot tell whether removal worked. A null
     * file throws NullPointerException.
     */
    public static void removeFile(final File file) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38952, (short) 3);
        if(redirect != null) {
            redirect.redirect((short) 3, file);
        }
        else if(file.exists()) {
            file.delete();
        }
    }
    
    /**
     * Returns true only when Environment reports the "mounted" state. A thrown exception or a null
     * state counts as not mounted.
     */
    public static boolean isSdCardMounted() {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38952, (short) 4);
        if(redirect != null) {
            return ((Boolean) redirect.redirect((short) 4));
        }
        else {
            String externalStorageState = null;
            try {
                externalStorageState = Environment.getExternalStorageState();
            }
            catch (final Exception ex) {}
            if(externalStorageState == null) {
                return false;
            }
            return externalStorageState.equals("mounted");
        }
    }
    
    /**
     * A trailing separator is added so that "a/b" and "a/b/" name the same directory. A missing
     * path or a plain file returns false with nothing deleted.
     */
    public static boolean deleteDirectory(String s) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38952, (short) 1);
        if(redirect != null) {
            return ((Boolean) redirect.redirect((short) 1, s));
        }
        else {
            if(!s.endsWith(File.separator)) {
                s += File.separator;
            }
            final File file = new File(s);
            if(!file.exists()) {
                return false;
            }
            if(!file.isDirectory()) {
                return false;
            }
            boolean b = true;
            final File[] listFiles = file.listFiles();
            int n = 0;
            // The index advances only after a successful delete. On failure the loop breaks, and
            // entries deleted earlier stay deleted. Example: entries f1, sub and f2 with sub
            // failing leave f1 gone, f2 in place, and the method returns false. The order comes
            // from listFiles, which guarantees none.
            while(n < listFiles.length) {
                if(listFiles[n].isFile()) {
                    b = deleteFileAt(listFiles[n].getAbsolutePath());
                    if(!b) {
                        break;
                    }
                    ++n;
                }
                else {
                    b = deleteDirectory(listFiles[n].getAbsolutePath());
                    if(!b) {
                        break;
                    }
                    ++n;
                }
            }
            if(!b) {
                return false;
            }
            // The directory itself is removed only after all of its entries are gone, because
            // File.delete fails on a non-empty directory.
            if(file.delete()) {
                return true;
            }
            return false;
        }
    }
    
    /**
     * Returns false for a directory, a missing path or any exception, and otherwise returns the
     * result of File.delete.
     */
    public static boolean deleteFileAt(final String s) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38952, (short) 2);
        if(redirect != null) {
            return ((Boolean) redirect.redirect((short) 2, s));
        }
        else {
            try {
                final File file = new File(s);
                if(!file.isFile()) {
                    return false;
                }
                else {
                    return file.delete();
                }
            }
            catch (final Exception ex) {
                return false;
            }
        }
    }
}
