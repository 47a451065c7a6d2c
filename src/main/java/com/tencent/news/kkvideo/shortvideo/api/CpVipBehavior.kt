/*
 * Behavior contract supplying an optional CpVip horizontal VideoTabCell to callers.
 */
package com.tencent.news.kkvideo.shortvideo.api

import com.tencent.news.kkvideo.videotab.VideoTabCell

interface CpVipBehavior {
    fun getCpVipHorizontal(): VideoTabCell?
}
