package com.tencent.news.video.pip

import com.tencent.news.pip.action.ActionItem

/**
 * 视频进度条更新事件
 */
class ProgressAction(val progress: Float) : ActionItem(104)
