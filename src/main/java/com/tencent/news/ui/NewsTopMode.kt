package com.tencent.news.ui

import androidx.annotation.IntDef

/** 新闻置顶模式：1 推荐模式，2 手动模式 */
@IntDef(1, 2)
@Retention(AnnotationRetention.SOURCE)
annotation class NewsTopMode
