/*
 * Collects log records in a batch queue on the calling thread and hands full batches to a
 * FileLogHandler, whose looper thread formats and writes them. The constructor registers itself
 * with the handler, which can also drain the current queue directly.
 */
package com.tencent.dcl.library.common.log.impl.internal.write;

import android.os.Message;

public class BufferedLogger implements LogWriter {

    public final FileLogHandler handler;
    public LogQueue<LogRecord> queue = new LogQueue<>();

    public BufferedLogger(FileLogHandler handler) {
        this.handler = handler;
        handler.setLogger(this);
    }

    @Override
    public synchronized void log(int level, String tag, String message) {
        // Before the new record is added, a queue already holding two or more records is posted to
        // the handler, unless LogManager reports a flush running or pending. The message keeps
        // what 0, so FileLogHandler takes its batch path. Swapping in a fresh queue sends this
        // record and later ones to a new batch.
        if (queue.pendingCount.get() > 1 && !(LogManager.flushing.get() || LogManager.flushPending.get())) {
            Message msg = handler.obtainMessage();
            msg.obj = new Object[]{queue.queue};
            handler.sendMessage(msg);
            queue = new LogQueue<>();
        }
        LogQueue<LogRecord> current = queue;
        LogRecord record = new LogRecord(message, System.currentTimeMillis(), level, tag, Thread.currentThread().getId());
        current.queue.add(record);
        current.pendingCount.incrementAndGet();
    }

    @Override
    public void flush() {
    }

}
