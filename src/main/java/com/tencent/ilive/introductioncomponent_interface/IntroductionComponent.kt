/*
 * Contract for a UI component that renders introduction details from room info.
 */
package com.tencent.ilive.introductioncomponent_interface

import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.uicomponent.UIOuter

interface IntroductionComponent : UIOuter {

    fun bindRoomInfo(data: NewsRoomInfoData?)
}
