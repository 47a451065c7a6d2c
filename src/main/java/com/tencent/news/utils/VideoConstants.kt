/*
 * Danmu text length cap, read from remote config on first access.
 */
package com.tencent.news.utils

import com.tencent.news.utils.remotevalue.RemoteConfigValues

val MAX_DANMU_TEXT_LENGTH: Int by lazy { RemoteConfigValues.getVideoDanmuLengthMax() }
