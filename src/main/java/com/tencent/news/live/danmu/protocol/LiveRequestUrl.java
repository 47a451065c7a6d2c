/*
 * Annotation type serving only as a holder for live request path constants.
 */
package com.tencent.news.live.danmu.protocol;

public @interface LiveRequestUrl {
    String GET_DANMU_LIST = "gw/comment/liveBroadcast";//直播间获取弹幕数据
}
