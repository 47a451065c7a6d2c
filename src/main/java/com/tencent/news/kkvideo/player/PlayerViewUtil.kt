/*
 * Reads the size of the list view bound to a DetailLayout's play logic and looks up local video
 * paths from the upload task service.
 */
@file:JvmName("PlayerViewUtil")

package com.tencent.news.kkvideo.player

import android.view.View
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.videoupload.api.ITaskService

/**
 * 获取列表视图的宽高比，尺寸无效时返回默认值
 */
fun getAspectRatio(layout: DetailLayout?, default: Float): Float {
    val view = getListView(layout) ?: return default
    val width = view.width
    val height = view.height
    if (width <= 0 || height <= 0) {
        return default
    }
    // Float division avoids integer truncation: a 1080 by 1920 view gives 0.5625, not 0.
    return width / height.toFloat()
}

/**
 * 获取播放逻辑绑定的列表视图
 */
fun getListView(layout: DetailLayout?): View? {
    return layout?.playLogic?.playLogicInfo?.bindListView
}

/**
 * 从上传任务中获取本地视频路径，文件不存在时返回 null
 */
fun getLocalVideoPath(vid: String): String? {
    val path = Services.instance().get(ITaskService::class.java)?.getVideoPathByVid(vid)
    // Returns the path only when FileUtil2 reports that it exists, otherwise null.
    return if (FileUtil2.pathExists(path)) path else null
}
