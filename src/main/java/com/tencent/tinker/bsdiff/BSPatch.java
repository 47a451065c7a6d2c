package com.tencent.tinker.bsdiff;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Applies a binary diff in the bsdiff format ("BSDIFF40": a 32-byte header with the lengths of the
 * control and diff blocks and the new size, then the bzip2-packed control, diff and extra blocks).
 * Answers RETURN_SUCCESS, or RETURN_DIFF_FILE_ERR when the diff is not a valid one.
 */
public class BSPatch {

    public static final int RETURN_SUCCESS = 0;
    public static final int RETURN_DIFF_FILE_ERR = 2;
    public static final int RETURN_OLD_FILE_ERR = 3;

    private static final int HEADER_SIZE = 32;

    /**
     * Reads the old data and the diff into memory and writes the patched data to newFile.
     */
    public static int patchFast(InputStream oldInput, InputStream diffInput, File newFile) throws IOException {
        if (oldInput == null || diffInput == null || newFile == null) {
            return RETURN_OLD_FILE_ERR;
        }
        byte[] oldData = readAll(oldInput);
        byte[] diff = readAll(diffInput);
        return apply(new ByteArraySource(oldData), diff, newFile);
    }

    /**
     * Reads the old data from the file as needed; the last extLen bytes of the old file are not
     * part of its data.
     */
    public static int patchLessMemory(RandomAccessFile oldFile, File diffFile, File newFile, int extLen)
            throws IOException {
        if (oldFile == null || diffFile == null || !diffFile.isFile() || newFile == null) {
            return RETURN_OLD_FILE_ERR;
        }
        byte[] diff;
        try (InputStream in = new FileInputStream(diffFile)) {
            diff = readAll(in);
        }
        long oldSize = oldFile.length() - Math.max(0, extLen);
        if (oldSize < 0) {
            return RETURN_OLD_FILE_ERR;
        }
        return apply(new FileSource(oldFile, oldSize), diff, newFile);
    }

    private static int apply(OldSource old, byte[] diff, File newFile) throws IOException {
        if (diff.length < HEADER_SIZE) {
            return RETURN_DIFF_FILE_ERR;
        }
        if (!"BSDIFF40".equals(new String(diff, 0, 8, "US-ASCII"))) {
            return RETURN_DIFF_FILE_ERR;
        }
        long ctrlLen = offtin(diff, 8);
        long diffLen = offtin(diff, 16);
        long newSize = offtin(diff, 24);
        if (ctrlLen < 0 || diffLen < 0 || newSize < 0
                || HEADER_SIZE + ctrlLen + diffLen > diff.length || newSize > Integer.MAX_VALUE) {
            return RETURN_DIFF_FILE_ERR;
        }
        int ctrlStart = HEADER_SIZE;
        int diffStart = (int) (ctrlStart + ctrlLen);
        int extraStart = (int) (diffStart + diffLen);
        try (DataInputStream ctrl = block(diff, ctrlStart, (int) ctrlLen);
             DataInputStream diffBlock = block(diff, diffStart, (int) diffLen);
             DataInputStream extra = block(diff, extraStart, diff.length - extraStart)) {
            byte[] out = new byte[(int) newSize];
            byte[] ctrlBytes = new byte[24];
            long oldPos = 0;
            int newPos = 0;
            while (newPos < newSize) {
                ctrl.readFully(ctrlBytes);
                long addLen = offtin(ctrlBytes, 0);
                long copyLen = offtin(ctrlBytes, 8);
                long seek = offtin(ctrlBytes, 16);
                if (addLen < 0 || copyLen < 0 || newPos + addLen > newSize) {
                    return RETURN_DIFF_FILE_ERR;
                }
                diffBlock.readFully(out, newPos, (int) addLen);
                for (int i = 0; i < addLen; i++) {
                    long at = oldPos + i;
                    if (at >= 0 && at < old.size()) {
                        out[newPos + i] += old.byteAt(at);
                    }
                }
                newPos += (int) addLen;
                oldPos += addLen;
                if (newPos + copyLen > newSize) {
                    return RETURN_DIFF_FILE_ERR;
                }
                extra.readFully(out, newPos, (int) copyLen);
                newPos += (int) copyLen;
                oldPos += seek;
            }
            try (OutputStream os = new FileOutputStream(newFile)) {
                os.write(out);
            }
            return RETURN_SUCCESS;
        } catch (java.io.EOFException e) {
            return RETURN_DIFF_FILE_ERR;
        }
    }

    private static DataInputStream block(byte[] data, int start, int length) throws IOException {
        return new DataInputStream(new BZip2CompressorInputStream(new ByteArrayInputStream(data, start, length)));
    }

    /**
     * A signed 64-bit number stored as magnitude (little-endian) with the sign in the top bit.
     */
    private static long offtin(byte[] buf, int offset) {
        long y = buf[offset + 7] & 0x7f;
        for (int i = 6; i >= 0; i--) {
            y = (y << 8) | (buf[offset + i] & 0xff);
        }
        return (buf[offset + 7] & 0x80) != 0 ? -y : y;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private interface OldSource {
        long size();

        byte byteAt(long position) throws IOException;
    }

    private static final class ByteArraySource implements OldSource {
        private final byte[] data;

        ByteArraySource(byte[] data) {
            this.data = data;
        }

        @Override
        public long size() {
            return data.length;
        }

        @Override
        public byte byteAt(long position) {
            return data[(int) position];
        }
    }

    private static final class FileSource implements OldSource {
        private static final int WINDOW = 64 * 1024;
        private final RandomAccessFile file;
        private final long size;
        private final byte[] window = new byte[WINDOW];
        private long windowStart = -1;
        private int windowLength;

        FileSource(RandomAccessFile file, long size) {
            this.file = file;
            this.size = size;
        }

        @Override
        public long size() {
            return size;
        }

        @Override
        public byte byteAt(long position) throws IOException {
            if (windowStart < 0 || position < windowStart || position >= windowStart + windowLength) {
                windowStart = position;
                file.seek(position);
                windowLength = (int) Math.min(WINDOW, size - position);
                file.readFully(window, 0, windowLength);
            }
            return window[(int) (position - windowStart)];
        }
    }
}
