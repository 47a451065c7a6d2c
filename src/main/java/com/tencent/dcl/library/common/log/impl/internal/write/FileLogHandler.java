/*
 * Runs on the log writer looper and turns queued LogRecords into lines appended to an hourly log
 * file. A message with what 1000 drains the owning BufferedLogger's live queue at once. Other
 * messages carry a detached batch queue in obj, which is merged with records left from denied
 * writes and buffered; the buffer goes to disk whenever it passes 512 characters, and text left at
 * the end waits for a later message. A permission-denied failure, counted in a shared counter,
 * stops the loop and moves the remaining records to pending. Repeated backlogs make it disable
 * LogManager and flush every registered writer.
 */
package com.tencent.dcl.library.common.log.impl.internal.write;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tencent.dcl.library.common.log.impl.internal.storage.LogStorage;
import com.tencent.dcl.library.common.log.impl.utils.DateFormats;
import com.tencent.dcl.library.common.log.impl.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class FileLogHandler extends Handler {

    /**
     * Counts IOExceptions whose message mentions Permission denied. It is shared by every handler,
     * reset before each batch and after each successful write, and checked before each record so
     * one denied write halts the batch.
     */
    public final static AtomicInteger permissionDeniedCount = new AtomicInteger(0);
    /**
     * Counts batches that arrived with 50 or more pending records; it is static, so backlogs on
     * any handler add up, and the eleventh one disables logging.
     */
    public static int rechecked = 0;
    /**
     * Storage availability is tested on the first message handled, and the result is reused
     * afterwards; null means not yet tested.
     */
    public static volatile Boolean sdcardAvailable = null;
    /**
     * Accumulates formatted lines between disk writes; flushBuffer clears it after each attempt,
     * whether or not the write succeeded.
     */
    public final StringBuffer buffer = new StringBuffer();
    /**
     * Records held back after a permission-denied failure and replayed ahead of the next batch.
     */
    public final List<LogRecord> pending = new LinkedList<>();
    public final LogConfig logTarget;
    public BufferedLogger logger = null;

    /**
     * Only IOExceptions whose message contains Permission denied are counted; other errors leave
     * the counter unchanged and do not halt a batch.
     */
    public static void recordWriteError(Throwable e) {
        if (e instanceof IOException && e.getMessage() != null && e.getMessage().contains("Permission denied")) {
            permissionDeniedCount.incrementAndGet();
        }
    }

    public FileLogHandler(Looper logWriterLooper, LogConfig logTarget) {
        super(logWriterLooper);
        this.logTarget = logTarget;
    }

    public void setLogger(BufferedLogger logger) {
        this.logger = logger;
    }

    /**
     * Flush数据到文件.
     *
     */
    @Override
    public void handleMessage(Message msg) {
        final int what = msg.what;

        if (sdcardAvailable == null) {
            sdcardAvailable = FileUtils.isExternalStorageAvailable();
        }

        // Without storage every message is dropped, including the records of a batch message.
        if (!sdcardAvailable) {
            return;
        }

        BufferedLogger logger = this.logger;
        if (logger == null) {
            return;
        }

        // 立即写出当前队列中的日志
        if (msg.what == 1000) {
            try {
                final LogQueue<LogRecord> q = logger.queue;
                if (q != null && q.pendingCount.get() > 0) {
                    for (final Iterator<LogRecord> iterator = q.queue.iterator(); iterator.hasNext(); ) {
                        final LogRecord rec = iterator.next();
                        buffer.append(rec.toLogLine());
                        iterator.remove();
                        q.pendingCount.decrementAndGet();
                    }
                }
                if (buffer.length() > 0) {
                    flushBuffer();
                }
            } catch (Throwable ignore) {
            }
            return;
        }

        // Batch messages from BufferedLogger carry the detached queue as the first element of an
        // Object array.
        final Queue<LogRecord> queue = (Queue<LogRecord>) (((Object[]) msg.obj)[0]);

        List<LogRecord> toFlush = new LinkedList();

        if (pending.size() >= 50) {
            // 防溢出，如果上次没有写成功的话。
            int to = Math.min(queue.size(), 50);
            // Example: 60 pending records and a new batch of 20 give to = 20, so pending entries
            // 20 to 49 (30 records) are kept, the other 30 are dropped, and the 20 new records
            // follow; a batch of 50 or more keeps none of the backlog.
            toFlush.addAll(pending.subList(to, 50));
            pending.clear();
            rechecked++;

            // When the counter passes 10, it resets, new records are refused, and each writer's
            // flush is called; this batch is not written.
            if (rechecked > 10) {
                // 多次积压后停止接收新日志，并 flush 所有 writer。
                rechecked = 0;
                synchronized (LogManager.class) {
                    // Only a handler that finds logging still enabled runs the shutdown flushes,
                    // under the same lock LogInitializer uses to enable it.
                    if (LogManager.enabled.get()) {
                        //blocked new logger entries
                        LogManager.enabled.set(false);
                        final Map<String, LogWriter> loggers = LogManager.loggers;
                        if (loggers != null) {
                            final Set<Map.Entry<String, LogWriter>> entries = loggers.entrySet();
                            if (entries == null || entries.size() <= 0) {
                                return;
                            }
                            Iterator it = entries.iterator();
                            while (it.hasNext()) {
                                final Map.Entry<String, LogWriter> entry = (Map.Entry<String, LogWriter>) it.next();
                                if (entry == null) {
                                    continue;
                                }
                                final LogWriter writer = entry.getValue();
                                if (writer == null) {
                                    continue;
                                }
                                writer.flush();
                            }
                        }
                    }
                }

                return;
            }
        } else if (pending.size() > 0) {
            toFlush.addAll(pending);
            pending.clear();
        }
        toFlush.addAll(queue);
        // Reset here so an earlier failure does not stop this batch before any write is tried.
        permissionDeniedCount.set(0);
        try {
            for (Iterator<LogRecord> iterator = toFlush.iterator(); iterator.hasNext(); ) {
                // After a denied write, the records still in toFlush go back to pending; records
                // already moved into the buffer were removed from toFlush, so they are not kept.
                if (permissionDeniedCount.get() > 0) {
                    // 写入失败，保留剩余日志待下次写出
                    pending.addAll(toFlush);
                    return;
                }
                LogRecord rec = iterator.next();
                // The buffer is written before appending once it exceeds 512 characters, so each
                // file write carries a little over 512 characters.
                if (buffer.length() > 512) {
                    flushBuffer();
                }
                // Checked again because the flushBuffer call just above may have been denied.
                if (permissionDeniedCount.get() == 0) {
                    buffer.append(rec.toLogLine());
                    iterator.remove();
                } else {
                    pending.addAll(toFlush);
                    return;
                }
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Resolves the current hour's file under logDir and the target's directory, creating both as
     * needed; returns null when the directory is missing or not writable.
     */
    public File getLogFile() {
        File dir = new File(LogStorage.logDir, logTarget.dir);
        if (!dir.exists()) {
            //原子操作，每次检查是否已经存在。
            synchronized (FileUtils.class) {
                if (!dir.exists()) {
                    dir.mkdirs();
                    dir.getAbsolutePath();
                }
            }
        }

        // A directory that could not be created also fails canWrite, so it yields a null file.
        if (!dir.canWrite()) {
            Log.e("LOGSDK_LogFileManager", "Can't access log dir:" + dir);
            dir = null;
        }

        File file = null;
        if (dir != null && dir.exists()) {
            String name = logTarget.name;
            Long now = System.currentTimeMillis();
            String time = DateFormats.hourFormat.get().format(now);
            // The literal 1.3 fills the pid slot of buildLogName, and the hour string from
            // DateFormats.hourFormat plus .log are appended after it.
            final StringBuilder buffer = LogStorage.buildLogName(name, "1.3");
            String nameLog = buffer.append("_")
                    .append(time)
                    .append(".log").toString();
            file = new File(dir, nameLog);

            try {
                // createNewFile leaves an existing file untouched, so later writes in the same
                // hour append to it; a failure is passed to recordWriteError and the File is still
                // returned.
                file.createNewFile();
            } catch (Exception e) {
                recordWriteError(e);
                Log.e("LOGSDK_FileLogHandler", e.toString());
            }
        }
        return file;
    }

    /**
     * Appends the whole buffer to the current log file and clears it whatever the outcome. Success
     * resets the permission counter. A null file from getLogFile throws NullPointerException in
     * FileOutputStream, which goes to recordWriteError but is not counted as a denied write.
     */
    public final void flushBuffer() {
        OutputStreamWriter out = null;
        try {
            File file = getLogFile();
            OutputStream os = new FileOutputStream(file, true);
            out = new OutputStreamWriter(os);
            out.write(this.buffer.toString(), 0, this.buffer.length());
            permissionDeniedCount.set(0);
        } catch (Throwable t) {
            recordWriteError(t);
            Log.d("LOGSDK_FileLogHandler", t.toString());
        } finally {
            FileUtils.closeQuietly(out);
        }

        buffer.setLength(0);
    }
}
