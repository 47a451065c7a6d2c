package com.tencent.news.biz.common.video;

/**
 * Inlined constants. Callers must be recompiled after any value change.
 */
public final class VideoIdsB {
    public static final int resId01 = 2131304318;
    public static final int resId02 = 2131305726;
}
