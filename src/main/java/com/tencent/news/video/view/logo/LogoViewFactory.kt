/*
 * Service that builds the custom logo view, handing it the scene whitelist.
 */
package com.tencent.news.video.view.logo

import android.view.ViewGroup
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.player.bridge.LogoViewProvider
import com.tencent.qqlive.tvkplayer.context.TVKContext
import com.tencent.qqlive.tvkplayer.logo.impl.a_2

@Service
class LogoViewFactory : LogoViewProvider {
    override fun createLogoView(context: TVKContext, group: ViewGroup, scene: Int, layoutType: Int): a_2? {
        // Only scene 1 with layout type 1 gets a custom view; any other pair returns null.
        if (scene == 1 && layoutType == 1) {
            return TnLogoView(context, group, layoutType, getWhiteList())
        }
        return null
    }
}
