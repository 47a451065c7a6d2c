/*
 * Receives a fetched barrage list, or a failure code and message.
 */
package com.tencent.ilivesdk.newsroomservice

import com.tencent.ilive.base.model.BarrageInfo

interface BarrageCallback {
    fun onBarrageList(barrages: MutableList<BarrageInfo>)

    fun onFailure(code: Int, message: String)
}
