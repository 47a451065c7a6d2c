package com.tencent.ilive.liveswiftcommentbannercomponent_interface

import com.tencent.ilive.uicomponent.UIOuter
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.QuickBarrageInfo

import java.util.ArrayList

/**
 * 快抢评论组件接口
 */
interface SwiftCommentBanner : UIOuter {

    /**
     * 激活组件
     */
    fun active()

    /**
     * 停用组件
     */
    fun deactive()

    /**
     * 是否禁言
     */
    fun setDisableChat(disableChat: Boolean)

    /**
     * 设置快抢评论列表
     */
    fun addQuickBarrages(barrages: ArrayList<QuickBarrageInfo>)

    /**
     * 设置快抢评论过滤器
     */
    fun setBarrageFilter(filter: ((info: QuickBarrageInfo) -> Boolean)?)
}
