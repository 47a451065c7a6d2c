package com.tencent.news.video.playlogic

/**
 * Extension alias that adds nothing beyond PlayLogicPlayer.
 */
interface PlayLogicExtension : PlayLogicPlayer
