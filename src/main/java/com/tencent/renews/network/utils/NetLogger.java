/*
 * Writes formatted network log lines into a memory-mapped file through a background executor, with
 * static entry points that filter by level and forward to a replaceable sink. NetLogger.log checks
 * the static level; the sink then queues a task that formats the line and writes it to the file
 * and to Logcat. AsyncLogWriter owns the queue and the opened flag. MappedLogWriter keeps lines in
 * a 1 MiB mapped region ended by the first zero byte, drops old lines when full, or copies
 * everything to a rotating backup once flush() was requested.
 */
package com.tencent.renews.network.utils;

import android.os.Looper;
import android.util.Log;

import com.tencent.renews.network.NetSystem;

import java.io.File;
import java.io.FileFilter;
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

public class NetLogger {

    /**
     * Its methods run from tasks on the AsyncLogWriter executor; with the default single-thread
     * executor those tasks never overlap.
     */
    public static class MappedLogWriter extends AsyncLogWriter {
        static final long RESERVED_SIZE = 1048576;

        /**
         * Set by flush(); the next time a line does not fit, the whole buffer goes to a backup
         * file instead of old lines being dropped.
         */
        public boolean flushPending = false;

        public RandomAccessFile file;
        public MappedByteBuffer buffer;
        /**
         * Offset just past the last written byte; bytes from here to the limit are kept zero,
         * which findEndPosition relies on after reopening.
         */
        public int position;

        @Override
        public void doFlush() {
            // Nothing is written now: the copy to a backup waits until a later line no longer
            // fits.
            flushPending = true;
        }

        @Override
        public void closeFile() {
            try {
                if (file != null) {
                    file.close();
                    file = null;
                    buffer = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void openFile(String directory) {
            try {
                File logFile = new File(directory, "net_log_flush.txt");
                if (!logFile.exists()) {
                    File parent = logFile.getParentFile();
                    // mkdirs returns false when the directory already exists, so failure is
                    // assumed only when the parent is still missing or not a directory.
                    if (!parent.mkdirs() && (!parent.exists() || !parent.isDirectory())) {
                        markClosed();
                        return;
                    }
                }

                file = new RandomAccessFile(logFile, "rw");
                FileChannel channel = file.getChannel();
                // Mapping READ_WRITE grows a shorter file to RESERVED_SIZE; findEndPosition then
                // resumes after any lines already in it.
                buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, RESERVED_SIZE);
                buffer.position(0);
                findEndPosition();
                buffer.position(position);
            } catch (IOException e) {
                Log.d("logWriter", "create stream fail", e);
                closeFile();
                markClosed();
            }
        }

        @Override
        public void writeLine(String line) {
            byte[] content = line.getBytes();
            // A line longer than the whole mapping can never fit and is dropped without notice.
            if (content.length > buffer.limit()) {
                return;
            }
            // Loops until the line fits: a pending flush empties the whole buffer to a backup,
            // otherwise each compact frees about the oldest fifth.
            while (buffer.remaining() < content.length) {
                if (flushPending) {
                    dumpToBackup();
                } else {
                    compact();
                }
            }
            position += content.length;
            buffer.put(content);
        }

        // Drops roughly the oldest fifth of the buffer, cut at a line start
        public final void compact() {
            // Example: position 1000 gives standard 200; if the next newline is at 239, lineBegin
            // is 240, bytes 240..999 move to 0..759, bytes 760..999 are zeroed and position
            // becomes 760.
            int standard = position / 5;
            int lineBegin = findNextLine(standard);
            int i;
            for (i = lineBegin; i < position; i++) {
                buffer.put(i - lineBegin, buffer.get(i));
            }
            // Zeroing the vacated tail keeps everything after position at zero.
            for (int j = lineBegin; j > 0; j--) {
                buffer.put(i - j, (byte) 0);
            }
            position -= lineBegin;
            buffer.position(position);
        }

        public final File getBackupFile() {
            File logDirectory = new File(logDir);
            File[] files = logDirectory.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.getName().startsWith("flush_backup");
                }
            });
            // Backups flush_backup1.txt to flush_backup3.txt are created in turn; after that the
            // one with the oldest modification time is overwritten.
            int length = files == null ? 0 : files.length;
            if (length < 3) {
                return new File(logDirectory, "flush_backup" + (length + 1) + ".txt");
            }

            File oldFlushBackUp = null;
            for (File file : files) {
                if (oldFlushBackUp == null || file.lastModified() < oldFlushBackUp.lastModified()) {
                    oldFlushBackUp = file;
                }
            }
            return oldFlushBackUp;
        }

        // Binary search for the first zero byte, i.e. the end of the written data
        public final void findEndPosition() {
            int lower = 0;
            int upper = buffer.limit();
            int mid = upper / 2;
            while (mid > lower) {
                if (buffer.get(mid) == 0) {
                    upper = mid;
                } else {
                    lower = mid;
                }

                mid = (lower + upper) / 2;
            }

            // With 300 bytes written the search narrows to lower 299 and upper 300, mid stays 299,
            // which is non-zero, so position is 300; an empty buffer ends with mid 0 and position
            // 0.
            position = buffer.get(mid) == 0 ? mid : mid + 1;
        }

        public final int findNextLine(int index) {
            // Returns the index just after the first newline at or after index, scanning no
            // further than position.
            while (index < position) {
                if ('\n' == buffer.get(index)) {
                    return index + 1;
                }
                index++;
            }
            return index + 1;
        }

        public final void dumpToBackup() {
            RandomAccessFile stream = null;
            try {
                stream = new RandomAccessFile(getBackupFile(), "rw");
                // Truncates a reused backup to exactly the bytes being copied, so content from an
                // earlier round is not left behind.
                stream.setLength(position);
                FileChannel channel = stream.getChannel();
                // Copies the buffer to the backup and zeroes it in the same pass. The buffer is
                // reset only after the copy completes; on failure the lines stay in place.
                MappedByteBuffer backup = channel.map(FileChannel.MapMode.READ_WRITE, 0, position);
                backup.clear();
                for (int i = 0; i < position; i++) {
                    backup.put(i, buffer.get(i));
                    buffer.put(i, (byte) 0);
                }
                buffer.clear();
                position = 0;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }

                // Cleared even when the copy fails, so writeLine then falls back to compact
                // instead of retrying the backup.
                flushPending = false;
            }
        }
    }

    /**
     * Queues every open, close, write and flush on executor; MappedLogWriter overrides the four
     * file hooks that this class calls from those tasks.
     */
    public static class AsyncLogWriter implements LogSink {
        public ExecutorService executor;
        public String logDir;
        public SimpleDateFormat dateFormat;
        /**
         * Changed with compareAndSet inside executor tasks, so repeated init or close calls open
         * or close the file at most once each.
         */
        public AtomicBoolean opened = new AtomicBoolean(false);

        public void markClosed() {
            opened.set(false);
        }

        @Override
        public void init(final String logDirectory) {
            // Closes any open file before reopening; the close and the open run later on the executor.
            close();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // log and logThrowable read opened on the caller's thread, so lines sent
                    // before this task has run are not queued.
                    if (opened.compareAndSet(false, true)) {
                        openFile(logDirectory);
                        // getBackupFile reads logDir to put backups in the same directory as the
                        // mapped file.
                        logDir = logDirectory;
                    }
                }
            });
        }

        @Override
        public void close() {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    if (opened.compareAndSet(true, false)) {
                        closeFile();
                    }
                }
            });
        }

        @Override
        public void log(final Date accessTime, final int level, final String tag, final String format, final Object... params) {
            if (opened.get()) {
                // Captured here because the task runs on the executor's thread, not the caller's.
                final long tid = Thread.currentThread().getId();
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String message = String.format(format, params);
                            String line = formatLine(accessTime, tag, message, tid);
                            // The file gets the line when NetLogger is enabled or level reaches
                            // the network log level; Logcat receives it either way.
                            if (NetLogger.isEnabled() || level >= NetSwitches.getNetworkLogLevel()) {
                                writeLine(line);
                            }
                            Log.d(tag, line);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public void logThrowable(final Date accessTime, final int level, final String tag, final Throwable throwable) {
            if (opened.get()) {
                final long tid = Thread.currentThread().getId();
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StringWriter writer = new StringWriter();
                            PrintWriter printWriter = new PrintWriter(writer);
                            throwable.printStackTrace(printWriter);
                            String message = writer.toString();
                            String line = formatLine(accessTime, tag, message, tid);
                            if (NetLogger.isEnabled() || level >= NetSwitches.getNetworkLogLevel()) {
                                writeLine(line);
                            }
                            Log.d("LogWriter", line);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public void flush() {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    doFlush();
                }
            });
        }

        public void closeFile() {
            throw null;
        }

        public void doFlush() {
            throw null;
        }

        public void writeLine(String line) {
            throw null;
        }

        public void openFile(String directory) {
            throw null;
        }

        public String formatLine(Date accessTime, String tag, String message, long threadId) {
            // Fields are tab-separated: timestamp, main-thread id and caller id joined by "/", tag
            // and message, ending in the newline that findNextLine cuts at.
            long mainTid = Looper.getMainLooper().getThread().getId();
            return getDateFormat().format(accessTime)
                    + "\t" + mainTid + "/" + threadId
                    + "\t" + tag
                    + "\t" + message + "\n";
        }

        public final DateFormat getDateFormat() {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA);
            }
            return dateFormat;
        }

        public AsyncLogWriter() {
            // Asks the factory for its executor with id 17 when a factory exists, else uses a
            // single-thread executor that runs tasks one at a time in submission order.
            executor = NetSystem.getExecutorFactory() != null ? NetSystem.getExecutorFactory().getExecutor(17) : null;
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
        }
    }

    public interface LogSink {

        void init(String logFilePath);

        void log(Date accessTime, int level, String tag, String format, Object... params);

        void logThrowable(Date accessTime, int level, String tag, Throwable throwable);

        void close();

        void flush();
    }

    /**
     * VERBOSE is the lowest Android level, so by default isLoggable passes every level; with INFO,
     * DEBUG fails and WARN passes.
     */
    public static int level = Log.VERBOSE;
    public static boolean enabled;
    public static boolean verbose;

    public static LogSink writer = new MappedLogWriter();

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isLoggable(int logLevel) {
        return level <= logLevel;
    }

    public static void log(int logLevel, String tag, String format, Object... parameters) {
        if (isLoggable(logLevel)) {
            writer.log(new Date(), logLevel, tag, format, parameters);
        }
    }

    public static void flush() {
        if (writer != null) {
            writer.flush();
        }
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void setEnabled(boolean enable, String logDir) {
        if (enable) {
            // enabled is set right after the sink call, while the sink's actual open or close
            // happens later on its executor.
            writer.init(logDir);
        } else {
            writer.close();
        }

        enabled = enable;
    }

    public static void configure(boolean enable, String logPath, LogSink logger) {
        if (logger != null) {
            writer = logger;
        }
        setEnabled(enable, logPath);
    }

    public static void logError(String tag, Throwable throwable) {
        // Bypasses isLoggable and is always sent at WARN; the sink still drops it unless its file
        // is open.
        writer.logThrowable(new Date(), Log.WARN, tag, throwable);
    }

    public static boolean isVerbose() {
        return verbose;
    }
}
