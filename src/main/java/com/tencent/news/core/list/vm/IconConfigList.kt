package com.tencent.news.core.list.vm

/**
 * [com.tencent.news.core.list.vm.VideoLableIcon] 列表
 */
internal class IconConfigList : ArrayList<VideoLableIcon>()
