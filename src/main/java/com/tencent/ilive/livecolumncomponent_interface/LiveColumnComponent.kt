/*
 * Contract for a live column UI component that exposes optional header and cover views, takes room
 * and column data, refreshes on demand and accepts a click callback and a pixel content height.
 */
package com.tencent.ilive.livecolumncomponent_interface

import android.view.View
import androidx.annotation.Px
import com.tencent.ilive.base.model.LiveColumnData
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.uicomponent.UIOuter
import rx.functions.Action0

interface LiveColumnComponent : UIOuter {
    fun getHeaderView(): View?

    fun getCoverView(): View?

    fun setRoomInfo(roomInfo: NewsRoomInfoData)

    fun setColumnData(columnData: LiveColumnData)

    fun refresh()

    fun setOnClickCallback(callback: Action0?)

    fun setContentHeight(@Px px: Int)
}
