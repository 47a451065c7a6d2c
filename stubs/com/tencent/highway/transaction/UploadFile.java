package com.tencent.highway.transaction;

/**
 * Stand-in for the highway upload engine's upload task: the file to send and its settings, and the
 * ids the engine gives it back; keeps what it is given.
 */
public class UploadFile {

    public enum UploadPriority {
        PRIORITY_HIGH, PRIORITY_MEDIUM, PRIORITY_LOW
    }

    public String filePath;
    public UploadPriority priority = UploadPriority.PRIORITY_MEDIUM;
    public byte[] resumeId;
    public long timeout;
    public byte[] extraData;
    public int transactionId = -1;
    public byte[] fileKey;
    public long fileSize;
    public byte[] uploadKey;

    public UploadFile(String filePath) {
        this.filePath = filePath;
    }

    public UploadPriority getPriority() {
        return priority;
    }

    public byte[] getResumeId() {
        return resumeId;
    }

    public long getTimeout() {
        return timeout;
    }

    /** Whether the server needs extra data along with the file. */
    public boolean needsExtraData() {
        return extraData != null;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setFileKey(byte[] fileKey) {
        this.fileKey = fileKey;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setUploadKey(byte[] uploadKey) {
        this.uploadKey = uploadKey;
    }

    @Override
    public String toString() {
        return "UploadFile{path=" + filePath + ", priority=" + priority + ", timeout=" + timeout
                + ", transactionId=" + transactionId + ", fileSize=" + fileSize + "}";
    }
}
