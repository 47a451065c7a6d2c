package com.tencent.news.news.list;

/** A single resource id used by the news list module. */
public final class NewsListSingleResourceId {
    /**
     * This is a compile-time constant that callers inline. It must match its resource table entry
     * exactly, and callers need recompiling after any change.
     */
    public static final int singleResId = 2131821191;
}
