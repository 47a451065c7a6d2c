package com.tencent.news.user.growth.olympic

import androidx.annotation.IntDef

/**
 * Kind of a silent push: 2 shows the Olympic push, 3 forces config refreshes (see SilentPushManager).
 */
@IntDef(2, 3)
@Retention(AnnotationRetention.SOURCE)
annotation class PushSilentType
