package com.tencent.android.tpush;

/** Stands in for the TPNS push SDK's notification-shown result; callers only log it. */
public class XGPushShowedResult {
    private final long msgId;
    private final String title;

    public XGPushShowedResult(long msgId, String title) {
        this.msgId = msgId;
        this.title = title;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult[msgId=" + msgId + ", title=" + title + "]";
    }
}
