/*
 * Two named int constants held as fixed literals, so javac inlines them.
 */
package com.tencent.news.biz.common.video;

public final class VideoIdsB {
    public static final int focusAll = 2131304318;
    public static final int recyclerFrameLayout = 2131305726;
}
