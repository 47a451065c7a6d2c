package com.tencent.news.kkvideo.shortvideo

/**
 * position - 跳转位置
 * @param autoPlay 播放前是否自动播放
 * @param source 跳转来源
 * @param target 跳转目标，不指定则使用source里绑定的dataSource
 */
class PlayConfig(
    position: Int,
    val autoPlay: Boolean,
    val source: VerticalVideoSlot,
    val target: VerticalVideoState = source.getDataSource(),
)
