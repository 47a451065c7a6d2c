/*
 * Declares the routed contract for refreshing channels, showing and dismissing a city-switch
 * dialog, reporting city events and notifying city changes.
 */
package com.tencent.news.qnchannel

import com.tencent.news.qnrouter.annotation.Api
import com.trello.rxlifecycle.android.ActivityEvent
import com.trello.rxlifecycle.LifecycleProvider

@Api
interface ChannelApi {
    fun refreshChannels()
    fun showCityDialog(lifetime: LifecycleProvider<ActivityEvent>?, city: String)
    fun dismissCityDialog()

    fun reportCityEvent(method: String, city: String, extra: String)

    fun onCityChanged(cityName: String)
}
