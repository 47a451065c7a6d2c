/*
 * Backs one cached audio file with a read-only random-access handle and an appending output
 * stream, so bytes written at the end can be read back by offset. Subclasses supply the directory
 * and a size limit. The constructor checks free space, trimming the cache first when a limit
 * applies, creates the directory and a .nomedia marker, then opens both handles and sets opened.
 * Reads and writes return null or do nothing until opened is true, and close clears it. The
 * synchronized methods share the handles and the opened flag under one lock.
 */
package com.tencent.news.audioplay.player.nativeplayer.proxy.cache;

import android.os.StatFs;

import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.player.nativeplayer.proxy.utils.ProxyCacheUtils;
import com.tencent.news.audioplay.manager.AudioPlayerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class AbsFileItem {
    public FileOutputStream writeStream;
    public RandomAccessFile readFile;
    /**
     * True only after the constructor opened both handles; readBytes, writeBytes and getLength
     * check it.
     */
    public boolean opened;

    /**
     * Stays null when the constructor returns early for an empty name or for lack of space.
     */
    public File cacheFile;

    /**
     * Passed to ProxyCacheUtils.trimCache; a value of zero or below disables trimming.
     */
    public abstract Integer getSizeLimit();

    public abstract String getDirectory();

    public boolean hasSizeLimit() {
        // 限制大于0时才有大小限制
        return getSizeLimit() > 0;
    }

    public AbsFileItem(String fname)
    {
        // getDirectory and getSizeLimit are called from this constructor, before subclass fields
        // are set, so implementations must not depend on them.
        if (fname == null || fname.length() <=0) {
            close();
            return;
        }
        if (!hasEnoughSpace()) {
            // 没有空间了
            close();
            return;
        }
        // 每次都判断是否存在 .nomedia 文件，如果没有则创建
        createNoMediaFile();
        try {
            // The path is plain concatenation, so getDirectory must end with a separator for the
            // file to land inside that directory.
            cacheFile = new File(getDirectory() + fname);
            if (!cacheFile.exists()) {
                File folder = new File(getDirectory());
                folder.mkdirs();
                cacheFile.createNewFile();
            }

            readFile = new RandomAccessFile(cacheFile, "r");
            // Append mode keeps the existing bytes, so a partly cached file continues where it
            // left off.
            writeStream = new FileOutputStream(cacheFile, true);
            opened = true;

        } catch (IOException e) {
            // Any IO failure leaves the item closed, so later reads and writes do nothing.
            close();
            AudioLog.errorWithThrowable("文件操作失败，无SD？", e, "AbsFileItem");
        }
    }

    /**
     * 在缓存目录中创建.nomedia文件，使媒体扫描跳过该目录
     */
    public final void createNoMediaFile() {
        try {
            // Built by the same concatenation as the cache file, so it sits beside the cached
            // files.
            File noMediaFile = new File(getDirectory() + ".nomedia");
            if(!noMediaFile.exists()) {
                File folder = new File(getDirectory());
                folder.mkdirs();
                noMediaFile.createNewFile();
            }
        } catch (IOException e) {
            AudioLog.errorWithThrowable(".nomedia文件操作失败", e, "AbsFileItem");
        }
    }

    /**
     * 通过删除和重建文件来先清空文件内容
     */
    public synchronized void recreateFile()
    {
        //  先清空文件
        if (cacheFile.exists()) {
            // Deleting and recreating empties the file; the old read and write handles are
            // closed before they are replaced.
            boolean deleted = cacheFile.delete();
            if (!deleted) {
                AudioLog.error(String.format("file delete failed:%s", cacheFile.getAbsolutePath()), "AbsFileItem");
            }
        }
        try {
            boolean createSuccess = cacheFile.createNewFile();
            if (!createSuccess) {
                AudioLog.error(String.format("file create failed:%s", cacheFile.getAbsolutePath()), "AbsFileItem");
            }

            // The old handles point at the deleted file, so they are closed and reopened on the
            // new empty one; opened keeps its current value.
            if (readFile != null) {
                readFile.close();
            }
            if (writeStream != null) {
                writeStream.close();
            }
            readFile = new RandomAccessFile(cacheFile,"r");
            writeStream = new FileOutputStream(cacheFile, true);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getFileName()
    {
        return cacheFile == null ? "" : cacheFile.getName();
    }

    /**
     * @return 文件大小，未打开时为-1
     */
    public synchronized int getLength() {
        // File size in bytes, narrowed to int.
        return opened ? (int) cacheFile.length() : -1;
    }

    /**
     * get if file item is currently open
     *
     * @return is open?
     */
    public synchronized boolean isOpen() {
        return opened;
    }

    public final boolean hasEnoughSpace() {
        File file = new File(getDirectory());
        if (!file.exists()) {
            file.mkdirs();
            // mkdirs can fail, for example without usable storage; the item then reports that
            // there is no space.
            if (!file.exists()) {
                return false;
            }
        }

        // 有大小限制时先清理缓存
        if (hasSizeLimit()) {
            // Trimming runs before measuring, so the space it frees counts toward the check.
            ProxyCacheUtils.trimCache(getSizeLimit());
        }

        long availableSpace = getAvailableSpace(new File(getDirectory()));
        // Free space must be strictly greater than the configured minimum.
        return availableSpace > AudioPlayerManager.getInstance().getConfig().getMinAvailableSpace();
    }



    public static long getAvailableSpace(File dir) {

        if (dir == null || !dir.exists()) {
            return -1;
        }

        // 可用大小，不考虑预留空间
        long availableSpace = -1;
        try {
            StatFs stat = new StatFs(dir.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();

            // Free blocks times block size, e.g. 1000 blocks of 4096 bytes give 4096000 bytes; the
            // value stays -1 if StatFs fails.
            availableSpace = availableBlocks * blockSize;
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return availableSpace;
    }

    /**
     * read bytes from given offset
     *
     * @param offset the offset in the file to read from
     * @param maxReadSize the maxReadSize
     */
    public synchronized byte[] readBytes(int offset, int maxReadSize) {
        if (!opened) {
            return null;
        }

        // Counts the bytes left after offset, capped at maxReadSize: length 10000, offset 8000 and
        // max 4096 read 2000 bytes; offset 10000 leaves 0 and returns null.
        int remaningCount = getLength() - offset;
        int byteCount = (remaningCount > maxReadSize) ? maxReadSize : remaningCount;
        if (byteCount <= 0) {
            return null;
        }

        byte[] buffer = new byte[byteCount];
        try {
            readFile.seek(offset);
            readFile.read(buffer);
            return buffer;
        } catch (IOException ex) {
            AudioLog.errorWithThrowable("缓存读取失败", ex, "AbsFileItem");
            return null;
        }
    }

    /**
     * close current FileItem if opened
     */
    public synchronized void close() {
        // Cleared first so the item counts as closed even if closing a handle throws.
        opened = false;
        try {
            if (readFile != null) {
                readFile.close();
                readFile = null;
            }

            if (writeStream != null) {
                writeStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * write bytes into file
     *
     * @param buffer the given source buffer
     * @param len the given length to be read from the source buffer
     */
    public synchronized void writeBytes(byte[] buffer, int len) {
        if (!opened) {
            return;
        }

        try {
            // The stream is in append mode, so the bytes go at the end of the file and getLength
            // grows by len.
            writeStream.write(buffer, 0, len);
            writeStream.flush();

        } catch (IOException e) {
            AudioLog.errorWithThrowable("缓存写入失败", e, "AbsFileItem");
        }
    }
}
