package com.tencent.rfix.loader.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

/**
 * An exclusive lock on a lock file, held until closed, so that two processes don't read and write the
 * same patch file at once.
 */
public class FileLockHelper implements Closeable {
    private final FileOutputStream outputStream;
    private final FileLock fileLock;

    private FileLockHelper(File lockFile) throws IOException {
        File parent = lockFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        outputStream = new FileOutputStream(lockFile);
        FileLock lock;
        try {
            lock = outputStream.getChannel().lock();
        } catch (IOException | RuntimeException e) {
            outputStream.close();
            throw e;
        }
        fileLock = lock;
    }

    /** Waits until the lock on the file is held. */
    public static FileLockHelper getFileLock(File lockFile) throws IOException {
        return new FileLockHelper(lockFile);
    }

    @Override
    public void close() throws IOException {
        try {
            if (fileLock != null) {
                fileLock.release();
            }
        } finally {
            outputStream.close();
        }
    }
}
