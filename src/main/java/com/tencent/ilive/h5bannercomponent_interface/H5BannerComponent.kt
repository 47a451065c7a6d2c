/*
 * Declares the Px-sized banner height, room info and banner-selected callback setters for an H5
 * banner UI component.
 */
package com.tencent.ilive.h5bannercomponent_interface

import androidx.annotation.Px
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.uicomponent.UIOuter

interface H5BannerComponent : UIOuter {
    fun setOnBannerSelectedListener(onBannerSelectedListener: (Int) -> Unit)
    fun setRoomInfo(roomInfo: NewsRoomInfoData)
    fun setBannerHeight(@Px bannerHeight: Int)
}
