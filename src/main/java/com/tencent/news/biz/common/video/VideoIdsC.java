/*
 * Two consecutive int literals; resId02 equals coCreatorDialogLayout plus one.
 */
package com.tencent.news.biz.common.video;

public final class VideoIdsC {
    public static final int coCreatorDialogLayout = 2131495623;
    public static final int resId02 = 2131495624;
}
