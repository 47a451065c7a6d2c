/*
 * Sets up a closable guide card: it finds the background image, content block, title and close
 * button, scales margins, padding and the title text size once during construction, and loads the
 * background image when bind is called. A tap on the close button is reported to EventCollector
 * before and after it is forwarded to callback.
 */
package com.tencent.news.pay

import android.view.View
import android.widget.TextView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.view.scaleMarginsByPower
import com.tencent.news.utils.view.scalePadding
import com.tencent.news.vip.VipViewIds
import com.tencent.news.vip.api.interfaces.VipLifecycleApi
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class VipGuideViewHolder(view: View?) {
    private var backgroundImage: RoundedAsyncImageView? = null

    private var contentView: View? = null

    private var titleView: TextView? = null

    private var closeView: View? = null

    /**
     * May stay null; a close tap is then only reported and nothing else happens.
     */
    var callback: VipLifecycleApi? = null

    init {
        this.backgroundImage = view?.findViewById(ResIds.backgroundImageId)
        this.contentView = view?.findViewById(VipViewIds.guideContent)
        this.titleView = view?.findViewById(VipViewIds.guideTitle)
        this.closeView = view?.findViewById<View>(ResIds.closeViewId)?.also {
            it.setOnClickListener(::onCloseClick)
        }
        bindViews()
    }

    private fun bindViews() {
        // Content and title get the same margin scaling at power 1.0 plus padding scaling; the
        // title also uses text size level 3.
        contentView.scaleMarginsByPower(1.0f, false)
        contentView.scalePadding(false)
        TextSizeHelper.applyTextSizeLevel(titleView, 3)
        titleView.scaleMarginsByPower(1.0f, false)
        titleView.scalePadding(false)
    }

    fun bind(guestInfo: GuestInfo?) {
        loadBackground()
    }

    private fun loadBackground(isDayNight: Boolean = false) {
        // SkinUtil is given two image addresses and the default load parameters.
        SkinUtil.loadImageWithOptions(
            backgroundImage,
            "https://res.example/common/cp_vip_guide_bg.png",
            "https://res.example/common/cp_vip_guide_bg_night.png",
            AsyncImageView.LoadParams.LoadParamsBuilder().build(),
        )
    }

    private fun onCloseClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        // The forward happens between the before and after click reports, so anything it triggers
        // falls inside that reported click.
        callback?.onShow()
        EventCollector.getInstance().onViewClicked(view)
    }

    companion object
}
