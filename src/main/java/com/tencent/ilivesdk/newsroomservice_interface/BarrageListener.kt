/*
 * Callback contract that receives barrage items, a list per call.
 */
package com.tencent.ilivesdk.newsroomservice_interface

import com.tencent.ilive.base.model.BarrageInfo

/**
 * 弹幕的回调接口
 *
 */

interface BarrageListener {

    fun onBarrageReceived(barrages: List<BarrageInfo>)
}
