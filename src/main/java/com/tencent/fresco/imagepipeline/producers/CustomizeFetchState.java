package com.tencent.fresco.imagepipeline.producers;

import android.net.Uri;

/**
 * One network fetch as the app's HTTP engine sees it: the uri, the byte offset to resume from,
 * and the request's flags.
 */
public class CustomizeFetchState {

    private final ProducerContext mContext;
    private final long mRange;
    private final boolean mCheckErrorHead;
    private final boolean mAllowLongBack;

    public CustomizeFetchState(ProducerContext context, long range, boolean checkErrorHead, boolean allowLongBack) {
        mContext = context;
        mRange = range;
        mCheckErrorHead = checkErrorHead;
        mAllowLongBack = allowLongBack;
    }

    public ProducerContext getContext() {
        return mContext;
    }

    public Uri getUri() {
        return mContext.getImageRequest().getSourceUri();
    }

    /** Bytes already on disk; the download resumes after them. */
    public long getRange() {
        return mRange;
    }

    /** Whether a negative error number in the response header marks the image as not found. */
    public boolean isCheckErrorHead() {
        return mCheckErrorHead;
    }

    /** Whether the request may wait long for the server. */
    public boolean isAllowLongBack() {
        return mAllowLongBack;
    }

    public boolean isEnableSharpP() {
        return mContext.getImageRequest().isEnableSharpP();
    }

    public boolean isContinueLastEnable() {
        return mContext.getImageRequest().isContinueLastEnabled();
    }
}
