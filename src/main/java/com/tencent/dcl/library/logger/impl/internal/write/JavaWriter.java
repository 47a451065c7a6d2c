/*
 * Collects log entries in an in-memory L1 queue on the caller's thread and hands them to a
 * FileLogHandler, which writes them on its Looper thread. The handler is bound back to this writer
 * so flush messages can read the live queue.
 */
package com.tencent.dcl.library.logger.impl.internal.write;

import android.os.Looper;
import android.os.Message;

import com.tencent.dcl.library.logger.impl.utils.PropsUtil;

class JavaWriter implements Writer {
    public static final int L1_BUFFER_THRESHOLD = 1;

    private BufferQueue<LogData> mLogBufferQueue = new BufferQueue<>();
    private final FileLogHandler mFileLogHandler;

    private JavaWriter(WriterLabel writerLabel, FileLogHandler fileLogHandler) {
        mFileLogHandler = fileLogHandler;
        mFileLogHandler.bindWriter(this);
    }

    /**
     * Returns null when either argument is missing.
     */
    public static JavaWriter build(Looper looper, WriterLabel writerLabel) {
        if (looper == null || writerLabel == null) {
            return null;
        }
        FileLogHandler fileLogHandler = new FileLogHandler(looper, writerLabel);
        return new JavaWriter(writerLabel, fileLogHandler);
    }

    @Override
    public void stopLog() {
    }

    @Override
    public void flush() {
        Message flushMsg = mFileLogHandler.obtainMessage();
        flushMsg.what = 1000;

        mFileLogHandler.sendMessage(flushMsg);
    }

    public BufferQueue<LogData> getL1LogBuffer() {
        return mLogBufferQueue;
    }

    /**
     * When the queue already holds more than one entry and logging is neither paused nor frozen,
     * the whole queue is posted and replaced by a fresh one before the new entry is added; e.g.
     * the third call ships two entries and starts a new queue with the third. While paused or
     * frozen the queue keeps growing.
     */
    @Override
    public void writeLog(int level, String tag, String messageStr) {
        if (mLogBufferQueue.size() > L1_BUFFER_THRESHOLD
                && !LogWriterManager.isPaused() && !LogWriterManager.isFrozen()) {
            Message msg = mFileLogHandler.obtainMessage();
            msg.obj = new Object[]{mLogBufferQueue.getBufferQueue()};
            mFileLogHandler.sendMessage(msg);
            mLogBufferQueue = new BufferQueue<>();
        }

        // 使用校正后的北京时间作为写入时间
        mLogBufferQueue.add(
                new LogData(
                        messageStr,
                        PropsUtil.getAjustedBJTime(),
                        level,
                        tag,
                        Thread.currentThread().getId()
                )
        );
    }
}
