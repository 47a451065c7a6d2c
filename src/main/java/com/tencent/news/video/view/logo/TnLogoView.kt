/*
 * Takes over the player's logo updates, drawing its own image view for one whitelisted watermark
 * and otherwise passing the base class the info or null. ʽ hides the current view, looks up and
 * keeps the info's display config, and its checks pick the path; createLogoView later reads that
 * config for size and offsets.
 */
package com.tencent.news.video.view.logo

import android.view.ViewGroup
import com.tencent.news.biz.qnplayer.PlayerMiscIds
import com.tencent.news.extension.hide
import com.tencent.news.extension.isTrue
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.video.DefaultPlayerConfig
import com.tencent.news.video.DownloadProxyConfig
import com.tencent.news.video.VideoDisplayConfig
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLogoInfo
import com.tencent.qqlive.tvkplayer.context.TVKContext
import com.tencent.qqlive.tvkplayer.logo.impl.e
import com.tencent.qqlive.tvkplayer.logo.impl.g

class TnLogoView(
    context: TVKContext,
    private var container: ViewGroup,
    layoutType: Int,
    private var whiteList: TnLogoWhiteList
) : g(context, container, layoutType) {
    /**
     * Last custom view created; hidden on reset and on every update, then replaced by
     * showLogoIfAllowed.
     */
    private var logoView: TnLogoImageView? = null

    private var currentSource: VideoDisplayConfig? = null

    override fun reset() {
        super.reset()
        AppUtil.runOnMainThread {
            logoView.hide()
        }
    }

    override fun ʽ(info: e?) {
        AppUtil.runOnMainThread {
            logoView.hide()
        }

        // Null info or an unregistered key leaves params null, which then fails the clickable
        // check below.
        val params = info?.let {
            DownloadProxyConfig.registry[it.ʽ]
        }
        currentSource = params
        if (params is DefaultPlayerConfig) {
            super.ʽ(null)
            return
        }

        // A null config counts as not clickable, so the base gets null too.
        if (!(params?.isClickable()).isTrue()) {
            super.ʽ(null)
            return
        }

        // 超过一个logo，交给TVK处理
        val infos = info?.ʻ
        // An empty list, or the switch being off, also skips to the final super call with the
        // info.
        if (RemoteConfigValues.isCustomWatermarkUsed() && !infos.isNullOrEmpty() && infos.size <= 1) {
            val showValue = infos.getOrNull(0) ?: let {
                super.ʽ(info)
                return
            }
            val sceneId = showValue.id
            // 场景为 100 时额外参考 tv 白名单
            val enable = (currentSource?.getScene() == 100 && whiteList.inTv(sceneId)) || whiteList.inNormal(sceneId)

            if (enable) {
                // Ids other than 27–29 return false, so the base gets the info; handled ids give
                // the base null.
                if (!showLogoIfAllowed(showValue)) {
                    super.ʽ(info)
                } else {
                    super.ʽ(null)
                }
            } else {
                super.ʽ(null)
            }
            return
        }
        super.ʽ(info)
    }

    private fun createLogoView(showValue: TVKLogoInfo): TnLogoImageView? {
        val isForceBig = (currentSource?.isPlaying()).isTrue()
        if (isLogoAllowed(showValue)) {
            val logo = TnLogoImageView(container.context)
            // Ids without a position entry use the two default misc ids.
            logo.res = LogoPositions.logoPositions[showValue.id] ?: (PlayerMiscIds.playerMiscId7 to PlayerMiscIds.playerMiscId8)
            logo.forceLarge = isForceBig
            logo.fixedEnd = currentSource?.getLayoutType() ?: 0
            logo.fixedTop = currentSource?.getMarginTop() ?: 0
            logo.alpha = 0.7f
            return logo
        } else {
            return null
        }
    }

    // 27、28、29 由自定义 logo 接管，返回 true 表示已处理
    private fun showLogoIfAllowed(showValue: TVKLogoInfo): Boolean {
        when (showValue.id) {
            27, 28, 29 -> {
                val view = createLogoView(showValue)
                logoView = view
                // Posted, so clearing old children and attaching run later on the main thread; a
                // disallowed id attaches nothing but still empties the container.
                AppUtil.postToMainThread {
                    container.removeAllViews()
                    view?.attach(container)
                }
                return true
            }
        }
        return false
    }

    /**
     * Ids 27–29 each need their remote switch; any other id is always allowed.
     */
    private fun isLogoAllowed(showValue: TVKLogoInfo): Boolean {
        return (showValue.id == 27 && RemoteConfigValues.isWatermark27Shown())
            || (showValue.id == 28 && RemoteConfigValues.isWatermark28Shown())
            || (showValue.id == 29 && RemoteConfigValues.isWatermark29Shown())
            || (showValue.id != 27 && showValue.id != 28 && showValue.id != 29)
    }
}
