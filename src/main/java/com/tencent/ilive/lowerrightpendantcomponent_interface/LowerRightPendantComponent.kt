/*
 * Contract for the lower-right pendant: callers set its pixel size and pass room data that decides
 * what it shows.
 */
package com.tencent.ilive.lowerrightpendantcomponent_interface

import androidx.annotation.Px
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.uicomponent.UIOuter

interface LowerRightPendantComponent : UIOuter {

    fun setPendantSize(@Px px: Int)

    /**
     * 设置信息
     */
    fun setRoomData(data: NewsRoomInfoData)
}
