/*
 * Publishes one view id from the generated R class as a constant.
 */
package com.tencent.news.qnplayer;

public final class QnPlayerViewId {
    public static final int viewId = R.id.general_layout;
}
