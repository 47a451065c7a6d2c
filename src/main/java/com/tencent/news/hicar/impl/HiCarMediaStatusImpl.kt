/*
 * Router service that answers the pause query by delegating straight to
 * HiCarMediaService.isPaused() and keeps no state of its own.
 */
package com.tencent.news.hicar.impl

import com.tencent.news.hicar.HiCarMediaService
import com.tencent.news.hicar.api.HiCarMediaStatus
import com.tencent.news.qnrouter.annotation.Service

@Service
class HiCarMediaStatusImpl : HiCarMediaStatus {

    /** 是否是暂停后的媒体中心信息 */
    override fun isPausing(): Boolean = HiCarMediaService.isPaused()

}
