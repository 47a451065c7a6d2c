/*
 * Publishes one layout resource id from the generated R class as a constant.
 */
package com.tencent.news.qnnet;

public final class QnNetLayoutId {
    public static final int layoutId = R.layout.layout_net_error;
}
