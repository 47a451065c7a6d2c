/*
 * Wraps one file below the external storage root, holding a RandomAccessFile and an exclusive
 * FileLock from open until close so that reads and writes happen under the lock. The location is
 * given relative to Environment.getExternalStorageDirectory(), either as one path that is split
 * into parent and name or as the two parts. read and write only work between a successful open and
 * close, and otherwise return null or false. clear does its own open and close, so on an instance
 * that is already open it returns false, and its finally block still closes the held handle.
 */
package com.tencent.ams.adcore.utility.amsid;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.SLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public class AdUUIDFile {
    private static final String TAG = "AdUUIDFile";
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * Relative to the external storage root; open joins the two.
     */
    private String directoryPath;
    private String filename;

    private RandomAccessFile randomAccessFile;
    private FileLock fileLock;

    public AdUUIDFile(String path) {
        readDirectoryAndName(path);
    }

    public AdUUIDFile(String directoryPath, String filename) {
        this.directoryPath = directoryPath;
        this.filename = filename;
    }

    private boolean isValid() {
        return !TextUtils.isEmpty(directoryPath)
                && !TextUtils.isEmpty(filename);
    }

    /**
     * File.getParent returns null for a bare file name, which leaves isValid false so open always
     * fails.
     */
    private void readDirectoryAndName(String path) {
        try {
            File file = new File(path);
            directoryPath = file.getParent();
            filename = file.getName();

            SLog.d(TAG, "readDirectoryAndName directory:" + directoryPath + ", filename:" + filename);
        } catch (Throwable e) {
            SLog.w(TAG, "readDirectoryAndName failed", e);
        }
    }

    public boolean clear() {
        SLog.i(TAG, "clear aduuid cache, file: " + directoryPath);
        if (TextUtils.isEmpty(filename) || TextUtils.isEmpty(directoryPath)) {
            return false;
        }
        try {
            if (!open()) {
                return false;
            }

            if (!isValid()) {
                return false;
            }

            if (randomAccessFile == null || fileLock == null) {
                return false;
            }

            try {
                // setLength(0) truncates the file to empty; the zero-length write after it adds no
                // bytes.
                randomAccessFile.setLength(0L);
                randomAccessFile.write(new byte[0]);
            } catch (Throwable e) {
                SLog.e(TAG, "clear error", e);
                return false;
            }
        } catch (Throwable e) {
            SLog.e(TAG, "delete AdUUId Cache error.", e);
            return false;
        } finally {
            // Runs on every exit, including the early returns, so the lock taken by open is always
            // released.
            close();
        }
        return true;
    }

    /**
     * The lock is released before the file is closed, and each step has its own catch so a failed
     * release still closes the file. Nulling the fields lets open be called again.
     */
    public void close() {
        try {
            if (fileLock != null) {
                fileLock.release();
                fileLock = null;
            }
        } catch (Throwable e) {
            SLog.e(TAG, "close", e);
        }

        try {
            if (randomAccessFile != null) {
                randomAccessFile.close();
                randomAccessFile = null;
            }
        } catch (Throwable e) {
            SLog.e(TAG, "close", e);
        }
    }

    public boolean open() {
        if (!isValid()) {
            return false;
        }

        // Refuses a second open so the handle and lock already held are not overwritten and lost.
        if (randomAccessFile != null || fileLock != null) {
            return false;
        }

        try {
            File root = Environment.getExternalStorageDirectory();
            File directory = new File(root, directoryPath);
            File file = new File(directory, filename);

            if (!directory.exists()) {
                // mkdirs also creates any missing parent directories.
                final boolean isSuccess = directory.mkdirs();
                if (!isSuccess) {
                    return false;
                }
            }

            // Mode "rwd" opens for reading and writing, creates the file if it is missing, and
            // writes each content update to storage synchronously.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            // lock() blocks until an exclusive lock on the whole file is granted, which serializes
            // access with other processes using the same file.
            fileLock = randomAccessFile.getChannel().lock();
            if (!file.isFile()) {
                // A path that is not a regular file is rejected, and the lock and handle just
                // taken are released.
                close();
                return false;
            }
            return true;
        } catch (Throwable e) {
            SLog.e(TAG, "open", e);
            // After a failure partway through, close releases whatever was already obtained.
            close();
        }
        return false;
    }


    /**
     * Reads from the current file pointer, which is at the start right after open.
     */
    public String read(int maxSize) {
        SLog.i(TAG, "read aduuid cache, file: " + directoryPath);
        if (!AdCoreConfig.getInstance().enableReadAdUUidCache()) {
            SLog.i(TAG, "disable read aduuid cache");
            return null;
        }
        if (!isValid()) {
            return null;
        }
        if (randomAccessFile == null || fileLock == null) {
            return null;
        }

        try {
            // Clamps the read to the file size: with maxSize 512, an 80-byte file reads all 80
            // bytes, while a 1000-byte file reads only its first 512. An empty file leaves 0 and
            // returns null.
            if (randomAccessFile.length() <= maxSize) {
                maxSize = Long.valueOf(randomAccessFile.length()).intValue();
            }
            if (maxSize <= 0) {
                return null;
            }
            byte[] buffer = new byte[maxSize];
            int readLength = randomAccessFile.read(buffer, 0, maxSize);
            // A short read gives null instead of partial text.
            if (readLength != maxSize) {
                return null;
            }
            return new String(buffer, 0, maxSize, CHARSET_NAME);
        } catch (Throwable e) {
            SLog.e(TAG, "read", e);
        }
        return null;
    }


    /**
     * Replaces the whole content. Empty content leaves the file empty and still returns true.
     */
    public boolean write(String content) {
        SLog.i(TAG, "write aduuid to local, file: " + directoryPath);
        if (!AdCoreConfig.getInstance().enableWriteAdUUidCache()) {
            SLog.i(TAG, "disable write aduuit to local");
            return false;
        }
        if (!isValid()) {
            return false;
        }

        if (randomAccessFile == null || fileLock == null) {
            return false;
        }

        try {
            // Truncating also moves the file pointer back to 0, so the new bytes start at the
            // beginning.
            randomAccessFile.setLength(0L);

            if (!TextUtils.isEmpty(content)) {
                byte[] buffer = content.getBytes(CHARSET_NAME);
                randomAccessFile.write(buffer);
            }
        } catch (Throwable e) {
            SLog.e(TAG, "write", e);
            return false;
        }
        return true;
    }

}
