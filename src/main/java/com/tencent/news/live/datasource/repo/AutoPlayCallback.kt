package com.tencent.news.live.datasource.repo

import com.tencent.news.model.pojo.AutoPlayRoseLiveInfo

/**
 * The repository's callbacks under the rose-live names the live list item gives them: idle (every
 * result, before its state), booked (replay/preview), ready (live) and ended.
 */
interface AutoPlayCallback : BuilderAccessTag {
    fun onRoseLiveIdle(info: AutoPlayRoseLiveInfo)

    fun onRoseLiveBooked(info: AutoPlayRoseLiveInfo)

    fun onRoseLiveReady(info: AutoPlayRoseLiveInfo)

    fun onRoseLiveEnded(info: AutoPlayRoseLiveInfo)

    override fun onInfo(info: AutoPlayRoseLiveInfo) = onRoseLiveIdle(info)

    override fun onReplay(info: AutoPlayRoseLiveInfo) = onRoseLiveBooked(info)

    override fun onLive(info: AutoPlayRoseLiveInfo) = onRoseLiveReady(info)

    override fun onEnd(info: AutoPlayRoseLiveInfo) = onRoseLiveEnded(info)
}
