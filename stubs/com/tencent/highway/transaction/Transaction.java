package com.tencent.highway.transaction;

import android.os.SystemClock;
import android.util.SparseArray;

import com.tencent.highway.config.HwNetSegConf;
import com.tencent.highway.segment.Segment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the highway upload engine's transaction (one file being sent in segments). The
 * engine is not part of this build: a transaction keeps its task, ids and report info, but cannot
 * be prepared (prepare answers {@link #ERROR_UNAVAILABLE}), has no segment to send, and a failure
 * or stop only marks it finished.
 */
public class Transaction {

    public static final int ERROR_UNAVAILABLE = -1;

    public int id = -1;
    public UploadFile source;
    public UploadFile file;
    public byte[] fileKey;
    public String md5;
    public byte[] extraData;
    public long fileSize;
    public long sentSize;
    public int priorityIndex;
    public int netType;
    public long createTime = SystemClock.uptimeMillis();
    public long submitTime;
    public final TransReportInfo reportInfo = new TransReportInfo();
    public ProgressTimer progressTimer;
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final SparseArray<Segment> segments = new SparseArray<>();
    public TransactionInitializer initializer;
    public int errorCode;
    public String errorMsg;

    public Transaction(UploadFile task) {
        this.source = task;
        if (task != null) {
            this.extraData = task.extraData;
        }
    }

    public int getId() {
        return id;
    }

    public int getNetType() {
        return netType;
    }

    public byte[] getUploadKey() {
        return source != null ? source.uploadKey : null;
    }

    public SparseArray<Segment> getSegments() {
        return segments;
    }

    public TransactionInitializer getInitializer() {
        if (initializer == null) {
            initializer = new TransactionInitializer(this);
        }
        return initializer;
    }

    public void onNetworkChanged(int networkType) {
        this.netType = networkType;
    }

    /** Not ready: the engine has no connection to send on. */
    public boolean isReady() {
        return false;
    }

    public SegmentRequest nextSegmentRequest(HwNetSegConf conf) {
        return null;
    }

    public int prepare(TransactionManager manager, boolean hasConnection) {
        return ERROR_UNAVAILABLE;
    }

    public void attachFile(UploadFile task) {
        this.file = task;
    }

    public void stop() {
        finished.set(true);
    }

    public void fail(int errorCode, String errorMsg, String detail, int flag) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        reportInfo.setError(errorCode, errorMsg);
        finished.set(true);
    }
}
