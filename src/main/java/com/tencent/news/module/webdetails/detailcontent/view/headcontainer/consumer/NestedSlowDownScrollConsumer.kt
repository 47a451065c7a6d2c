/*
 * Shortens a fling so it ends near an unexposed ad card in the related list under a detail page's
 * web content. onInterceptFling, gated by a remote switch or experiment, inspects the first
 * qualifying adapter item and, for an unexposed advert with loid 2, delegates to
 * interceptForAdCard, which returns a replacement fling distance. Every other path returns -1,
 * meaning keep the original fling. Switches, rate and offset are read lazily once per instance.
 */
package com.tencent.news.module.webdetails.detailcontent.view.headcontainer.consumer

import android.view.ViewGroup
import android.widget.Toast
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContentManager
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.tad.common.data.IAdvert
import com.tencent.news.ui.view.NewsDetailExtraView
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.tip.ToastHelper2
import java.util.Random

class NestedSlowDownScrollConsumer(view: NewsDetailExtraView, host: AbsDetailContentManager) : ScrollListener {

    private var extraView: NewsDetailExtraView

    private var detailHost: AbsDetailContentManager



    init {
        extraView = view
        detailHost = host
    }

    override fun onInterceptFling(velocity: Int, flingDistance: Int): Int {

        // With enableSlowDown true the experiment value is never read.
        if (!enableSlowDown && !enableSlowDownExp) return -1

        log("velocity : $velocity flingDistance: $flingDistance")

        if (velocity > 0) {
            val host = detailHost as? DetailContentManager
            host?.apply {
                val scrollView = getPageScrollView()
                val adapter = extraView.mRelatedAdapter
                // Only the first item that is not a NewsDetailItem and has picShowType below 9001
                // is checked; an empty list returns -1.
                adapter?.getItems()
                        ?.filter { it !is NewsDetailItem && it.picShowType < 9001 }
                        ?.let { items ->
                            items.firstOrNull()?.apply {
                                log("hasExposed : ${if (isAdvert) (this as IAdvert).hasExposured() else null}")
                                if (scrollView == null) return@apply
                                if (isAdvert) {
                                    (this as IAdvert).apply {
                                        // Once the advert reports exposure, later flings pass
                                        // through unchanged.
                                        if (loid == 2 && !hasExposured())
                                            return interceptForAdCard(scrollView, flingDistance)
                                    }
                                }
                            } ?: return -1
                        }

            }
        }

        return -1
    }

    fun interceptForAdCard(scrollView: NestedHeaderScrollView, flingDistance: Int): Int {
        val webDelta = scrollView.getWebDelta()
        log("webDelta : $webDelta")

        if (webDelta > 0) {
            // The random part is in [0, fixDistance), so nextInt needs fixDistance above zero;
            // e.g. webHeight 2000, fixDistance 300, random 120 gives 1820 px, to which webDelta is
            // then added.
            val fixedFlingDistance = Random().nextInt(fixDistance)+ scrollView.getWebHeight() - fixDistance
            val splineFlingDistance = webDelta + fixedFlingDistance
            // Only overshooting flings shorter than flingRate times the target are cut: target
            // 2300 with rate 2 accepts 2301 to 4599.
            if (flingDistance > splineFlingDistance && flingDistance < (splineFlingDistance * flingRate).toInt()) {
                log("flingRate : $flingRate")
                if (AppUtil.isDebugMode()) ToastHelper2.getInstance().showWithDuration("DEBUG:触发广告卡妙策略", Toast.LENGTH_SHORT)
                return FlingDecelerator(extraView.context).getSplineFlingDistance(splineFlingDistance.toDouble())
            }
        }
        return -1
    }


    private val enableSlowDown by lazy {
        RDConfig.getBoolean("enable_ad_slow_down_fling", false)
    }

    private val enableSlowDownExp by lazy {
        return@lazy ClientExpHelper.isAdFlingSlowDownEnabled()
    }

    /**
     * A nonzero float in default prefs overrides the rate only in debug builds; the remote value
     * is an integer, default 2.
     */
    private val flingRate by lazy {
        val debugRate = AppEnv.getDefaultPrefs().getFloat("key_ad_fling_max_rate", 0f)
        if (AppUtil.isDebugMode() && debugRate != 0f) {
            debugRate
        } else {
            RDConfig.getInt("key_ad_fling_max_rate", 2).toFloat()
        }
    }

    /**
     * Configured in dp and converted to pixels; debug builds use a nonzero prefs value first,
     * otherwise the remote value with default 100 dp.
     */
    private val fixDistance by lazy {
        val debugDistance = AppEnv.getDefaultPrefs().getInt("key_ad_fling_distance", 0)
        if (AppUtil.isDebugMode() && debugDistance != 0) {
            log("debugDistance : $debugDistance")
            scaleFlingDistance(debugDistance)
        } else {
            val remoteValue = RDConfig.getInt("key_ad_fling_distance", 100)
            log("remoteDistance : $remoteValue")
            scaleFlingDistance(remoteValue)
        }
    }

    private fun scaleFlingDistance(dp: Int): Int {
        return AdaptStrategy.DensityUtils.dpToPx(dp)
    }

    override fun onScrolled(v: ViewGroup, scrollOffset: IntArray?) {
        // nothing to do on scroll
    }

    fun log(message: String) {
        // logging is a no-op here
    }
}
