/*
 * Contract for the live column entrance: exposes its view, sets its click action and toggles its
 * visibility.
 */
package com.tencent.ilive.livecolumnentrancecomponent_interface

import android.view.View
import com.tencent.ilive.uicomponent.UIOuter
import rx.functions.Action0

interface LiveColumnEntranceComponent : UIOuter {

    fun getEntranceView(): View?

    fun setOnEntranceClick(action: Action0?)

    fun setEntranceVisible(visible: Boolean)
}
