package com.tencent.news.live.datasource.repo

import com.tencent.news.model.pojo.AutoPlayRoseLiveInfo

/**
 * The repository's callbacks under the names the auto-playing list containers give them: the
 * info to write back to the list, and the live, ended and coming (replay/preview) states.
 */
interface LiveAutoPlayCallback : BuilderAccessTag {
    fun onWriteBack(autoPlayLiveInfo: AutoPlayRoseLiveInfo)

    fun onLiving(autoPlayLiveInfo: AutoPlayRoseLiveInfo)

    fun onLiveOver(autoPlayLiveInfo: AutoPlayRoseLiveInfo)

    fun onLiveComing(autoPlayLiveInfo: AutoPlayRoseLiveInfo)

    override fun onInfo(info: AutoPlayRoseLiveInfo) = onWriteBack(info)

    override fun onLive(info: AutoPlayRoseLiveInfo) = onLiving(info)

    override fun onEnd(info: AutoPlayRoseLiveInfo) = onLiveOver(info)

    override fun onReplay(info: AutoPlayRoseLiveInfo) = onLiveComing(info)
}
