/*
 * Holds string resource ids for the error, retry, loading and empty texts.
 */
package com.tencent.news.video.api;

public final class VideoStringResIds {
    public static final int errorTextId = 2131756601;
    public static final int retryTextId = 2131756606;
    public static final int loadingTextId = 2131756607;
    public static final int emptyTextId = 2131756610;
}
