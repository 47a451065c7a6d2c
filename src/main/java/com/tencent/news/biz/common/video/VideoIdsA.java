/*
 * Two adjacent int constants; resId02 equals resId01 plus one.
 */
package com.tencent.news.biz.common.video;

public final class VideoIdsA {
    public static final int resId01 = 2130905634;
    public static final int resId02 = 2130905635;
}
