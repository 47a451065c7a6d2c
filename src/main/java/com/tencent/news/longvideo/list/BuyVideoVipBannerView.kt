/*
 * Frame layout hosting a VIP purchase banner from the ad view provider, which it feeds a source
 * and config items. The half- or full-page jump mode is fixed in init from a remote switch. After
 * each item update, the layout shows itself only if the inner banner view is visible.
 */
package com.tencent.news.longvideo.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.tencent.news.ads.api.AdServices
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.tad.business.ui.component.VipConfigItem
import com.tencent.news.video.VideoAttrIds
import com.tencent.news.video.view.controllerview.ViewVisibilityHelper

class BuyVideoVipBannerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val buyVipBannerView by lazy {
        AdServices.getViewProvider()?.createAdView(context)
    }

    /**
     * 默认true半屏，false全屏
     */
    private var jumpToHalfPage = true

    init {
        context.obtainStyledAttributes(attrs, VideoAttrIds.BuyVideoVipBannerView, 0, 0).apply {
            val vipBannerJumpFullKey = getString(VideoAttrIds.BuyVideoVipBannerView_vip_banner_jump_full) ?: "video_vip_banner_jump_full"
            recycle()

            // The switch defaults to false, so an unset key keeps the half-page mode.
            jumpToHalfPage = !RDConfig.getSwitch(vipBannerJumpFullKey, false)
        }

        // When the provider returns null, nothing is added and both setters do nothing, and
        // setVipConfigList then hides this layout.
        buyVipBannerView?.view?.apply {
            addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    fun setSource(source: String) {
        buyVipBannerView?.setSource(source)
    }

    fun setVipConfigList(itemList: List<VipConfigItem>?) {
        buyVipBannerView?.setItems(itemList, jumpToHalfPage)

        ViewVisibilityHelper.setVisibleOrGone(this, buyVipBannerView?.view?.isVisible == true)
    }
}
