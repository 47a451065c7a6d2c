package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

/**
 * 引导 IMG url 配置List
 */
@Suppress("MISSING_DEPENDENCY_SUPERCLASS")
internal class GuideImgUrlConfigList : ArrayList<GuideImgUrlConfig>()
