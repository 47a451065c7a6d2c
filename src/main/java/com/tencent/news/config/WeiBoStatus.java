package com.tencent.news.config;

/**
 * Status of a weibo post. The server sends audited (1), auditing, audit failed and deleted; the
 * negative values are states of a post this client is still sending, kept only on the device.
 * 0 means no status.
 */
public enum WeiBoStatus {
    AUDITED(1),
    AUDITING(2),
    AUDIT_FAIL(3),
    DELETED(4),
    NOT_AUDITED_SENDING(-1),
    NOT_AUDITED_SEND_FAIL(-2),
    NOT_AUDITED_SEND_SUCCESS(-3);

    private final int value;

    WeiBoStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isWeiBoAudited(int status) {
        return status == AUDITED.value;
    }

    public static boolean isWeiBoAuditing(int status) {
        return status == AUDITING.value;
    }

    public static boolean isWeiBoAuditFailed(int status) {
        return status == AUDIT_FAIL.value;
    }

    public static boolean isSendFailed(int status) {
        return status == NOT_AUDITED_SEND_FAIL.value;
    }
}
