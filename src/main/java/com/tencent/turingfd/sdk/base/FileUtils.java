/*
 * Small file helpers: quiet closing, recursive deletion and three ways to read a file into bytes.
 * readFileBytes streams through StreamUtils.copy and lets errors reach the caller, readFileHead
 * reads at most a given count of leading bytes and answers null on absence, emptiness or error,
 * and readFileFully reads the whole file at once and answers an empty array on any failure. Every
 * method first asks PatchRedirectCenter for a redirector and, if one exists, returns its result
 * instead of running its own body.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils {

    /**
     * Accepts null and swallows anything close throws, runtime errors included.
     */
    public static void closeQuietly(Closeable closeable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38476, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, closeable);
            return;
        }
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Returns true when the path is already gone; children are deleted first because File.delete
     * fails on a non-empty directory.
     */
    public static boolean deleteRecursively(File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38476, (short) 5);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 5, file);
        }
        if (!file.exists()) {
            return true;
        }
        if (!file.isDirectory()) {
            try {
                return file.delete();
            } catch (Throwable unused) {
                return false;
            }
        }
        // listFiles gives null when the directory cannot be listed, and then only the directory
        // itself is tried.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                // Child results are ignored; any child left behind makes the final delete of this
                // directory return false.
                deleteRecursively(file2);
            }
        }
        try {
            return file.delete();
        } catch (Throwable unused2) {
            return false;
        }
    }

    public static byte[] readFileBytes(String str) throws Throwable {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38476, (short) 4);
        if (iPatchRedirector != null) {
            return (byte[]) iPatchRedirector.redirect((short) 4, str);
        }
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            fileInputStream = new FileInputStream(str);
            // available() only sizes the initial buffer; the copy reads to end of stream, so a low
            // hint still yields the whole file.
            byteArrayOutputStream = new ByteArrayOutputStream(fileInputStream.available());
            StreamUtils.copy(fileInputStream, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            if (byteArray == null) {
                byteArray = "".getBytes();
            }
            return byteArray;
        } finally {
            StreamUtils.closeQuietly(fileInputStream);
            StreamUtils.closeQuietly(byteArrayOutputStream);
        }
    }

    public static byte[] readFileHead(String str, int i16) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38476, (short) 3);
        if (iPatchRedirector != null) {
            return (byte[]) iPatchRedirector.redirect((short) 3, str, i16);
        }
        File file = new File(str);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] bArr2 = new byte[i16];
            int i17 = 0;
            // read may deliver fewer bytes than asked, so filling continues from offset i17 until
            // i16 bytes are in or end of file; e.g. i16 = 8 on a 5-byte file reads 5, then gets -1
            // and stops with i17 = 5.
            do {
                int read = fileInputStream.read(bArr2, i17, i16 - i17);
                if (read == -1) {
                    break;
                }
                i17 += read;
            } while (i17 < i16);
            // An empty file, or i16 of zero, gives null rather than an empty array.
            if (i17 == 0) {
                StreamUtils.closeQuietly(fileInputStream);
                return null;
            }
            // shorter file: trim the buffer to the bytes actually read
            if (i17 < i16) {
                byte[] bArr3 = new byte[i17];
                System.arraycopy(bArr2, 0, bArr3, 0, i17);
                bArr2 = bArr3;
            }
            StreamUtils.closeQuietly(fileInputStream);
            return bArr2;
        } catch (Throwable unused) {
            StreamUtils.closeQuietly(fileInputStream);
            return null;
        }
    }

    public static byte[] readFileFully(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38476, (short) 2);
        if (iPatchRedirector != null) {
            return (byte[]) iPatchRedirector.redirect((short) 2, str);
        }
        File file = new File(str);
        RandomAccessFile randomAccessFile = null;
        byte[] bArr2;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            long length = randomAccessFile.length();
            // A length beyond the int range, e.g. 3 GB, changes when cast, so the comparison fails
            // and the IOException leads to the empty-array path.
            int i16 = (int) length;
            // the file must fit into a single array
            if (i16 != length) {
                throw new IOException("");
            }
            bArr2 = new byte[i16];
            randomAccessFile.readFully(bArr2);
        } catch (Throwable unused) {
            byte[] bArr3 = new byte[0];
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e17) {
                    e17.printStackTrace();
                }
            }
            return bArr3;
        }
        // After a successful read a close error is only printed; the bytes are still returned.
        try {
            randomAccessFile.close();
        } catch (IOException e16) {
            e16.printStackTrace();
        }
        return bArr2;
    }
}
