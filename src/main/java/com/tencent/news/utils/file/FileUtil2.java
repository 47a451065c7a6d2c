/*
 * Static helpers for reading, writing, copying, deleting, hashing, archiving and Java-serializing
 * files and assets. They are built around fileLocks, a table of ReentrantReadWriteLock objects
 * keyed by path string. Readers such as readFileAllBytes, readFileBytes and readObjectFile hold
 * the read lock for a file's absolute path, and writers such as writeText, writeBytes and
 * writeObjectFile hold the write lock. Readers and writers of one file therefore exclude each
 * other only when they use the same path string. Every method first asks PatchRedirectCenter for a
 * redirector and, when one is returned, lets it handle the call instead of running its own body.
 * Most failures come back as null, false or an empty string rather than as exceptions.
 */
package com.tencent.news.utils.file;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.storage.util.AppFileUtil;
import com.tencent.news.utils.AsyncLogger;
import com.tencent.news.utils.LogUtils2;
import com.tencent.news.utils.io.ByteArrayBuilder;
import com.tencent.news.utils.io.ByteDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.utils.IOUtils;

@SuppressLint({"SimpleDateFormat"})
public class FileUtil2 {
    // Passed as the first argument of each DeleteCallback built in deleteRecursively, and set to
    // 200 by the static initializer.
    public static long timeout;
    // Maps a path string to its lock. getFileLock creates entries on demand and no method here
    // removes them. Every access in this class synchronizes on the map itself.
    public static HashMap<String, ReadWriteLock> fileLocks;

    static {
        // When a redirector exists, neither field is set here, so timeout stays 0 and fileLocks
        // stays null unless the redirector assigns them.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 71);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 71);
        } else {
            timeout = 200L;
            fileLocks = new HashMap<>();
        }
    }

    // Returns the same lock object for equal strings only, so "/a/b" and "/a/./b" get different
    // locks. Most callers pass getAbsolutePath, deleteLocked passes getPath, and writeText and
    // writeBytes pass the raw string they were given.
    public static ReadWriteLock getFileLock(String str) {
        ReadWriteLock readWriteLock;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 4);
        if (iPatchRedirector != null) {
            return (ReadWriteLock) iPatchRedirector.redirect((short) 4, (Object) str);
        }
        synchronized (fileLocks) {
            // HashMap would accept a null key, so this explicit throw keeps every null path from
            // sharing one lock entry. The map's monitor is released as the exception leaves the
            // block.
            if (str == null) {
                throw new NullPointerException("can not lock a null file");
            }
            readWriteLock = fileLocks.get(str);
            if (readWriteLock == null) {
                readWriteLock = new ReentrantReadWriteLock();
                fileLocks.put(str, readWriteLock);
            }
        }
        return readWriteLock;
    }

    // Writes str2 to the file at str as bytes in the platform default charset, appending when z is
    // true and truncating otherwise, under the write lock for that string. A null path or null
    // text gives false before any lock is taken.
    public static boolean writeText(String str, String str2, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 6);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 6, new Object[]{str, str2, Boolean.valueOf(z)})).booleanValue();
        } else if (str == null || str2 == null) {
            return false;
        } else {
            Lock writeLock = getFileLock(str).writeLock();
            try {
                writeLock.lock();
                FileOutputStream fileOutputStream = null;
                try {
                    // createFileWithParents makes the missing parent directory and an empty file.
                    // If it throws, fileOutputStream is still null and the catch returns false.
                    File createFileWithParents = createFileWithParents(str);
                    fileOutputStream = new FileOutputStream(createFileWithParents, z);
                    fileOutputStream.write(str2.getBytes());
                    fileOutputStream.flush();
                    // getFD().sync() forces the written bytes to the storage device before the
                    // method can report success, not just into the OS cache.
                    fileOutputStream.getFD().sync();
                } catch (Exception e) {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception e2) {
                            return false;
                        }
                    }
                    return false;
                } catch (Throwable th) {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception e2) {
                            return false;
                        }
                    }
                    throw th;
                }
                // On the success path the stream is closed here, and true is returned only if that
                // close also succeeds.
                try {
                    fileOutputStream.close();
                    return true;
                } catch (Exception e) {
                    return false;
                }
            } finally {
                // The lock is released in finally, so it is also freed on the early returns inside
                // the catch blocks above.
                writeLock.unlock();
            }
        }
    }

    // Both static synchronized and the inner block lock the FileUtil2 class monitor, so file
    // creation is serialized with getCacheDir and makeDirs as well. Returns the File for str after
    // making sure it and its parent directory exist.
    public static synchronized File createFileWithParents(String str) throws IOException {
        File file;
        File file2;
        synchronized (FileUtil2.class) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 13);
            if (iPatchRedirector != null) {
                file2 = (File) iPatchRedirector.redirect((short) 13, (Object) str);
            } else {
                file = new File(str);
                // A path with no parent component, such as "a.txt", makes getParent return null,
                // and the File constructor then throws NullPointerException.
                File file3 = new File(file.getParent());
                if (!file3.exists()) {
                    // The cache directory result is discarded and the parent's existence is
                    // checked again afterwards, so mkdirs runs only if the parent is still
                    // missing.
                    getCacheDir();
                    if (!file3.exists()) {
                        if (!file3.mkdirs()) {
                            // Writers such as writeText and writeBytes catch this IOException and
                            // turn it into a false result.
                            throw new IOException("创建目录失败！");
                        }
                        file.createNewFile();
                    } else {
                        file.createNewFile();
                    }
                } else if (!file.exists()) {
                    file.createNewFile();
                }
                file2 = file;
            }
        }
        return file2;
    }

    // Delegates to readFileAllBytes with no further handling, so it has the same null rules.
    public static byte[] loadBytes(File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 11);
        if (iPatchRedirector != null) {
            return (byte[]) iPatchRedirector.redirect((short) 11, (Object) file);
        }
        return readFileAllBytes(file);
    }

    // Reads the whole file into an array sized from file.length(), holding the read lock for the
    // absolute path. A null or missing file gives null before any lock is taken.
    public static byte[] readFileAllBytes(File file) {
        Lock readLock;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 10);
        if (iPatchRedirector != null) {
            return (byte[]) iPatchRedirector.redirect((short) 10, (Object) file);
        }
        // Existence is checked before the lock is held. A file removed between this check and the
        // open ends in the catch below and yields null.
        if (file == null || !file.exists()) {
            return null;
        }
        readLock = getFileLock(file.getAbsolutePath()).readLock();
        try {
            readLock.lock();
            FileInputStream fileInputStream = null;
            byte[] bArr = null;
            try {
                fileInputStream = new FileInputStream(file);
                // The size is file.length() cast to int. An empty file gives a zero-length array,
                // which is returned as is rather than as null.
                bArr = new byte[((int) file.length())];
                fileInputStream.read(bArr);
            } catch (Exception | OutOfMemoryError e) {
                // a failed read yields null
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e2) {
                    }
                }
                return null;
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e3) {
                    }
                }
                throw th;
            }
            // A failing close after a successful read is ignored, and the bytes are still
            // returned.
            try {
                fileInputStream.close();
            } catch (IOException e4) {
            }
            return bArr;
        } finally {
            readLock.unlock();
        }
    }

    // Shares the class monitor with createFileWithParents and makeDirs. Without a redirector, it
    // returns AppFileUtil.ensureDir(1) directly.
    public static synchronized File getCacheDir() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 15);
        return iPatchRedirector != null ? (File) iPatchRedirector.redirect((short) 15) : AppFileUtil.ensureDir(1);
    }

    // Reads at most j bytes, or the whole file when j is 0 or negative, in chunks of up to 1024
    // bytes into a ByteArrayBuilder. Unlike readFileAllBytes, the existence check is made only
    // after the read lock is held. A null file gives null.
    public static byte[] readFileBytes(File file, long j) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 12);
        if (iPatchRedirector != null) {
            return (byte[]) iPatchRedirector.redirect((short) 12, file, Long.valueOf(j));
        }
        byte[] bArr = null;
        if (file == null) {
            return null;
        }
        Lock readLock = getFileLock(file.getAbsolutePath()).readLock();
        try {
            readLock.lock();
            if (!file.exists()) {
                return null;
            }
            byte[] bArr2 = new byte[1024];
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder(0);
                while (true) {
                    // With a limit, each request is min(1024, j minus the bytes held so far), so
                    // the last read never overshoots. For j = 2500 the requests are 1024, 1024 and
                    // then 452, ending at exactly 2500 bytes.
                    int read = fileInputStream.read(bArr2, 0, j > 0 ? (int) Math.min(1024L, j - byteArrayBuilder.getSize()) : 1024);
                    if (read == -1) {
                        break;
                    }
                    byteArrayBuilder.append(bArr2, 0, read);
                    // stop once the requested limit is reached (j <= 0 reads everything)
                    if (j > 0 && byteArrayBuilder.getSize() >= j) {
                        break;
                    }
                }
                bArr = byteArrayBuilder.toByteArray();
            } catch (FileNotFoundException e) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e2) {
                        return null;
                    }
                }
                return bArr;
            } catch (IOException e) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e2) {
                        return null;
                    }
                }
                return bArr;
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e3) {
                        return null;
                    }
                }
                throw th;
            }
            try {
                fileInputStream.close();
                return bArr;
            } catch (IOException e) {
                return null;
            }
        } finally {
            readLock.unlock();
        }
    }

    // Decodes readFileAllBytes output with the charset named by str, or with the platform default
    // when str is null or empty. A missing, empty or unreadable file gives "" instead of null, and
    // so does an unknown charset name, through the caught UnsupportedEncodingException.
    public static String readTextFile(File file, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 9);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 9, file, str);
        }
        byte[] readFileAllBytes = readFileAllBytes(file);
        if (readFileAllBytes != null && readFileAllBytes.length > 0) {
            if (str == null || str.length() <= 0) {
                return new String(readFileAllBytes);
            }
            try {
                return new String(readFileAllBytes, str);
            } catch (Exception | OutOfMemoryError e) {
            }
        }
        return "";
    }

    // A null or empty path gives "" before any file access. Otherwise the file is decoded as UTF-8
    // by the File overload.
    public static String readTextFile(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 8);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 8, (Object) str);
        }
        if (str == null || str.length() <= 0) {
            return "";
        }
        return readTextFile(new File(str), "utf-8");
    }

    // Reads an asset through the application's Resources one byte per read() call and decodes the
    // collected bytes with ByteDecoder using the name "utf8". Any exception, including a missing
    // asset, gives "".
    public static String readAssetUtf8(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 66);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 66, (Object) str);
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        InputStream inputStream = null;
        String result;
        try {
            inputStream = AppInfo2.getApplication().getResources().getAssets().open(str);
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int read = inputStream.read();
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(read);
            }
            result = ByteDecoder.decode(byteArrayOutputStream.toByteArray(), "utf8");
        } catch (Exception e) {
            result = "";
        } finally {
            // Both streams are closed in finally on success and on failure alike, and close errors
            // are swallowed.
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e2) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e3) {
                }
            }
        }
        return result;
    }

    // Opens the asset through the application's AssetManager and passes the stream to
    // readStreamText with no charset, so the platform default decodes it. A null or empty name
    // gives "" without touching the assets.
    public static String readAsset(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 36);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 36, (Object) str);
        }
        String str2 = "";
        if (str == null || str.equals(str2)) {
            return str2;
        }
        InputStream inputStream = null;
        try {
            inputStream = AppInfo2.getApplication().getAssets().open(str);
            str2 = readStreamText(inputStream, null);
        } catch (Exception e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                }
            }
            return str2;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                }
            }
            throw th;
        }
        // readStreamText has already closed the stream it was given, so this close is a second
        // one, and any IOException from it is ignored.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e4) {
            }
        }
        return str2;
    }

    // Drains inputStream into memory in reads of up to 256 bytes through a BufferedInputStream and
    // decodes the result with charset str, or with the platform default when str is null or empty.
    // The caller's stream is closed on every path. Any exception, including an unknown charset
    // name, gives "".
    public static String readStreamText(InputStream inputStream, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 37);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 37, inputStream, str);
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        String result;
        try {
            // Wrapping a null inputStream does not throw. The first read then fails inside this
            // try, and the result is "".
            bufferedInputStream = new BufferedInputStream(inputStream);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bArr = new byte[256];
            while (true) {
                int read = bufferedInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            if (str == null || str.length() <= 0) {
                result = new String(byteArrayOutputStream.toByteArray());
            } else {
                result = new String(byteArrayOutputStream.toByteArray(), str);
            }
        } catch (Exception e4) {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e5) {
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e6) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e7) {
                }
            }
            return "";
        } catch (Throwable th) {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e8) {
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e9) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e10) {
                }
            }
            throw th;
        }
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
        }
        try {
            bufferedInputStream.close();
        } catch (IOException e2) {
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e3) {
            }
        }
        return result;
    }

    // Delegates to readObjectFile, which returns null for a null or missing file.
    public static Object readObject(File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 33);
        return iPatchRedirector != null ? iPatchRedirector.redirect((short) 33, (Object) file) : readObjectFile(file);
    }

    // Delegates to readObjectAtPath, which turns a null or empty path into null.
    public static Object readObject(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 31);
        return iPatchRedirector != null ? iPatchRedirector.redirect((short) 31, (Object) str) : readObjectAtPath(str);
    }

    // Takes the object first and the path second, the reverse of the writeObjectPath method it
    // calls.
    public static boolean writeObjectTo(Object obj, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 30);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 30, obj, str)).booleanValue() : writeObjectPath(str, obj);
    }

    // Delegates to writeObjectFile, which serializes the object under the file's write lock.
    public static boolean writeObject(File file, Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 32);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 32, (Object) file, obj)).booleanValue() : writeObjectFile(file, obj);
    }

    // Java-serializes obj into memory and returns the bytes as Base64 text. Any Exception or
    // OutOfMemoryError, such as a NotSerializableException, gives "" rather than null, and
    // decodeObject turns "" back into null.
    public static String encodeObject(Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 28);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 28, obj);
        }
        String str2 = null;
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            str2 = new String(Base64.encodeBase64(byteArrayOutputStream.toByteArray()));
        } catch (Exception | OutOfMemoryError e) {
            // falls back to an empty string below
        } catch (Throwable th) {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e11) {
                }
            }
            throw th;
        }
        if (objectOutputStream != null) {
            try {
                objectOutputStream.close();
            } catch (IOException e4) {
            }
        }
        return str2 == null ? "" : str2;
    }

    @SuppressWarnings("unchecked")
    public static <T> T decodeObject(String str) throws Exception {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 29);
        if (iPatchRedirector != null) {
            return (T) iPatchRedirector.redirect((short) 29, (Object) str);
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        byte[] decodeBase64 = Base64.decodeBase64(str.getBytes());
        if (decodeBase64 == null || decodeBase64.length == 0) {
            return null;
        }
        ObjectInputStream objectInputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        Object readObject;
        try {
            byteArrayInputStream = new ByteArrayInputStream(decodeBase64);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            readObject = objectInputStream.readObject();
        } catch (Throwable th) {
            if (objectInputStream != null) {
                objectInputStream.close();
            }
            if (byteArrayInputStream != null) {
                byteArrayInputStream.close();
            }
            throw th;
        }
        objectInputStream.close();
        byteArrayInputStream.close();
        return (T) readObject;
    }

    // A null or empty path gives null. Otherwise the object is read by readObjectFile.
    public static Object readObjectAtPath(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 48);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 48, (Object) str);
        }
        return (str == null || str.length() <= 0) ? null : readObjectFile(new File(str));
    }

    // Reads the whole file into memory under its read lock and then deserializes one object from
    // those bytes. A null or missing file, corrupt content or an OutOfMemoryError all give null.
    public static Object readObjectFile(File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 47);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 47, (Object) file);
        }
        if (file == null || !file.exists()) {
            return null;
        }
        Object readObject = null;
        Lock readLock = getFileLock(file.getAbsolutePath()).readLock();
        try {
            readLock.lock();
            FileInputStream fileInputStream = null;
            ByteArrayInputStream byteArrayInputStream = null;
            ObjectInputStream objectInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                byte[] bArr = new byte[((int) file.length())];
                fileInputStream.read(bArr);
                byteArrayInputStream = new ByteArrayInputStream(bArr);
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                readObject = objectInputStream.readObject();
            } catch (Exception | OutOfMemoryError e) {
                // unreadable content yields null
            } finally {
                // The streams close innermost first, each through closeQuietly, so one failing
                // close does not skip the others.
                closeQuietly(objectInputStream);
                closeQuietly(byteArrayInputStream);
                closeQuietly(fileInputStream);
            }
        } finally {
            readLock.unlock();
        }
        return readObject;
    }

    // A null or empty path gives false without touching the file system.
    public static boolean writeObjectPath(String str, Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 51);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 51, (Object) str, obj)).booleanValue();
        }
        return (str == null || str.length() <= 0) ? false : writeObjectFile(new File(str), obj);
    }

    // Serializes obj into an in-memory buffer with an initial size of 4096 bytes. Only when that
    // succeeds does it open the file, which truncates it, and copy the buffer in. All of this runs
    // under the write lock for the file's absolute path. A null file gives false.
    public static boolean writeObjectFile(File file, Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 49);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 49, (Object) file, obj)).booleanValue();
        }
        if (file == null) {
            return false;
        }
        Lock writeLock = getFileLock(file.getAbsolutePath()).writeLock();
        try {
            writeLock.lock();
            ObjectOutputStream objectOutputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                // A missing file is created along with its parent directories. The returned File
                // has the same absolute path, so the lock already held still matches it.
                if (!file.exists()) {
                    file = createFileWithParents(file.getAbsolutePath());
                }
                // serialize into memory first so a failing object never truncates the file
                byteArrayOutputStream = new ByteArrayOutputStream(4096);
                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(obj);
                objectOutputStream.flush();
                fileOutputStream = new FileOutputStream(file);
                byteArrayOutputStream.writeTo(fileOutputStream);
                // This flush is on the byte buffer, not on the FileOutputStream. writeTo writes
                // straight to the unbuffered file stream, and the close at the end finishes it.
                byteArrayOutputStream.flush();
            } catch (Exception | OutOfMemoryError e) {
                try {
                    // Failures are reported through logSerializationError, which may schedule a
                    // delayed RuntimeException. If the logging itself throws, the streams are
                    // closed and that Throwable propagates.
                    logSerializationError(e);
                } catch (Throwable th) {
                    if (closeQuietly(objectOutputStream) && closeQuietly(byteArrayOutputStream)) {
                        closeQuietly(fileOutputStream);
                    }
                    throw th;
                }
                closeQuietly(objectOutputStream);
                closeQuietly(byteArrayOutputStream);
                closeQuietly(fileOutputStream);
                return false;
            } catch (Throwable th) {
                if (closeQuietly(objectOutputStream) && closeQuietly(byteArrayOutputStream)) {
                    closeQuietly(fileOutputStream);
                }
                throw th;
            }
            // true requires all three closes to succeed. closeQuietly gives false for a null
            // stream, and && then skips the closes after it.
            return closeQuietly(objectOutputStream) && closeQuietly(byteArrayOutputStream) && closeQuietly(fileOutputStream);
        } finally {
            writeLock.unlock();
        }
    }

    // Logs the failure through the AsyncLogger service when one is registered. Only for a
    // NotSerializableException, and only when the logger reports ready, it posts a task 3000 ms
    // later that calls throwRuntime with the failure. All other failures are only logged.
    public static void logSerializationError(Throwable th) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 50);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 50, (Object) th);
            return;
        }
        Services.instance();
        AsyncLogger asyncLogger = Services.get(AsyncLogger.class);
        if (asyncLogger != null) {
            asyncLogger.logError("FileUtil", "Object序列化失败，App将在3s后强制Crash", th);
            if ((th instanceof NotSerializableException) && asyncLogger.isReady()) {
                asyncLogger.postDelayed(() -> throwRuntime(th), 3000L);
            }
        }
    }

    // The test is the reverse of every other method here. Without a redirector it throws a
    // RuntimeException wrapping th, and with one it delegates and returns normally.
    public static void throwRuntime(Throwable th) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 70);
        if (iPatchRedirector == null) {
            throw new RuntimeException(th);
        }
        iPatchRedirector.redirect((short) 70, (Object) th);
    }

    // Replaces the content of the file at str with bArr, creating the parent directory as needed,
    // under the write lock for the raw string. A null path throws NullPointerException from
    // getFileLock before the try. A null array fails inside the try and gives false. Unlike
    // writeText, no sync to the device is made before returning true.
    public static boolean writeBytes(String str, byte[] bArr) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 17);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 17, (Object) str, (Object) bArr)).booleanValue();
        }
        Lock writeLock = getFileLock(str).writeLock();
        try {
            writeLock.lock();
            DataOutputStream dataOutputStream = null;
            try {
                File file = createFileWithParents(str);
                dataOutputStream = new DataOutputStream(new FileOutputStream(file));
                dataOutputStream.write(bArr);
                dataOutputStream.flush();
            } catch (Exception e) {
                if (dataOutputStream != null) {
                    try {
                        dataOutputStream.close();
                    } catch (IOException e2) {
                        return false;
                    }
                }
                return false;
            } catch (Throwable th) {
                if (dataOutputStream != null) {
                    try {
                        dataOutputStream.close();
                    } catch (IOException e3) {
                        return false;
                    }
                }
                throw th;
            }
            try {
                dataOutputStream.close();
                return true;
            } catch (IOException e) {
                return false;
            }
        } finally {
            writeLock.unlock();
        }
    }

    // Deep listing: delegates to collectFilesInto with z false.
    public static long collectFiles(List<File> list, File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 26);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 26, (Object) list, (Object) file)).longValue();
        }
        return collectFilesInto(list, file, false);
    }

    // Appends entries under directory file to list and returns the sum of File.length() over the
    // entries it visited. A null argument, a non-directory or a directory that cannot be listed
    // adds nothing and returns 0.
    public static long collectFilesInto(List<File> list, File file, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 27);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 27, new Object[]{list, file, Boolean.valueOf(z)})).longValue();
        }
        long j = 0;
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return 0;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return 0;
        }
        // In deep mode only regular files go into the list. A subdirectory's own length is added
        // to the total and its contents are added by recursion, and entries that are neither files
        // nor directories are skipped. For a directory holding a 10-byte a.txt and a subdirectory
        // reporting 4096 that holds a 5-byte b.txt, the list gets a.txt and b.txt and the result
        // is 10 + 4096 + 5 = 4111.
        for (File file2 : listFiles) {
            long length;
            if (z) {
                // shallow mode: direct children only, files and directories alike
                list.add(file2);
                length = file2.length();
            } else if (file2.isFile()) {
                list.add(file2);
                length = file2.length();
            } else {
                if (!file2.isDirectory()) {
                    continue;
                }
                j += file2.length();
                // The recursion goes through collectFiles, so every nested level also runs in deep
                // mode.
                length = collectFiles(list, file2);
            }
            j += length;
        }
        return j;
    }

    // Reads one serialized object from bArr. Null input gives null, and so does any Exception,
    // such as a bad stream header or an unknown class. Only Exception is caught, so an Error such
    // as OutOfMemoryError propagates, unlike in readObjectFile.
    public static Object deserializeBytes(byte[] bArr) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 39);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 39, (Object) bArr);
        }
        if (bArr == null) {
            return null;
        }
        ObjectInputStream objectInputStream = null;
        Object readObject = null;
        try {
            objectInputStream = new ObjectInputStream(new ByteArrayInputStream(bArr));
            readObject = objectInputStream.readObject();
        } catch (Exception e) {
            // unreadable content yields null
        } finally {
            closeQuietly(objectInputStream);
        }
        return readObject;
    }

    // Copies file into file2 in reads of up to 256 bytes through buffered streams. file2 is
    // created or truncated, but its parent directory is not created, so a missing parent gives
    // false. No fileLocks entry is taken. true requires both streams to close without error.
    public static boolean copyFile(File file, File file2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 24);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 24, (Object) file, (Object) file2)).booleanValue();
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            outputStream = new BufferedOutputStream(new FileOutputStream(file2));
            byte[] bArr = new byte[256];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            outputStream.flush();
        } catch (IOException e) {
            // Only IOException is caught here. A null argument throws NullPointerException from a
            // stream constructor, and the branch below closes what was opened and rethrows it.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e2) {
            }
            return false;
        } catch (Throwable th) {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e3) {
                return false;
            }
            throw th;
        }
        try {
            outputStream.close();
            inputStream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // Writes the rest of inputStream into file, truncating or creating it, and closes the caller's
    // stream on every path. A null stream gives false without touching the file.
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 25);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 25, (Object) inputStream, (Object) file)).booleanValue();
        }
        if (inputStream == null) {
            return false;
        }
        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            byte[] bArr = new byte[256];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            outputStream.flush();
        } catch (Exception e) {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                inputStream.close();
            } catch (Exception e2) {
            }
            return false;
        } catch (Throwable th) {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                inputStream.close();
            } catch (Exception e3) {
                return false;
            }
            throw th;
        }
        try {
            outputStream.close();
            inputStream.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // The source must be a non-empty path that exists. The destination and its parent directory
    // are created first so copyFile can open it. A failure to create them is ignored, and copyFile
    // then reports it as false.
    public static boolean copyFileByPath(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 22);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 22, (Object) str, (Object) str2)).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        File file2 = new File(str);
        if (!file2.exists()) {
            return false;
        }
        File file = new File(str2);
        if (!file.exists()) {
            try {
                createFileWithParents(file.getPath());
            } catch (IOException e) {
            }
        }
        return copyFile(file2, file);
    }

    // Recursively copies the regular files and subdirectories of file into file2, creating file2
    // when it is absent. It stops with false at the first entry that fails, and the entries
    // already copied stay in place.
    public static boolean copyDirectory(File file, File file2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 23);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 23, (Object) file, (Object) file2)).booleanValue();
        }
        if (file == null || file2 == null) {
            return false;
        }
        try {
            if (!file.isDirectory()) {
                return false;
            }
            if (!file2.exists() && !file2.mkdirs()) {
                return false;
            }
            // An existing file2 that is a regular file is rejected here.
            if (!file2.isDirectory()) {
                return false;
            }
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return false;
            }
            for (File file3 : listFiles) {
                if (file3.isFile() && !copyFile(file3, new File(file2, file3.getName()))) {
                    return false;
                }
                if (file3.isDirectory() && !copyDirectory(file3, new File(file2, file3.getName()))) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Returns the result of mkdirs, so a directory that already exists gives false. It shares the
    // class monitor with createFileWithParents and getCacheDir.
    public static synchronized boolean makeDirs(File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 14);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 14, (Object) file)).booleanValue();
        }
        boolean z = false;
        if (file == null) {
            return false;
        }
        try {
            z = file.mkdirs();
        } catch (Exception e) {
        }
        return z;
    }

    // Sums File.length() over every entry below file, directory entries included, with a
    // breadth-first walk driven by a LinkedList queue instead of recursion, so deep trees do not
    // grow the call stack. A regular file gives its own length, and a null or missing file gives
    // 0. The root directory's own length is not counted.
    public static long calculateSize(File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 53);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 53, (Object) file)).longValue();
        }
        long j = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        LinkedList linkedList = new LinkedList();
        linkedList.add(file);
        while (!linkedList.isEmpty()) {
            File file2 = (File) linkedList.remove(0);
            if (file2.exists()) {
                File[] listFiles = file2.listFiles();
                if (!(listFiles == null || listFiles.length == 0)) {
                    for (File file3 : listFiles) {
                        j += file3.length();
                        if (file3.isDirectory()) {
                            linkedList.add(file3);
                        }
                    }
                }
            }
        }
        return j;
    }

    // Any existing file or directory gives true. A null or empty string gives false.
    public static boolean pathExists(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 56);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 56, (Object) str)).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return new File(str).exists();
    }

    // Delegates to pathExists, so an existing directory also gives true.
    public static boolean fileExists(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 59);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 59, (Object) str)).booleanValue() : pathExists(str);
    }

    // Renames str to a unique sibling whose name ends in "_del". It then deletes every entry in
    // the same parent directory whose name ends in "_del", which includes leftovers from earlier
    // calls.
    @Deprecated
    public static void deleteFileDeferred(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 41);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 41, (Object) str);
            return;
        }
        deleteTrashFiles(renameToTrash(str));
    }

    // Walks file with a FileWalker that includes hidden entries, deleting through a DeleteCallback
    // bound to this root. timeout is the static field and 200 is the sleep value. Following
    // DeleteCallback, the root itself is deleted only when z is true. Any exception from the walk
    // is swallowed.
    @Deprecated
    public static void deleteRecursively(File file, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, (Object) file, z);
            return;
        }
        FileWalker attachmentParser = new FileWalker();
        attachmentParser.setSkipHidden(false);
        try {
            attachmentParser.traverseFile(file, true, new DeleteCallback(timeout, 200L, file, z));
        } catch (Exception e) {
        }
    }

    // Builds the new name by appending the current time in milliseconds and "_del" directly to the
    // full path, so "/data/x" becomes "/data/x<millis>_del". The result of renameTo is ignored,
    // and the target File is returned either way.
    @Deprecated
    public static File renameToTrash(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 43);
        if (iPatchRedirector != null) {
            return (File) iPatchRedirector.redirect((short) 43, (Object) str);
        }
        File file = new File(str);
        File file2 = new File(file.getPath() + System.currentTimeMillis() + "_del");
        file.renameTo(file2);
        return file2;
    }

    // Lists only the direct children of file's parent, through shallow mode, and deletes each one
    // whose name ends in "_del", the entry itself included. A file with no parent passes null to
    // collectFilesInto, which returns 0 and lists nothing.
    public static void deleteTrashFiles(File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 42);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 42, (Object) file);
            return;
        }
        List<File> arrayList = new ArrayList<>();
        collectFilesInto(arrayList, file.getParentFile(), true);
        for (File file2 : arrayList) {
            if (file2 != null && file2.getName().endsWith("_del")) {
                deleteRecursively(file2, true);
            }
        }
    }

    // Depth-first delete: regular files go through deleteFile, any other entry recurses, and the
    // directory itself is deleted last. The result is true whenever the directory existed and
    // could be listed, whatever the individual deletions did.
    public static boolean deleteDirectory(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 20);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 20, (Object) str)).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // java.io.File drops a trailing separator when it normalizes a path, so adding one does
        // not change which path is checked.
        if (!str.endsWith(File.separator)) {
            str = str + File.separator;
        }
        File file = new File(str);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return false;
        }
        int i = 0;
        while (i < listFiles.length) {
            if (listFiles[i] != null) {
                if (listFiles[i].isFile()) {
                    deleteFile(listFiles[i].getAbsolutePath());
                    // The message is printed after deleteFile returns, whatever its result.
                    System.out.println(listFiles[i].getAbsolutePath() + " delete suc");
                } else {
                    // Anything that is not a regular file recurses, and deleteDirectory returns
                    // false at once for an entry that is not a directory.
                    deleteDirectory(listFiles[i].getAbsolutePath());
                }
            }
            i++;
        }
        file.delete();
        return true;
    }

    // Only regular files are deleted, and directories or missing paths give false. true is
    // returned once delete has been called, whatever boolean that call returned.
    public static boolean deleteFile(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 19);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 19, (Object) str)).booleanValue();
        }
        File file = new File(str);
        if (!file.isFile() || !file.exists()) {
            return false;
        }
        try {
            file.delete();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Deletes under the write lock keyed by file.getPath(). That matches the readers'
    // absolute-path locks only when file was built from an absolute path.
    public static void deleteLocked(File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) file);
            return;
        }
        Lock writeLock = getFileLock(file.getPath()).writeLock();
        try {
            writeLock.lock();
            file.delete();
        } catch (Throwable th) {
        }
        writeLock.unlock();
    }

    @Nullable
    public static String getExistingFilePath(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 64);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 64, (Object) str);
        }
        if (!isFileUrl(str)) {
            return null;
        }
        String stripFileScheme = stripFileScheme(str);
        if (pathExists(stripFileScheme)) {
            return stripFileScheme;
        }
        return null;
    }

    public static String toFileUrl(@NonNull String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 62);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 62, (Object) str);
        }
        if (str.startsWith("file://")) {
            return str;
        }
        return "file://" + str;
    }

    public static boolean isFileUrl(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 63);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 63, (Object) str)).booleanValue();
        }
        return !TextUtils.isEmpty(str) && str.startsWith("file://");
    }

    // The caller owns the returned stream and must close it. A null, empty or missing path gives
    // null, and so does a path that cannot be opened as a file, such as a directory.
    public static InputStream openInputStream(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 61);
        if (iPatchRedirector != null) {
            return (InputStream) iPatchRedirector.redirect((short) 61, (Object) str);
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        File file = new File(str);
        if (!file.exists()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public static String stripFileScheme(@NonNull String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 65);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 65, (Object) str);
        }
        String str2 = str;
        try {
            if (str2.startsWith("file://")) {
                str2 = str2.split("file://")[1];
            }
        } catch (Exception e) {
        }
        return str2;
    }

    // Returns true only when a non-null closeable closes without throwing. Null input and any
    // Throwable from close give false, which lets callers chain the results with &&.
    public static boolean closeQuietly(Closeable closeable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 52);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 52, (Object) closeable)).booleanValue();
        }
        if (closeable != null) {
            try {
                closeable.close();
                return true;
            } catch (Throwable unused) {
            }
        }
        return false;
    }

    // A null or empty path gives null. Otherwise the file is hashed by computeMd5.
    public static String computeMd5Path(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 45);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 45, (Object) str);
        }
        return TextUtils.isEmpty(str) ? null : computeMd5(new File(str));
    }

    // Feeds the entry through MD5 in reads of up to 4096 bytes and formats the digest with the
    // logger's bytesToString. A null zipFile gives null, and so does any exception while hashing,
    // including one from a null or unknown entry.
    public static String zipEntryMd5(ZipFile zipFile, ZipEntry zipEntry) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 46);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 46, (Object) zipFile, (Object) zipEntry);
        }
        if (zipFile == null) {
            return null;
        }
        MessageDigest messageDigest = null;
        InputStream inputStream = null;
        boolean z = false;
        byte[] bArr = new byte[4096];
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            inputStream = zipFile.getInputStream(zipEntry);
            while (true) {
                int read = inputStream.read(bArr, 0, 4096);
                if (read == -1) {
                    break;
                }
                messageDigest.update(bArr, 0, read);
            }
        } catch (Exception e) {
            // The flag holds back the null return until the stream has been closed below.
            z = true;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                }
            }
            throw th;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e3) {
            }
        }
        if (z) {
            return null;
        }
        return getLogger().bytesToString(messageDigest.digest());
    }

    // Feeds a regular file through MD5 in reads of up to 1024 bytes and formats the digest with
    // the logger's bytesToString, so the text format is whatever that method produces. A null
    // argument or a non-regular file gives null, and so does any exception while reading.
    public static String computeMd5(File file) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 44);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 44, (Object) file);
        }
        FileInputStream fileInputStream = null;
        if (file == null || !file.isFile()) {
            return null;
        }
        byte[] bArr = new byte[1024];
        boolean z = false;
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            fileInputStream = new FileInputStream(file);
            while (true) {
                int read = fileInputStream.read(bArr, 0, 1024);
                if (read == -1) {
                    break;
                }
                messageDigest.update(bArr, 0, read);
            }
        } catch (Exception unused) {
            z = true;
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
            throw th;
        }
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException e2) {
            }
        }
        if (z) {
            return null;
        }
        return getLogger().bytesToString(messageDigest.digest());
    }

    // Returns LogUtils2.getLogger(). Both MD5 methods depend on it to format their digests.
    public static AsyncLogger getLogger() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 68);
        return iPatchRedirector != null ? (AsyncLogger) iPatchRedirector.redirect((short) 68) : LogUtils2.getLogger();
    }

    // Java-serializes obj into a byte array, the counterpart of deserializeBytes. A null obj or
    // any Exception gives null. The flush comes before toByteArray because ObjectOutputStream
    // buffers block data internally, and only flushed bytes reach the byte stream.
    public static byte[] serializeToBytes(Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 40);
        if (iPatchRedirector != null) {
            return (byte[]) iPatchRedirector.redirect((short) 40, obj);
        }
        ObjectOutputStream objectOutputStream = null;
        byte[] bArr = null;
        if (obj == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            objectOutputStream.flush();
            bArr = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
        } finally {
            closeQuietly(objectOutputStream);
            closeQuietly(byteArrayOutputStream);
        }
        return bArr;
    }

    // Writes every file under each root in files into one archive at file: a gzipped tar when z is
    // true, otherwise a zip. Each entry name starts with its root's own name. A failure while
    // setting up the streams or during a walk propagates after the streams are closed, while a
    // failure on a single entry only skips that entry. Returns file.
    public static File archiveFiles(File[] files, File file, boolean z) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37684, (short) 38);
        if (iPatchRedirector != null) {
            return (File) iPatchRedirector.redirect((short) 38, new Object[]{files, file, Boolean.valueOf(z)});
        }
        GZIPOutputStream gzipOutputStream = null;
        OutputStream compressedStream = null;
        FileOutputStream fileOutputStream = null;
        ArchiveOutputStream archiveOutputStream;
        try {
            // A missing archive file is created with its parent directory. An existing one is
            // truncated by the FileOutputStream below.
            if (!file.exists()) {
                createFileWithParents(file.getAbsolutePath());
            }
            fileOutputStream = new FileOutputStream(file);
            // z selects a gzipped tar, otherwise a zip archive
            if (z) {
                gzipOutputStream = new GZIPOutputStream(fileOutputStream);
                archiveOutputStream = new TarArchiveOutputStream(gzipOutputStream);
                compressedStream = gzipOutputStream;
            } else {
                archiveOutputStream = new ZipArchiveOutputStream(fileOutputStream);
            }
        } catch (Throwable th) {
            closeQuietly(compressedStream);
            closeQuietly(gzipOutputStream);
            closeQuietly(fileOutputStream);
            throw th;
        }
        try {
            for (File root : files) {
                FileWalker attachmentParser = new FileWalker();
                attachmentParser.setSkipHidden(false);
                // entry names are taken relative to the parent directory of each root
                int prefixLength = root.getParent().length() + File.separator.length();
                ArchiveOutputStream out = archiveOutputStream;
                attachmentParser.traverseFile(root, true, new TraverseCallback() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37683, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, new Object[]{this, root, Integer.valueOf(prefixLength), out});
                        }
                    }

                    @Override
                    public void onTraversed(FileTraverser traverser, Object obj, long j) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37683, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, new Object[]{this, traverser, obj, Long.valueOf(j)});
                            return;
                        }
                        // Each traversed object is cast to File, so any other type would throw
                        // ClassCastException into the walk.
                        archiveEntry(traverser, (File) obj, j);
                    }

                    public void archiveEntry(FileTraverser traverser, File entryFile, long j) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37683, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, new Object[]{this, traverser, entryFile, Long.valueOf(j)});
                            return;
                        }
                        // Regular files are archived, and so are paths starting with
                        // "file:/asset/", which are read from the app's assets instead of the
                        // disk. Directories get no entries of their own.
                        if (entryFile.isFile()
                                || (!TextUtils.isEmpty(entryFile.getPath()) && entryFile.getPath().startsWith("file:/asset/"))) {
                            InputStream inputStream = null;
                            try {
                                // For the root /a/dir, getParent is "/a" and prefixLength is 3.
                                // The file /a/dir/sub/f is found at index 0, so its entry name is
                                // substring(3), which is "dir/sub/f".
                                int start = entryFile.getAbsolutePath().indexOf(root.getParent()) + prefixLength;
                                String entryName = entryFile.getAbsolutePath().substring(start);
                                out.putArchiveEntry(out.createArchiveEntry(entryFile, entryName));
                                try {
                                    if (entryFile.getPath().startsWith("file:/asset/")) {
                                        // substring(12) removes the 12-character "file:/asset/"
                                        // prefix to leave the asset name.
                                        inputStream = AppInfo2.getApplication().getAssets()
                                                .open(entryFile.getPath().substring(12));
                                    } else {
                                        inputStream = new FileInputStream(entryFile);
                                    }
                                    // If opening or copying fails, the entry is still closed
                                    // below, so the archive can hold a short or empty entry for
                                    // that file.
                                    IOUtils.copy(inputStream, out);
                                } catch (Exception e) {
                                }
                                out.closeArchiveEntry();
                            } catch (Exception e) {
                            } finally {
                                FileUtil2.closeQuietly(inputStream);
                            }
                        }
                    }
                });
            }
            archiveOutputStream.flush();
            if (z) {
                gzipOutputStream.flush();
            }
            fileOutputStream.flush();
        } catch (Throwable th) {
            closeQuietly(archiveOutputStream);
            closeQuietly(gzipOutputStream);
            closeQuietly(fileOutputStream);
            throw th;
        }
        // The archive stream is closed first so it can write its trailer, the tar end blocks or
        // the zip central directory, before the gzip and file streams under it are closed.
        closeQuietly(archiveOutputStream);
        closeQuietly(compressedStream);
        closeQuietly(fileOutputStream);
        return file;
    }
}
