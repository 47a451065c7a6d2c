/*
 * Declares the UI contract for a location barrage quick-comment component: muting chat, supplying
 * barrage data, toggling barrage and filtering messages.
 */
package com.tencent.ilive.locationswiftcommentcomponent_interface

import com.tencent.ilive.uicomponent.UIOuter
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.LocationBarrageInfo

interface LocationSwiftCommentComponent : UIOuter{

    //禁言
    fun setDisableChat(chat: Boolean)

    //设置弹幕数据
    fun setBarrageInfo(comment: LocationBarrageInfo)

    fun setBarrageEnabled(chat: Boolean)

    fun setMessageFilter(msgFilter: ((String) -> Boolean)?)

}
