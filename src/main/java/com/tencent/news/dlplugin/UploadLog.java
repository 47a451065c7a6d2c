/*
 * Static logging facade that writes timestamped, tab-separated lines into files under the app's
 * external "runtimeLog" directory. Each static method forwards to the shared logWriter, a
 * FlushFileLogWriter, whose base class runs the file open and every write as tasks on one
 * single-thread executor, in the order they were submitted. init must run first: until its queued
 * open task sets the opened flag, logMessage and logThrowable drop entries without queuing them.
 * The flush writer stores lines in a fixed 1048576-byte memory-mapped region of one file. When the
 * region is full it discards the oldest fifth of the data, or copies everything to one of up to
 * three backup files if saveFlushLog asked for that.
 */
package com.tencent.news.dlplugin;

import android.content.Context;
import android.util.Log;

import com.qihoo360.replugin.helper.c_2;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class UploadLog {

    /**
     * Shared writer behind every static method; being a FlushFileLogWriter, output goes to the
     * memory-mapped flush file instead of the dated text file that the base class writes.
     */
    public static FileLogWriter logWriter = new FlushFileLogWriter();

    /**
     * Queues the writer's asynchronous open through setup, then records the host package name,
     * which both writers put in their log file names.
     */
    public static void init(Context ctx) {
        FileLogWriter.initWriter(logWriter, ctx);
        sHostPackageName = ctx.getPackageName();
    }

    /**
     * For the flush writer this only queues a request flag; the copy to a backup file happens
     * during the next write that runs out of room.
     */
    public static void saveFlushLog() {
        if (logWriter != null) {
            logWriter.saveFlushLog();
        }
    }

    /**
     * DEBUG and VERBOSE messages are accepted here but discarded inside logMessage, which writes
     * only levels above DEBUG.
     */
    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    /**
     * Written whatever the level, since logThrowable has no level filter; the whole stack trace
     * becomes the message of one entry.
     */
    public static void trace(String tag, Throwable tr) {
        FileLogWriter.writeThrowable(logWriter, new Date(), Log.WARN, "Replugin." + tag, tr);
    }

    /**
     * The Date is taken on the calling thread, so the line shows when the call was made even
     * though the write happens later on the executor; msg is used as a String.format pattern only
     * when args are given.
     */
    public static void log(int priority, String tag, String msg, Object... args) {
        FileLogWriter.writeLog(logWriter, new Date(), priority, "Replugin." + tag, msg, args);
    }

    /**
     * Returns an empty string when the directory is null or does not exist.
     */
    public static String getLogPath(Context context) {
        File f = getRuntimeLogDir(context);
        if (f != null && f.exists()) {
            return f.getAbsolutePath();
        } else {
            return "";
        }
    }

    public static File getLogDir(Context ctx) {
        return getRuntimeLogDir(ctx);
    }

    public static String sHostPackageName = null;

    public static String getHostPackageName() {
        return sHostPackageName;
    }

    public static boolean traceLock() {
        return traceLocked;
    }

    public static void setTraceLock(boolean lock) {
        traceLocked = lock;
    }

    public static boolean traceLocked;

    /**
     * Get the runtime log directory
     * /sdcard/android/data/&lt;application package&gt;/files/runtimeLog/
     */
    public static File getRuntimeLogDir(Context ctx) {
        // Context.getExternalFilesDir can return null when shared storage is unavailable;
        // getLogPath handles that case.
        return ctx.getExternalFilesDir("runtimeLog");
    }

    /**
     * Every byte after writePos is kept at zero, which is how computeWritePos finds the end of the
     * data when the same file is mapped again later.
     */
    public static class FlushFileLogWriter extends FileLogWriter {

        public RandomAccessFile randomFile;

        public MappedByteBuffer mappedBuffer;

        /**
         * Offset of the first unused byte in the mapped region; write, compact and flushToBackup
         * keep the buffer's position equal to it.
         */
        public int writePos;

        /**
         * Set by backupLog and cleared by flushToBackup; while it is set, the next overflow in
         * write moves the whole buffer into a backup file instead of compacting it.
         */
        public boolean backupRequested = false;

        private FlushFileLogWriter() {
        }

        @Override
        public void openLogFile(File logDir) {
            try {
                // One fixed file per host package, reused from run to run, so earlier content is
                // kept and new lines are appended after it.
                File logFile = new File(logDir, getHostPackageName() + "_runtime_log_flush.txt");
                if (!logFile.exists()) {
                    File parent = logFile.getParentFile();
                    // mkdirs returns false when the directory already exists, so that case is
                    // checked before giving up; reset then clears the opened flag, and later
                    // messages are dropped.
                    if (!parent.mkdirs()) {
                        if (!parent.exists() || !parent.isDirectory()) {
                            reset();
                            return;
                        }
                    }
                }
                randomFile = new RandomAccessFile(logFile, "rw");
                // The region is always 1048576 bytes from offset 0, so the buffer's limit is that
                // size no matter how much has been logged; computeWritePos then locates where
                // earlier data ends.
                mappedBuffer = randomFile.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, 1048576L);
                mappedBuffer.position(0);
                computeWritePos();
                mappedBuffer.position(writePos);
            } catch (IOException e) {
                c_2.ʼ("Replugin.host.LogWriter", "create stream fail", e);
                reset();
            }
        }

        @Override
        public void closeStream() {
            try {
                if (randomFile != null) {
                    randomFile.close();
                    randomFile = null;
                    mappedBuffer = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void backupLog() {
            // Only records the request; the actual copy runs inside write on the executor thread.
            backupRequested = true;
        }

        @Override
        public void write(String line) {
            // Lengths are counted in bytes of the platform default charset; a line longer than the
            // whole region is dropped, since no amount of compaction could make room for it.
            byte[] content = line.getBytes();
            if (content.length > mappedBuffer.limit()) {
                return;
            }

            // Repeats because one compaction frees only about a fifth of the data, which may not
            // be enough for a long line; after flushToBackup the buffer is empty.
            while (mappedBuffer.remaining() < content.length) {
                if (backupRequested) {
                    flushToBackup();
                } else {
                    compact();
                }
            }

            writePos += content.length;
            mappedBuffer.put(content);
        }

        // Drops roughly the first fifth of the written data, cut at a line boundary
        public final void compact() {
            // Example: with writePos 1000 the scan starts at byte 200; if the next newline is at
            // 230, lineStart is 231, bytes 231..999 move to 0..768, bytes 769..999 are zeroed and
            // writePos becomes 769.
            int lineStart = findLineEnd(writePos / 5);
            int lineEnd = lineStart;

            while (lineEnd < writePos) {
                mappedBuffer.put(lineEnd - lineStart, mappedBuffer.get(lineEnd));
                lineEnd++;
            }
            // Zeroing the vacated tail keeps everything past the new writePos at zero, as
            // computeWritePos requires.
            int zeroCount = lineStart;
            while (zeroCount > 0) {
                mappedBuffer.put(lineEnd - zeroCount, (byte)0);
                zeroCount--;
            }

            writePos -= lineStart;
            mappedBuffer.position(writePos);
        }

        /**
         * Copies bytes 0..writePos-1 into a backup file of exactly that size and zeroes each
         * source byte as it goes; the finally block empties the buffer even if copying failed, so
         * write can always continue.
         */
        public final void flushToBackup() {
            RandomAccessFile out = null;
            try {
                File backupFile = getBackupFile();
                out = new RandomAccessFile(backupFile, "rw");
                // Sets the file length to the current data size, so a reused backup file keeps no
                // bytes from its earlier content.
                out.setLength(writePos);
                MappedByteBuffer backupBuffer = out.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, (long)writePos);
                backupBuffer.clear();

                for (int i = 0; i < writePos; i++) {
                    backupBuffer.put(i, mappedBuffer.get(i));
                    mappedBuffer.put(i, (byte) 0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                backupRequested = false;
                // Resets the position to 0 so it matches writePos.
                mappedBuffer.clear();
                writePos = 0;
            }
        }

        /**
         * With fewer than three files whose names start with "flush_backup", the count plus one
         * picks the name, e.g. two existing gives flush_backup3.txt; with three or more, the least
         * recently modified one is returned and overwritten.
         */
        public final File getBackupFile() {
            File[] files = logDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.getName().startsWith("flush_backup");
                }
            });
            int num = files == null ? 0 : files.length;
            if (num < 3) {
                num += 1;
                return new File(logDir, "flush_backup" + num + ".txt");
            } else {
                File result = null;
                for (File f : files) {
                    if (result == null || f.lastModified() < result.lastModified()) {
                        result = f;
                    }
                }
                return result;
            }
        }

        /**
         * Returns the index just after the first newline byte (10) found at or after from, which
         * compact uses as a cut point on a line boundary.
         */
        public final int findLineEnd(int from) {
            while (from < writePos) {
                if (10 == mappedBuffer.get(from)) {
                    break;
                }
                from++;
            }
            return from + 1;
        }

        // Binary search for the first zero byte, i.e. the end of the written data
        public final void computeWritePos() {
            int low = 0;
            int high = mappedBuffer.limit();
            int mid = high / 2;
            while (mid > low) {
                if (mappedBuffer.get(mid) == 0) {
                    high = mid;
                } else {
                    low = mid;
                }
                mid = (low + high) / 2;
            }
            writePos = mappedBuffer.get(mid) == 0 ? mid : high;
        }
    }

    /**
     * Base writer that appends lines to a per-day text file; the subclass replaces openLogFile,
     * closeStream, write and backupLog while keeping the queuing, formatting and open-flag logic
     * here.
     */
    public static class FileLogWriter {

        public File logDir;
        public FileOutputStream outputStream;

        //串行写
        public ExecutorService executor = Executors.newSingleThreadExecutor();

        public static void initWriter(FileLogWriter writer, Context ctx) {
            writer.setup(ctx);
        }

        public static void writeLog(final FileLogWriter writer,
                             final Date date , final int level, final String tag,
                             final String msg, final Object[] args) {
            writer.logMessage(date, level, tag, msg, args);
        }

        public static void writeThrowable(final FileLogWriter writer,
                                   final Date date, final int level, final String tag,
                                   final Throwable tr) {
            writer.logThrowable(date, level, tag, tr);
        }

        public static AtomicBoolean getOpenedFlag(final FileLogWriter writer) {
            return writer.opened;
        }

        /**
         * Set true by the open task in setup just before openLogFile runs; cleared by reset when
         * opening fails and by closeOnce.
         */
        public AtomicBoolean opened = new AtomicBoolean(false);

        //输出格式 2.2.4 06-15 14:49:39.744 1 Replugin foojal_plugin ...
        public SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA);

        private FileLogWriter() {
        }

        public void backupLog() {
        }

        /**
         * Queued rather than called directly, so it runs after every line already submitted.
         */
        public void saveFlushLog() {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    backupLog();
                }
            });
        }

        /**
         * Fields are the fixed text "2.2.4", the time, the caller's thread id, the tag and the
         * message, separated by tabs and ended by a newline.
         */
        public String formatLine(Date date, String tag, String msg, long threadId) {
            return "2.2.4"  + "\t" + timeFormat.format(date) +
                    "\t" + threadId + "\t" + tag + "\t" + msg + "\n";
        }

        /**
         * compareAndSet lets only the call that flips the flag from true to false run closeStream,
         * so repeated or concurrent calls close once.
         */
        public final void closeOnce() {
            if (opened.compareAndSet(true, false)) {
                closeStream();
            }
        }

        public void closeStream() {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ignored) {
            } finally {
                outputStream = null;
                logDir = null;
            }
        }

        /**
         * The date in the name is fixed when the file is opened, not per line; the file is opened
         * in append mode so lines from earlier opens on the same day are kept.
         */
        public void openLogFile(File logDir) {
            DateFormat sdf;
            try {
                sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
                File logFile = new File(logDir, "plugin_log_" + getHostPackageName() + "_" +
                        sdf.format(new Date()) + ".txt");
                if (logFile.exists()) {
                    outputStream = new FileOutputStream(logFile, true);
                    return;
                } else {
                    File parent = logFile.getParentFile();
                    // mkdirs returns false when the directory already exists, hence the separate
                    // exists and isDirectory test.
                    if (parent.mkdirs() || parent.exists() && parent.isDirectory()) {
                        outputStream = new FileOutputStream(logFile, true);
                        return;
                    }
                }
            } catch (IOException e) {
                c_2.ʼ("Replugin.host.LogWriter", "create stream fail", e);
            }
            c_2.ʼ("Replugin.host.LogWriter", "logWriter can not init " +
                    "path " + logDir, null);
            // Reached only when no stream was opened, because both success paths return early, so
            // reset clears the opened flag.
            reset();
        }

        /**
         * Closes any earlier stream and sets logDir on the calling thread, then queues the open;
         * compareAndSet allows one open per closed state, and entries queued after it still run
         * after it.
         */
        public final void setup(Context context) {
            closeOnce();
            logDir = UploadLog.getLogDir(context);

            executor.submit(new Runnable() {
                @Override
                public void run() {
                    if (getOpenedFlag(FileLogWriter.this)
                            .compareAndSet(false, true)) {
                        openLogFile(logDir);
                    }
                }
            });
        }

        /**
         * Only clears the flag; an open stream or mapping is left as it is.
         */
        public void reset() {
            opened.set(false);
        }

        public final void logMessage(final Date date, final int level, final String tag,
                                final String msg,
                                final Object... args) {
            // Checked on the calling thread, so nothing is queued while the writer is closed.
            if (!opened.get()) {
                return;
            }
            // Captured before submitting, because inside the task the current thread would be the
            // executor's.
            final long threadId = Thread.currentThread().getId();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Android's VERBOSE (2) and DEBUG (3) fail this test; INFO and higher are
                        // written.
                        if (level > Log.DEBUG) {
                            // A message with no args is written as is, without formatting.
                            String finalMsg = args == null || args.length == 0 ? msg : String.format(msg, args);
                            String line = formatLine(date, tag, finalMsg, threadId);
                            write(line);
                            c_2.ʻ("Replugin.host.LogWriter", line);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public final void logThrowable(final Date date, final int level, final String tag,
                                final Throwable tr) {
            if (!opened.get()) {
                return;
            }
            final long threadId = Thread.currentThread().getId();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        StringWriter errors = new StringWriter();
                        PrintWriter pw = new PrintWriter(errors);
                        tr.printStackTrace(pw);
                        String line = formatLine(date, tag, errors.toString(), threadId);
                        write(line);
                        c_2.ʻ("Replugin.host.LogWriter", line);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Does nothing when no stream is open, and IOExceptions are ignored.
         */
        public void write(String writeString) {
            try {
                if (outputStream != null) {
                    outputStream.write(writeString.getBytes());
                }
            } catch (IOException ignored) {
            }
        }

    }
}
