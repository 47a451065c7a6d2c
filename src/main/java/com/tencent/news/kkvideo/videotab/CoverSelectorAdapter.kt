package com.tencent.news.kkvideo.videotab

/**
 * The rights view over the video cell as VideoCpVipRightsView names it: the same members as
 * PipWidget (VideoCareRightsReminderView's name for it).
 */
interface CoverSelectorAdapter : PipWidget
