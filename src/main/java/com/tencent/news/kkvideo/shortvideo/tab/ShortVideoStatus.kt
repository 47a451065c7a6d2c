package com.tencent.news.kkvideo.shortvideo.tab

import androidx.annotation.IntDef

/**
 * The states the short video tab shows: 0 content, 1 empty, 2 error with retry, 3 loading.
 */
@IntDef(0, 1, 2, 3)
@Retention(AnnotationRetention.SOURCE)
annotation class ShortVideoStatus
