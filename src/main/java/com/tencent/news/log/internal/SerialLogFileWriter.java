/*
 * Buffers log entries of type T and appends them as text to one file per process and per day under
 * logDir. Entries arrive through addLog. They are either written at once on the caller's thread,
 * or handed to a task that calls addAndSchedule, which flushes when the buffer grows past
 * maxBufferSize and otherwise re-arms a ten-second timer whose task flushes later. Every write
 * goes through flushBuffer while the buffer lock is held, and subclasses choose the text of each
 * entry in appendEntry. Each method first asks PatchRedirectCenter for a redirector; when one is
 * returned, the call goes to it and the method's own body is skipped.
 */
package com.tencent.news.log.internal;

import androidx.annotation.WorkerThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.status.ProcessStatus;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public abstract class SerialLogFileWriter<T> {
    public static final boolean DEBUG;
    /**
     * Pending entries in arrival order. The list is also the lock object for every read or change
     * of the buffer, so flushBuffer and the add paths never interleave.
     */
    public List<T> buffer;
    public Runnable delayedWriter;
    /**
     * Id returned by TimerTaskManager.postDelayed for the pending delayed flush, kept so the next
     * addAndSchedule can cancel it; null until the first timer is posted.
     */
    public String flushTask;
    public volatile int logLevel;
    public String logDir;
    /**
     * Flush threshold: a flush happens once the count passes it, so with the default of 10 the
     * eleventh buffered entry triggers the write.
     */
    public volatile int maxBufferSize;
    public volatile boolean reportEnabled;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
            DEBUG = false;
        } else {
            DEBUG = AppUtil.isDebugMode();
        }
    }

    public SerialLogFileWriter(String dir) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, dir);
            return;
        }
        this.buffer = new LinkedList<>();
        this.delayedWriter = () -> scheduleDelayedWrite();
        this.maxBufferSize = 10;
        this.logLevel = 5;
        this.reportEnabled = false;
        this.logDir = dir;
    }

    /**
     * flushBuffer calls this for each non-null buffered entry, in buffer order, to append that
     * entry's text to one shared builder that is then written to the file as a single string.
     */
    public abstract void appendEntry(StringBuilder sb, T t);

    /**
     * Static bridge that the anonymous tasks use to reach the instance method, with its own
     * redirector check before the call.
     */
    public static void callAddAndSchedule(SerialLogFileWriter writer, Object data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, writer, data);
            return;
        }
        writer.addAndSchedule(data);
    }

    public static void callLogInternal(SerialLogFileWriter writer, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, writer, msg);
            return;
        }
        writer.logInternal(msg);
    }

    public static void callFlushIfNotEmpty(SerialLogFileWriter writer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, writer);
            return;
        }
        writer.flushIfNotEmpty();
    }

    private void scheduleDelayedWrite() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Hands the flush to the same postToSerialPool path that deferred additions take, so the
        // timer callback itself only posts a task and never touches the file.
        TaskDispatcher.postToSerialPool(new NamedPriorityTask("SerialLogFileWriter_DelayWrite") {
            {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(36807, (short) 1);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 1, this, SerialLogFileWriter.this, "SerialLogFileWriter_DelayWrite");
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36807, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                SerialLogFileWriter.callLogInternal(SerialLogFileWriter.this, "timer task start run");
                SerialLogFileWriter.callFlushIfNotEmpty(SerialLogFileWriter.this);
            }
        });
    }

    public void addLog(final T log, boolean immedia) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, log, Boolean.valueOf(immedia)});
            return;
        }
        // With immedia true, the entry is added and written synchronously on the calling thread
        // under the buffer lock, together with anything still buffered. Any pending timer stays
        // armed; when it fires it finds an empty buffer and writes nothing.
        if (immedia) {
            synchronized (this.buffer) {
                this.buffer.add(log);
                flushBuffer();
            }
        } else {
            // Otherwise the entry is only queued as a task and reaches the buffer when that task
            // runs addAndSchedule, so it can land after entries added immediately in the meantime.
            TaskDispatcher.postToSerialPool(new NamedPriorityTask("SerialLogFileWriter_addLog") {
                {
                    IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(36808, (short) 1);
                    if (taskRedirector != null) {
                        taskRedirector.redirect((short) 1, this, SerialLogFileWriter.this, "SerialLogFileWriter_addLog", log);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(36808, (short) 2);
                    if (taskRedirector != null) {
                        taskRedirector.redirect((short) 2, this);
                        return;
                    }
                    SerialLogFileWriter.callAddAndSchedule(SerialLogFileWriter.this, log);
                }
            });
        }
    }

    public final String getFilePath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // The day is formatted into the name, so a new file starts each day: logDir "/logs" and
        // process "main" give "/logs" + separator + "main_" + formatted day + ".txt".
        Date date = new Date(System.currentTimeMillis());
        String time = DateFormats.getThreadDayFormat().format(date);
        return this.logDir + File.separator + ProcessStatus.getProcessName() + "_" + time + ".txt";
    }

    public final FileWriter openWriter(String filePath) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 8);
        if (redirector != null) {
            return (FileWriter) redirector.redirect((short) 8, this, filePath);
        }
        FileWriter fileWriter;
        File file = new File(filePath);
        // An existing day file is opened in append mode so earlier flushes are kept. A missing one
        // is created together with its parent directories and opened fresh; its creation is logged
        // and reportIfEnabled is called.
        if (file.exists()) {
            fileWriter = new FileWriter(file, true);
        } else {
            File toCreate = FileUtil2.createFileWithParents(filePath);
            LogWriter.writeLog("create:" + filePath);
            fileWriter = new FileWriter(toCreate);
            reportIfEnabled();
        }
        return fileWriter;
    }

    public final void reportIfEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Log cleanup is scheduled only for a logLevel of 1 or above. The default of 5 qualifies,
        // so each new day file triggers it unless setLogLevel lowered the level.
        if (this.logLevel >= 1) {
            LogFileManager2.scheduleCleanLogs(this.logLevel, this.logDir, this.reportEnabled);
        }
    }

    @WorkerThread
    public final void addAndSchedule(T log) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, log);
            return;
        }
        synchronized (this.buffer) {
            this.buffer.add(log);
            // Cancelling the previous timer before re-arming restarts the delay on every addition,
            // so a steady stream below the threshold is written ten seconds after its last entry.
            if (this.flushTask != null) {
                TimerTaskManager.getInstance().cancel(this.flushTask);
            }
            // Example with maxBufferSize 10: additions one to ten each re-arm the timer, and the
            // eleventh brings the size to 11 and flushes at once.
            if (this.buffer.size() > this.maxBufferSize) {
                flushIfNotEmpty();
            } else {
                // Write the buffered entries later unless more logs arrive first
                this.flushTask = TimerTaskManager.getInstance().postDelayed(this.delayedWriter, 10000L);
            }
        }
    }

    public final void flushIfNotEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        try {
            synchronized (this.buffer) {
                if (this.buffer.size() > 0) {
                    flushBuffer();
                }
            }
        } catch (Throwable t) {
            // A throwable that reaches this point is rethrown as a RuntimeException only in debug
            // mode and is dropped otherwise.
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException("log to file error");
            }
        }
    }

    public void setMaxBufferSize(int maxSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, maxSize);
            return;
        }
        // Negative sizes are ignored and keep the previous value. 0 is accepted and makes every
        // queued addition flush at once, since a single entry already exceeds it.
        if (maxSize >= 0) {
            this.maxBufferSize = maxSize;
        }
    }

    public void setLogLevel(int logLevel, boolean report) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(logLevel), Boolean.valueOf(report)});
            return;
        }
        // reportIfEnabled reads these the next time a day file is created; both fields are
        // volatile, so worker threads see the new values.
        this.logLevel = logLevel;
        this.reportEnabled = report;
    }

    /**
     * The caller must hold the buffer lock, as addLog and flushIfNotEmpty do, because this method
     * iterates over and clears the shared list.
     */
    public final void flushBuffer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        int count = this.buffer.size();
        if (count > 0) {
            StringBuilder line = new StringBuilder(4096);
            FileWriter fileWriter = null;
            try {
                fileWriter = openWriter(getFilePath());
                for (T log : this.buffer) {
                    if (log != null) {
                        appendEntry(line, log);
                    }
                }
                fileWriter.write(line.toString());
                fileWriter.flush();
                // The buffer is cleared only after the write and flush succeed. If opening,
                // formatting or writing throws, the entries stay buffered and the next flush
                // writes them again.
                this.buffer.clear();
            } catch (Throwable th) {
                SLog.logError("SerialLogFileWriter", th);
            } finally {
                // Errors from flush and close are ignored so they do not replace the logged write
                // result. The writer is reopened on every flush rather than kept open.
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                    } catch (Exception e) {
                    }
                }
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e2) {
                    }
                }
            }
        }
    }

    public final void logInternal(String line) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36809, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, line);
        }
    }
}
