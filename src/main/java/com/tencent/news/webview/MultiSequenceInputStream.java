/*
 * Reads a list of files one after another as a single byte stream, opening each from the file
 * system or, when isAssets is set, from the application's assets. Only one underlying stream is
 * open at a time. readImpl opens the next file lazily through nextStream; when a file reaches end
 * of stream, readImpl closes it, advances index and retries, so callers see all files joined end
 * to end. Files that fail to open are skipped. isAssets must be set before the first read, because
 * it decides how each file is opened.
 */
package com.tencent.news.webview;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MultiSequenceInputStream extends InputStream {
    public boolean isAssets;
    public List<String> mFiles;
    public InputStream mInputStream;
    /**
     * Position in mFiles of the file that is open or will be opened next; once it reaches
     * mFiles.size() the stream is finished.
     */
    public int index;
    /**
     * -1 until the first read, then the wall-clock time of that read in milliseconds.
     */
    public long start;

    public MultiSequenceInputStream(List<String> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21025, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) list);
        } else {
            this.index = 0;
            this.start = -1;
            this.mFiles = list;
        }
    }

    /**
     * Shared by all three read overloads: z selects a single-byte read, otherwise up to i2 bytes
     * are read into bArr at offset i. Returns -1 only when no further file can be opened. Example
     * with files of 3 and 2 bytes: three single reads come from the first file. The fourth gets -1
     * from it, closes it, sets index to 1 and recurses to return the second file's first byte.
     * Once both files are spent, index is 2 and -1 is returned.
     */
    private int readImpl(byte[] bArr, int i, int i2, boolean z) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21025, (short) 10);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 10, this, bArr, Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z))).intValue();
        }
        if (this.start == -1) {
            this.start = System.currentTimeMillis();
        }
        if (this.mInputStream == null) {
            nextStream();
        }
        InputStream inputStream = this.mInputStream;
        if (inputStream == null) {
            return -1;
        }
        // A bulk read with length 0 returns 0, so it ends here without moving to the next file.
        int read = z ? inputStream.read() : inputStream.read(bArr, i, i2);
        if (read >= 0) {
            return read;
        }
        // current file is exhausted, continue with the next one
        this.index++;
        // The finished file is closed before the next one is opened, and the recursion goes one
        // level deeper for each finished file.
        this.mInputStream.close();
        this.mInputStream = null;
        return readImpl(bArr, i, i2, z);
    }

    /**
     * Counts only the open file's remaining bytes. It gives 0 before the first read or right after
     * a file ends, and never includes later files.
     */
    @Override // java.io.InputStream
    public int available() throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21025, (short) 7);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 7, (Object) this)).intValue();
        }
        InputStream inputStream = this.mInputStream;
        if (inputStream == null) {
            return 0;
        }
        return inputStream.available();
    }

    /**
     * Setting index to the list size stops nextStream from opening anything, so any read after
     * close returns -1 instead of reopening files.
     */
    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21025, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this);
            return;
        }
        InputStream inputStream = this.mInputStream;
        if (inputStream != null) {
            inputStream.close();
        }
        this.mInputStream = null;
        if (this.mFiles != null) {
            this.index = this.mFiles.size();
        }
    }

    /**
     * Leaves mInputStream null when mFiles is null or every remaining file fails to open, and
     * readImpl reports that as end of stream.
     */
    public void nextStream() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21025, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this);
            return;
        }
        if (this.mFiles == null) {
            return;
        }
        // open the next readable file, skipping those that fail to open
        while (this.mInputStream == null && this.index < this.mFiles.size()) {
            try {
                if (this.isAssets) {
                    this.mInputStream = AppUtil.getGlobalApplication().getAssets().open(this.mFiles.get(this.index));
                } else {
                    this.mInputStream = new FileInputStream(new File(this.mFiles.get(this.index)));
                }
            } catch (IOException unused) {
                this.index++;
                this.mInputStream = null;
            }
        }
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21025, (short) 3);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 3, (Object) this)).intValue();
        }
        return readImpl(null, 0, 0, true);
    }

    /**
     * Falls back to InputStream.reset, which throws IOException because mark is not supported.
     */
    @Override // java.io.InputStream
    public synchronized void reset() throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21025, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this);
        } else {
            super.reset();
        }
    }

    /**
     * InputStream.skip reads and discards through read(byte[], int, int), so a skip can cross from
     * one file into the next.
     */
    @Override // java.io.InputStream
    public long skip(long j) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21025, (short) 6);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 6, this, Long.valueOf(j))).longValue();
        }
        return super.skip(j);
    }

    /**
     * isAssets is set after this(list) returns, so a stream built here opens its files from the
     * application's assets when z is true.
     */
    public MultiSequenceInputStream(List<String> list, boolean z) {
        this(list);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21025, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, new Object[]{this, list, Boolean.valueOf(z)});
        } else {
            this.isAssets = z;
        }
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21025, (short) 4);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 4, (Object) this, (Object) bArr)).intValue();
        }
        return readImpl(bArr, 0, bArr.length, false);
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr, int i, int i2) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21025, (short) 5);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 5, new Object[]{this, bArr, Integer.valueOf(i), Integer.valueOf(i2)})).intValue();
        }
        return readImpl(bArr, i, i2, false);
    }
}
