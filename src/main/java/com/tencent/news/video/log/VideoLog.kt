package com.tencent.news.video.log

import com.tencent.news.log.constants.LogModuleConstants
import com.tencent.news.utils.LogUtils

object VideoLog {

    /**
     * 视频模块统一打印入口
     * @param tag 当前模块
     * @param message 打印信息
     */
    @JvmStatic
    fun i(tag: String, message: String) {
        // The tag gets the video module prefix, so callers pass only their own sub-tag.
        LogUtils.logInfo(LogModuleConstants.VIDEO_TAG_PREFIX.modulePrefix + tag, message)
    }

    /**
     * 视频模块异常打印入口，当前不输出任何内容
     * @param tag 当前模块
     * @param message 异常信息
     */
    @JvmStatic
    fun w(tag: String, message: String) {
    }
}
