/*
 * Builds VideoInfo objects for the two playback kinds by setting playerType to VOD or LIVE and
 * copying the arguments onto the matching fields; fields of the other kind keep their defaults of
 * empty strings, zero and autoPlay true.
 */
package com.tencent.paysdk.data

object VideoInfoFactory {
    @JvmStatic
    fun createVodInfo(
        vid: String,
        cid: String,
        lid: String,
        title: String,
        startPosition: Long,
        vodDuration: Long
    ): VideoInfo {
        val vodInfo = VideoInfo().apply {
            this.playerType = VideoInfo.PlayerType.VOD
            this.vid = vid
            this.cid = cid
            this.lid = lid
            this.startPosition = startPosition
            this.title = title
            this.vodDuration = vodDuration
        }
        return vodInfo
    }

    @JvmStatic
    fun createLiveInfo(
        pid: String,
        chid: String,
        startPosition: Long,
        liveStartTime: Long,
        liveEndTime: Long,
        autoPlay: Boolean
    ): VideoInfo {
        val liveInfo = VideoInfo().apply {
            this.playerType = VideoInfo.PlayerType.LIVE
            this.pid = pid
            this.chid = chid
            this.startPosition = startPosition
            this.liveStartTime = liveStartTime
            this.liveEndTime = liveEndTime
            this.autoPlay = autoPlay
        }
        return liveInfo
    }
}
