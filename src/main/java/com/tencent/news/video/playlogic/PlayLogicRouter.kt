/*
 * Passes the play logic, or null, to the PlayLogicHolder service. The safe call means nothing
 * happens when no holder is returned.
 */
@file:JvmName("PlayLogicRouter")

package com.tencent.news.video.playlogic

import com.tencent.news.qnrouter.service.Services

/**
 * 切换播放器逻辑
 */
fun setPlayLogic(playLogic: PlayLogicHost?) {
    Services.get(PlayLogicHolder::class.java)?.onPlayLogicChanged(playLogic)
}
