/*
 * Central registry that maps a composite tag string to one LogWriter and lazily starts a single
 * low-priority HandlerThread whose looper serves every handler. log checks the initialized and
 * enabled flags, then getLogger builds the tag from flag bits and creates either a BufferedLogger
 * over a FileLogHandler or, in bypass mode, a FileLogWriter, caching it in loggers. setMode prunes
 * cached writers of the other kind so the next lookup builds the new kind. BufferedLogger reads
 * the flushing and flushPending flags before posting batches.
 */
package com.tencent.dcl.library.common.log.impl.internal.write;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.dcl.library.common.log.impl.access.LogSettingsSnapshot;
import com.tencent.dcl.library.common.log.impl.internal.LogInitializer;
import com.tencent.dcl.library.common.log.impl.internal.setting.LogSettings;
import com.tencent.news.perf.hook.ThreadEx;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public enum LogManager implements Handler.Callback {
    INSTANCE;

    /**
     * Maps priorities 1 to 7 to level names used as the first part of a writer's tag; unknown
     * priorities fall back to verbose.
     */
    public static final ConcurrentHashMap<Integer, String> TAG_NAMES = new ConcurrentHashMap<>();
    /**
     * Cache keyed by composite tag, so records with the same tag share one writer and its queue.
     */
    public static final ConcurrentMap<String, LogWriter> loggers = new ConcurrentHashMap<>();
    /**
     * Mode 1 selects FileLogWriter; any other value selects BufferedLogger.
     */
    public static final AtomicInteger mode = new AtomicInteger(0);
    /**
     * Set true by LogInitializer.init and false by FileLogHandler after repeated backlogs.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Cleared after a what-1001 message runs; while set, BufferedLogger keeps growing its current
     * queue instead of posting batches.
     */
    public static final AtomicBoolean flushing = new AtomicBoolean(false);
    public static final AtomicBoolean flushPending = new AtomicBoolean(false);
    /**
     * Created once under the class lock and shared by all writers.
     */
    public static volatile HandlerThread thread = null;

    public static final int LOG_MODE_SYSTEM_BYPASS = 1;
    public volatile Map<String, String> tagFilters = new HashMap<>();


    public final Map<String, Set<String>> tagSets = new HashMap<>();

    /**
     * Serializes tag building and writer creation, so two callers with the same tag get one
     * writer.
     */
    public final Object lock = new Object();

    static {
        TAG_NAMES.put(1, "verbose");
        TAG_NAMES.put(2, "debug");
        TAG_NAMES.put(3, "info");
        TAG_NAMES.put(4, "warn");
        TAG_NAMES.put(5, "error");
        TAG_NAMES.put(6, "useraction");
        TAG_NAMES.put(7, "recorder");
    }

    /**
     * The mode is stored before pruning. Example: switching to 1 removes every BufferedLogger and
     * every null entry, leaving only FileLogWriters. Removing through the iterator is allowed on a
     * ConcurrentHashMap.
     */
    public static void setMode(int mode) {
        LogManager.mode.set(mode);

        Class<?> loggerType = mode == LOG_MODE_SYSTEM_BYPASS ? FileLogWriter.class : BufferedLogger.class;

        Iterator<Map.Entry<String, LogWriter>> it = loggers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, LogWriter> next = it.next();
            LogWriter w = next.getValue();
            if (w == null || !loggerType.isInstance(w)) {
                it.remove();
            }
        }
    }

    /**
     * Returns the cached writer for the tag built from flags, or creates one; in buffered mode it
     * returns null when no looper could be obtained.
     */
    public final LogWriter getLogger(int flags, String module, int priority, String tag, String logFileName) {
        //每个进程维护一个handler线程
        Looper lo = null;
        try {
            synchronized (LogManager.class) {
                if (thread == null) {
                    //启动handler线程，然后保存
                    thread = ThreadEx.newHandlerThreadWithPriority("LogWriter-Handler-Thread", Process.THREAD_PRIORITY_LOWEST);
                    thread.setPriority(Thread.MIN_PRIORITY);
                    thread.start();
                }
            }

            if (thread != null) {
                // HandlerThread.getLooper blocks until the started thread has prepared its looper.
                lo = thread.getLooper();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        synchronized (lock) {
            final String levelTag = TAG_NAMES.get(priority);
            final String tg = levelTag == null ? "verbose" : levelTag;
            final String tgstr;
            // Bit 1 adds the level name, bit 2 the tag and bit 4 the module, joined by '_'.
            // Example: flags 7, priority 5, tag Net and module Http give error_Net_Http. Flags 2
            // with tag Net give _Net, with a leading underscore. Flags 0, or bits that add
            // nothing, give verbose_#ALLTOGETHER.
            if (flags != 0) {
                StringBuilder sb = new StringBuilder(48);
                if ((flags & 1) > 0) {
                    sb.append(tg);
                }
                if ((flags & 2) > 0 && !TextUtils.isEmpty(tag)) {
                    sb.append("_").append(tag);
                }
                if ((flags & 4) > 0 && !TextUtils.isEmpty(module)) {
                    sb.append("_").append(module);
                }

                String ret = sb.toString();
                tgstr = ret.isEmpty() ? "verbose_#ALLTOGETHER" : ret;
            } else {
                tgstr = "verbose_#ALLTOGETHER";
            }

            // The first caller for a tag fixes the flags, priority and file name stored in its
            // LogConfig; later calls with the same tag reuse that writer even with a different
            // logFileName.
            LogWriter writer = loggers.get(tgstr);
            if (writer == null) {
                LogConfig logTarget = new LogConfig(tgstr, flags, priority, tag, logFileName);

                // In buffered mode a writer is created only when a looper exists; otherwise null
                // is returned and log drops the record.
                if (mode.get() != LOG_MODE_SYSTEM_BYPASS) {
                    if (lo != null) {
                        FileLogHandler handler = new FileLogHandler(lo, logTarget);
                        writer = new BufferedLogger(handler);
                    }
                } else {
                    writer = FileLogWriter.create(lo, logTarget);
                }
                if (writer != null) {
                    loggers.put(tgstr, writer);
                }

            }
            return writer;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Message 1001 runs the Runnable in obj, ignoring its failures, then clears flushing so
        // BufferedLogger resumes posting batches; returning false lets the target Handler also
        // handle the message.
        if (message.what == 1001) {
            try {
                Object obj = message.obj;
                if (obj instanceof Runnable) {
                    ((Runnable) obj).run();
                }
            } catch (Throwable ignore) {
            }

            flushing.set(false);
        }

        return false;
    }

    /**
     * Simple writing interface for java.
     */
    public void log(int flags, String module, int priority, String tag, String format, String logFileName) {
        // Records logged before init completes, or after the backlog shutdown, are dropped without
        // being queued.
        if (!LogInitializer.initialized.get()) {
            return;
        }

        if (!enabled.get()) {
            return;
        }

        // An empty module becomes #ALLTOGETHER, so module bit 4 then adds _#ALLTOGETHER to the
        // tag.
        if (TextUtils.isEmpty(module)) {
            module = "#ALLTOGETHER";
        }

        LogSettingsSnapshot access = LogSettings.access;

        final LogWriter logger = getLogger(flags, module, priority, tag, logFileName);
        if (logger != null) {
            logger.log(priority, tag, format);
        }
    }



}
