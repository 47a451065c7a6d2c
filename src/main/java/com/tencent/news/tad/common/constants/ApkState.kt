package com.tencent.news.tad.common.constants

import androidx.annotation.IntDef

/**
 * Apk download/install state: 0 unknown, 1 waiting, 2 downloading, 3 failed, 4 succeed, 5 paused,
 * 6 installed, 7 deleted, 8 update (names in ApkStateNames).
 */
@IntDef(0, 1, 2, 3, 4, 5, 6, 7, 8)
@Retention(AnnotationRetention.SOURCE)
annotation class ApkState
