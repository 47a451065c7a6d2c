/*
 * Builds channel ad controllers from the AdControllerFactory service and checks codes against a
 * fixed allow list.
 */
package com.tencent.news.tad.business.manager

import android.content.Context
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.mainchannel.AdControllerFactory
import com.tencent.news.ui.mainchannel.ChannelAdController

object ChannelAdViews {

    /**
     * Looked up from Services on each access, so a missing service makes both builders return
     * null.
     */
    private val channelAdFactory: AdControllerFactory? get() = Services.get(AdControllerFactory::class.java)

    @JvmStatic
    fun getChannelAdView(context: Context?): ChannelAdController? {
        if (context == null) return null
        return channelAdFactory?.createListAdController(context)
    }

    @JvmStatic
    fun getChannelAdBanner(context: Context?): ChannelAdController? {
        if (context == null) return null
        return channelAdFactory?.createChannelAdController(context)
    }

    @JvmStatic
    fun isAllowedCode(code: Int): Boolean {
        // Membership test over five fixed codes; any other value returns false.
        return code in listOf(79, 113, 51, 110, 90)
    }
}
