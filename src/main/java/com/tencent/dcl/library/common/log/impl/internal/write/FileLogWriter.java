/*
 * Writes log messages to a native Xlog sink. create returns a writer only when logging is switched
 * on and both a looper and a config are given, and it binds a WriteHandler on that looper back to
 * the writer. log splits each message into lines, cuts and trims each one, stamps it with a
 * running sequence number plus process, thread and main-thread ids, and passes it to the native
 * write call. Flushing happens only when the handler receives EVT_FLUSH. A throwable in either
 * path sets LogManager to mode 0.
 */
package com.tencent.dcl.library.common.log.impl.internal.write;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.dcl.library.common.log.impl.LogSwitch;
import com.tencent.dcl.library.common.log.impl.internal.storage.LogStorage;

import java.util.concurrent.atomic.AtomicInteger;

public class FileLogWriter implements LogWriter {

    /**
     * Static, so the sequence is shared by every writer in the process; the first stamped line
     * gets 1.
     */
    public static final AtomicInteger counter = new AtomicInteger(0);
    public final WriteHandler handler;
    public final LogSink logger;

    public static FileLogWriter create(Looper writerThreadLooper, LogConfig config) {
        if (writerThreadLooper == null || config == null ) return null;

        if (!LogSwitch.logEnabled) {
            return null;
        }

        return new FileLogWriter(config, new WriteHandler(writerThreadLooper));
    }

    public FileLogWriter(LogConfig config, WriteHandler handler) {
        // The sink is always built as an Xlog, which the casts in log and handleMessage depend on.
        logger = new Xlog(LogStorage.buildLogName(config.name, "1.4").toString());
        this.handler = handler;
        // The back-reference lets flush messages reach this writer's sink.
        this.handler.setOwner(this);
    }

    @Override
    public void log(final int level, final String tag, final String message) {

        if (!LogSwitch.logEnabled) {
            return;
        }
        
        try {
            Xlog writer = (Xlog) logger;
            if (!writer.ensureLoaded()) {
                return;
            }
            // With a limit of 1000, any newlines after the 999th stay inside the last piece.
            String[] items = message.split("\n", 1000);
            for (String raw : items) {
                if (TextUtils.isEmpty(raw)) continue;
                // Cut before trimming, so a 5000-char line keeps its first 2048 chars and may end
                // up shorter after trim.
                String substr = raw.length() > 2 * 1024 ? raw.substring(0, 2 * 1024) : raw;
                // Taken before the handle and content checks, so a whitespace-only line or a
                // missing handle still uses up a number.
                int idx = counter.incrementAndGet();
                LogSink target = logger;
                int pid = Process.myPid();
                long tid = Thread.currentThread().getId();
                long mainTid = Looper.getMainLooper().getThread().getId();
                String content = substr.trim();
                Xlog logWriter = (Xlog) target;
                if (logWriter.handle > 0 && !TextUtils.isEmpty(content)) {
                    try {
                        Xlog.logWrite2(logWriter.handle, Xlog.toXlogLevel(level), tag, idx, pid, tid, mainTid, content);
                    } catch (UnsatisfiedLinkError ignored) {
                        // 本地库链接失败时重试一次
                        Xlog.logWrite2(logWriter.handle, Xlog.toXlogLevel(level), tag, idx, pid, tid, mainTid, content);
                    }
                }
            }
        } catch (Throwable tr) {
            // A second UnsatisfiedLinkError from the retry above also ends here.
            LogManager.setMode(0);

        }
    }

    /**
     * Does nothing; flushing is driven only by EVT_FLUSH messages to WriteHandler.
     */
    @Override
    public void flush() {
    }

    public static class WriteHandler extends Handler {

        public static final int EVT_FLUSH = 2001;

        public WriteHandler(Looper looper) {
            super(looper);
        }

        public FileLogWriter owner;

        public void setOwner(FileLogWriter owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored, and so are flush messages that arrive before
            // setOwner.
            if (msg.what == EVT_FLUSH && owner != null && LogSwitch.logEnabled) {
                try {
                    Xlog writer = (Xlog) owner.logger;
                    if (!writer.ensureLoaded()) {
                        return;
                    }

                    Xlog tmp = (Xlog) owner.logger;
                    if (tmp.handle <= 0) return;
                    try {
                        // Retried once on a link error; a second failure is dropped without
                        // changing the mode.
                        tmp.appenderFlush(tmp.handle, true);
                    } catch (UnsatisfiedLinkError ignored) {
                        try {
                            tmp.appenderFlush(tmp.handle, true);
                        } catch (UnsatisfiedLinkError ignoredAgain) {
                        }
                    }
                } catch (Throwable tr) {
                    LogManager.setMode(0);

                }
            }
        }
    }

    public interface LogSink {

    }

}
