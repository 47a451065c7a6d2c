package com.tencent.rmonitor.fd.dump;

/**
 * The outcome of one fd dump: on success the file written and the data read, on failure the error code and
 * reason; the time the dump took is set afterwards.
 */
public class FdLeakDumpResult {

    private final int type;
    private final boolean success;
    private final int errorCode;
    private final String reason;
    private final String filePath;
    private final Object data;
    private long dumpDurationMillis;

    public FdLeakDumpResult(int type, String filePath, Object data) {
        this(type, true, 0, null, filePath, data);
    }

    private FdLeakDumpResult(int type, boolean success, int errorCode, String reason, String filePath, Object data) {
        this.type = type;
        this.success = success;
        this.errorCode = errorCode;
        this.reason = reason;
        this.filePath = filePath;
        this.data = data;
    }

    public static FdLeakDumpResult failure(int type, int errorCode) {
        return failure(type, errorCode, null);
    }

    public static FdLeakDumpResult failure(int type, int errorCode, String reason) {
        return new FdLeakDumpResult(type, false, errorCode, reason, null, null);
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getReason() {
        return reason;
    }

    public String getFilePath() {
        return filePath;
    }

    public Object getData() {
        return data;
    }

    public long getDumpDurationMillis() {
        return dumpDurationMillis;
    }

    public void setDumpDurationMillis(long dumpDurationMillis) {
        this.dumpDurationMillis = dumpDurationMillis;
    }
}
