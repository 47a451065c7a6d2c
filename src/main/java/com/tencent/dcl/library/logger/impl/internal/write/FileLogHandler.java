/*
 * Writes buffered log lines to per-module files on a Looper thread. A bound JavaWriter posts flush
 * messages (what 1000), which drain its current L1 queue, and batch messages whose obj array
 * carries a queue it has already handed off. Lines gather in logDataBuffer and are appended to the
 * file from createLogFile once the buffer passes 512 characters, or on flush. Batches hit by
 * permission-denied failures are held in mBufferForNoPermission and retried with the next batch,
 * and repeated overflow of that list stops logging.
 */
package com.tencent.dcl.library.logger.impl.internal.write;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.dcl.library.logger.impl.internal.debug.L;
import com.tencent.dcl.library.logger.impl.internal.storage.LogFileManager;
import com.tencent.dcl.library.logger.impl.utils.FileUtil;
import com.tencent.dcl.library.logger.impl.utils.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

class FileLogHandler extends Handler {
    private static final String TAG = "LOGSDK_FileLogHandler";
    private static final int BUFFERED_WRITE_STR_LENGTH = 512;
    private static final int NO_PERMISSION_BUFFER_SIZE_THRESHOLD = 50;

    /**
     * Shared by all handlers: handleNoPermissionException raises it and a successful write resets
     * it, so a nonzero value means the latest write was refused.
     */
    private static final AtomicInteger NO_PERMISSION_EXCEPTION_HIT_COUNT = new AtomicInteger(0);
    /**
     * Counts how often the held-back list reached its threshold.
     */
    private static int mNoPermissionBufferThresholdHitCount = 0;

    private final StringBuffer logDataBuffer = new StringBuffer();
    private final List<LogData> mBufferForNoPermission = new LinkedList<>();
    private JavaWriter mJavaWriter = null;

    /**
     * Cached after the first check and shared by all handlers; while false, handleMessage drops
     * every message.
     */
    private static volatile Boolean hasSDCard = null;

    private final WriterLabel mWriterLabel;

    public FileLogHandler(Looper looper, WriterLabel writerLabel) {
        super(looper);
        mWriterLabel = writerLabel;
    }

    /**
     * Uses cusKey directly as the file path and writes the compressed content. Returns null for
     * empty arguments or on any exception, and an empty file if compression yields null.
     */
    public static File createCustomLogFile(String cusKey, String logContent) {
        if (TextUtils.isEmpty(cusKey) || TextUtils.isEmpty(logContent)) {
            return null;
        }
        File file = null;
        FileOutputStream fos = null;
        OutputStreamWriter writer = null;
        try {
            file = new File(cusKey);
            file.createNewFile();
            fos = new FileOutputStream(file);
            writer = new OutputStreamWriter(fos);
            String zipContent = ZipUtil.compressString(logContent);
            if (zipContent != null) {
                writer.write(zipContent);
            }
        } catch (Exception e) {
            L.e(TAG, "createCustomLogFile", e);
            file = null;
        } finally {
            FileUtil.closeQuietly(writer);
            FileUtil.closeQuietly(fos);
        }

        return file;
    }

    /**
     * Only IOExceptions whose message contains "Permission denied" are counted.
     */
    private static void handleNoPermissionException(Throwable e) {
        if (e instanceof IOException) {
            if (e.getMessage() != null && e.getMessage().contains("Permission denied")) {
                NO_PERMISSION_EXCEPTION_HIT_COUNT.incrementAndGet();
            }
        }
    }

    private boolean hasSDcard() {
        if (hasSDCard == null) {
            //has数据可以从缓存读
            hasSDCard = FileUtil.hasSDcard();
        }
        return hasSDCard;
    }

    /**
     * Moves entries into logDataBuffer, writing the buffer out first whenever it already exceeds
     * 512 characters. An entry is removed only after it is appended, so after a refused write the
     * collection holds exactly the unwritten entries, which are then held back. Text below the
     * limit stays buffered until a later batch or flush.
     */
    private void writeToL2Cache(Collection<LogData> bufferQueue) {
        NO_PERMISSION_EXCEPTION_HIT_COUNT.set(0);
        try {
            Iterator<LogData> iter = bufferQueue.iterator();
            while (iter.hasNext()) {
                if (NO_PERMISSION_EXCEPTION_HIT_COUNT.get() > 0) {
                    mBufferForNoPermission.addAll(bufferQueue);
                    return;
                }
                LogData logData = iter.next();
                if (logDataBuffer.length() > BUFFERED_WRITE_STR_LENGTH) {
                    zipAndDesLog();
                }
                if (NO_PERMISSION_EXCEPTION_HIT_COUNT.get() == 0) {
                    logDataBuffer.append(logData.getPrintableText());
                    iter.remove();
                } else {
                    mBufferForNoPermission.addAll(bufferQueue);
                    return;
                }
            }
        } catch (Throwable e) {
            L.e(TAG, "writeToL2Cache\tseq=7986;exception=", e);
        }

    }

    /**
     * Appends the buffer to the log file and then empties it whether or not the write worked. A
     * null file from createLogFile makes the stream constructor throw, which is logged but not
     * counted as a permission failure.
     */
    private void zipAndDesLog() {
        OutputStreamWriter out = null;
        try {
            out = new OutputStreamWriter(new FileOutputStream(createLogFile(), true));
            out.write(logDataBuffer.toString(), 0, logDataBuffer.length());
            NO_PERMISSION_EXCEPTION_HIT_COUNT.set(0);
        } catch (Throwable e) {
            handleNoPermissionException(e);
            Log.d(TAG, e.toString());
        } finally {
            FileUtil.closeQuietly(out);
        }
        logDataBuffer.setLength(0);
    }

    public void bindWriter(JavaWriter javaWriter) {
        mJavaWriter = javaWriter;
    }

    /**
     * Returns null when the module directory is missing; an existing file is reused because the
     * caller opens it in append mode.
     */
    public File createLogFile() {
        // 所在的文件夹不存在时返回null
        File file = null;
        File logDir = LogFileManager.getLogDirWithModuleId(mWriterLabel.moduleId);
        if (logDir != null && logDir.exists()) {
            String logFileName = LogFileManager.getLogFileName(mWriterLabel.label, "1.3");
            file = new File(logDir, logFileName);
            try {
                boolean succeed = file.createNewFile();
                if (!succeed) {
                    L.w(TAG, "createLogFile, create failed, maybe file already exist: " + logFileName);
                }
            } catch (Exception e) {
                handleNoPermissionException(e);
                Log.e(TAG, e.toString());
            }
        }
        return file;
    }

    public void handleMessage(final Message msg) {
        L.d(TAG, "handleMessage" + "\t" + "msg=" + msg.what);
        if (!hasSDcard()) {
            L.i(TAG, "handleMessage" + "\t"
                    + "seq=0999;"
                    + "end=1;"
                    + "handleMsg=" + msg.what);
            return;
        }

        if (mJavaWriter == null) {
            return;
        }

        // Flush: drains the writer's live L1 queue, calling reduce per removed entry, then writes
        // out whatever is buffered, even below 512 characters.
        if (msg.what == 1000) {
            try {
                final BufferQueue<LogData> bufferQueue = mJavaWriter.getL1LogBuffer();
                if (bufferQueue != null && bufferQueue.size() > 0) {
                    Iterator<LogData> iter = bufferQueue.getBufferQueue().iterator();
                    while (iter.hasNext()) {
                        LogData logData = iter.next();
                        logDataBuffer.append(logData.getPrintableText());
                        iter.remove();
                        bufferQueue.reduce();
                    }
                }
                if (logDataBuffer.length() > 0) {
                    zipAndDesLog();
                }
            } catch (Throwable e) {
                L.e(TAG, "handleMessage\tseq=3032;exception=", e);
            }
        } else {
            // Element 0 is the queue handed off by JavaWriter.writeLog.
            Object[] objs = (Object[]) msg.obj;
            Queue<LogData> dataList = (Queue<LogData>) objs[0];
            List<LogData> allDataList = new LinkedList<>();

            // Once 50 or more entries are held back, only the slice from min(batch size, 50) up to
            // 50 is retried; e.g. a batch of 20 keeps held entries 20 to 49.
            if (mBufferForNoPermission.size() >= NO_PERMISSION_BUFFER_SIZE_THRESHOLD) {
                int toAddIndex = Math.min(dataList.size(), NO_PERMISSION_BUFFER_SIZE_THRESHOLD);
                allDataList.addAll(mBufferForNoPermission.subList(toAddIndex, NO_PERMISSION_BUFFER_SIZE_THRESHOLD));
                mBufferForNoPermission.clear();

                mNoPermissionBufferThresholdHitCount++;
                // On the eleventh hit the count resets, logging stops and the current batch is not
                // written.
                if (mNoPermissionBufferThresholdHitCount > 10) {
                    mNoPermissionBufferThresholdHitCount = 0;

                    LogWriterManager.stopLog();

                    return;
                }
            } else if (mBufferForNoPermission.size() > 0) {
                allDataList.addAll(mBufferForNoPermission);
                mBufferForNoPermission.clear();
            }

            // Held-back entries go first so older lines stay ahead of the new batch.
            allDataList.addAll(dataList);
            writeToL2Cache(allDataList);
        }
    }
}
