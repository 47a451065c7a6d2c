/*
 * Callback contract for live-info results; every hook except onLive defaults to doing nothing.
 */
package com.tencent.news.live.datasource.repo

import com.tencent.news.model.pojo.AutoPlayRoseLiveInfo

interface BuilderAccessTag {
    fun onError(error: Throwable?) {}
    fun onInfo(info: AutoPlayRoseLiveInfo) {}
    fun onReplay(info: AutoPlayRoseLiveInfo) {}
    fun onEnd(info: AutoPlayRoseLiveInfo) {}
    fun onLive(info: AutoPlayRoseLiveInfo)
}
