/*
 * Router API contract reporting whether the current media centre info follows a pause.
 */
package com.tencent.news.hicar.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface HiCarMediaStatus {
    /** 是否是暂停后的媒体中心信息 */
    fun isPausing(): Boolean
}
