/*
 * Binds the medal-rank card's views to its rank numbers and its per-channel config. All view
 * lookups happen once in the constructor, and each one is null when the inflated view is null, so
 * every use below is null-safe. Text sizing, element reporting and fonts are applied once at
 * construction. After that, bindRankData only rewrites the four numbers. bindConfig chooses
 * between the ad image and its placeholder and reinstalls click handlers that capture the latest
 * config and channel.
 */
package com.tencent.news.asiad

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.R
import com.tencent.news.autoreport.reportElement
import com.tencent.news.autoreport.setElementId
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.view.scaleTranslation
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class MedalRankDataBinding(view: View?) {

    private val rankView: TextView? = view?.findViewById(R.id.rank_text)
    private val goldView: TextView? = view?.findViewById(R.id.gold_text)
    private val silverView: TextView? = view?.findViewById(R.id.silver_text)
    private val bronzeView: TextView? = view?.findViewById(R.id.bronze_text)

    private val rankRow: View? = view?.findViewById(R.id.first_title_wrapper)
    private val goldRow: View? = view?.findViewById(R.id.img_title_wrapper)
    private val silverRow: View? = view?.findViewById(R.id.second_title_wrapper)
    private val bronzeRow: View? = view?.findViewById(R.id.third_title_wrapper)

    private val rankIcon: View? = view?.findViewById(R.id.rank_icon)
    private val rankDivider: View? = view?.findViewById(R.id.divider_vertical)
    private val adPlaceholder: View? = view?.findViewById(R.id.ad_placeholder)
    private val adImage: AsyncImageView? = view?.findViewById(R.id.ad_image)
    private val tallyView: View? = view?.findViewById(R.id.tally_view)
    private val tallyHeader: View? = view?.findViewById(R.id.title)
    private val footerView: View? = view?.findViewById(R.id.medal_rank_footer)

    /**
     * These setup steps run once per binding instance and are not repeated when new data or a new
     * config arrives.
     */
    init {
        applyTextSize()
        applyAutoReport()
        applyFonts()
    }

    /**
     * The controller calls this from its subscription each time new rank data arrives.
     */
    fun bindRankData(data: MedalRankData) {
        rankView?.text = data.displayRank
        goldView?.text = data.displayGold
        silverView?.text = data.displaySilver
        bronzeView?.text = data.displayBronze
    }

    fun bindConfig(config: MedalConfig, channelId: String) {
        // A blank URL, whether empty or only whitespace, shows the placeholder instead of loading
        // an image.
        if (config.adImageUrl.isBlank()) {
            // Visibility is written only when it differs, which avoids setting a value that is
            // already in place.
            adImage?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
            adPlaceholder?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
        } else {
            adImage?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
            adPlaceholder?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
            // FIT_XY stretches both the loaded image and the default image to fill the view's
            // bounds.
            adImage?.setActualScaleType(ScalingUtils.ScaleType.FIT_XY)
            adImage?.setDefaultImageScaleType(ImageView.ScaleType.FIT_XY)
            adImage?.setUrl(
                config.adImageUrl,
                ImageType.SMALL_IMAGE,
                com.tencent.news.res.R.drawable.default_focus_list_pic
            )
        }

        // A single listener serves both the tally view and its header, so a click on either opens
        // the same ranking link.
        val onRankingClick = View.OnClickListener { onRankingClicked(config, channelId, it) }
        tallyView?.setOnClickListener(onRankingClick)
        tallyHeader?.setOnClickListener(onRankingClick)

        // Each bindConfig call replaces this listener, so a click always uses the most recently
        // bound config and channel.
        adImage?.setOnClickListener { view ->
            onAdClicked(config, channelId, view)
        }
    }

    private fun applyTextSize() {
        TextSizeHelper.resetTextView(rankView)
        TextSizeHelper.resetTextView(goldView)
        TextSizeHelper.resetTextView(silverView)
        TextSizeHelper.resetTextView(bronzeView)
        TextSizeHelper.resetViewStyle(adPlaceholder)
        TextSizeHelper.resetViewStyle(adImage)
        TextSizeHelper.resetViewStyle(footerView)
        TextSizeHelper.resetViewStyle(rankRow)
        TextSizeHelper.resetViewStyle(goldRow)
        TextSizeHelper.resetViewStyle(silverRow)
        TextSizeHelper.resetViewStyle(bronzeRow)
        TextSizeHelper.resetViewStyle(rankIcon)
        TextSizeHelper.resetViewStyle(rankDivider)
        tallyView.scaleTranslation(
            com.tencent.news.res.R.dimen.medal_tally_offset,
            com.tencent.news.res.R.dimen.D1,
            true
        )
    }

    private fun applyAutoReport() {
        // The header and the tally view share one element id, so clicks on either are reported as
        // the same element.
        tallyHeader.reportElement("em_medal_tally", true)
        tallyView.setElementId("em_medal_tally")
        // The ad image is reported with an ad_pos parameter of medal.
        adImage.reportElement("em_item_ad", true) {
            it.putParam("ad_pos", "medal")
        }
    }

    private fun applyFonts() {
        rankView.applyFont()
        goldView.applyFont()
        silverView.applyFont()
        bronzeView.applyFont()
    }

    /**
     * Declaring the handlers in the companion object means they keep no reference to a binding
     * instance, only to the config, channel and view passed in.
     */
    companion object {
        private fun onRankingClicked(
            config: MedalConfig,
            channelId: String,
            view: View
        ) {
            // The click is reported before and after the navigation attempt, even when no URL is
            // set.
            EventCollector.getInstance().onViewClickedBefore(view)
            // A null or blank jump URL skips navigation, so the click is reported but nothing
            // opens.
            config.rankingJumpUrl?.takeIf { it.isNotBlank() }?.let { jumpUrl ->
                RouterFacade.requestFromUrlChannel(view.context, jumpUrl, channelId)
                    .navigate()
            }
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun onAdClicked(
            config: MedalConfig,
            channelId: String,
            view: View
        ) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // The same null-or-blank rule applies to the ad URL.
            config.adJumpUrl?.takeIf { it.isNotBlank() }?.let { jumpUrl ->
                RouterFacade.requestFromUrlChannel(view.context, jumpUrl, channelId)
                    .navigate()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
