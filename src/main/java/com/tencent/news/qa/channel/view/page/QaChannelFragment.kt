/*
 * Builds the qa channel list page on top of AbsChannelContentView. Once views and data are ready,
 * a share footer is appended to the list, but only when the remote switch enable_share_qa_channel
 * is on. The footer, its share item and the share use case are created lazily on first use and
 * then reused. Clicks on matching picture items are reported and stored in the cache instead of
 * opening a new page. The footer's button goes through the companion's onShareClicked, which wraps
 * the share call with click reporting.
 */
package com.tencent.news.qa.channel.view.page

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.reportElement
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.channel.ChannelResIdsC
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.usecase.ShareArticleUseCase
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.mainchannel.AbsChannelContentView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class QaChannelFragment : AbsChannelContentView() {
    /**
     * Each lazy value is built on first access and kept for the fragment instance. shareFooter is
     * first read in doViewAndDataReady, so its view is created only once.
     */
    private val shareUseCase by lazy { ShareArticleUseCase() }
    private val channelShareItem by lazy {
        QaChannelShare.buildShareItem()
    }
    private val shareFooter by lazy {
        createShareFooterView(this)
    }

    override fun doViewAndDataReady() {
        super.doViewAndDataReady()
        if (isShareEnabled()) {
            // Because of the safe calls, no footer is added while the list controller or its list
            // view is null.
            mainChannelListController?.listView?.addFooterView(getShareFooter())
        }
    }

    override fun getLayoutResID(): Int {
        return ChannelResIdsC.resId3
    }

    override fun initCacheController() {
        // The channel model value is set before the parent sets up the cache controller, so the
        // parent already sees it; a null model skips this step.
        getChannelModel()?.let { it.setInt30(100) }
        super.initCacheController()
    }

    override fun startNextActivity(view: View, item: Item?, intent: Bundle?) {
        // For matching items, the click is reported as element em_expand. The item's section_name
        // extra is sent as expand_pos, or an empty string when the extra is missing or not a
        // String. The item then becomes the cache's current item, and no activity is started.
        if (ItemClassifier.isPicType424Or80000(item)) {
            view.reportElement("em_expand", false, false)
            ElementReporter.reportClick(
                view, MapBuilder()
                    .put("expand_pos", item?.getExtraData("section_name") as? String ?: "")
                    .getParams()
            )
            cache?.setCurrentItem(item)
        } else {
            super.startNextActivity(view, item, intent)
        }
    }

    override fun getChlidTitle(): String {
        return "热问频道"
    }

    private fun isShareEnabled(): Boolean {
        return RDConfig.getSwitch("enable_share_qa_channel", false)
    }

    @JvmName("getShareFooterView")
    private fun getShareFooter(): View = shareFooter

    @JvmName("getChannelShareItemValue")
    private fun getChannelShareItem(): Item = channelShareItem

    /**
     * 创建热问频道底部的“分享热问”入口。
     */
    private fun createChannelShareView(): View {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        val divider = View(context).apply {
            SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup9)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimenUtils.getDimensionPixelSize(ResourceIds.resId096)
            )
        }
        val textView = IconFontView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                DimenUtils.getDimensionPixelSize(ResourceIds.resId003),
                DimenUtils.getDimensionPixelSize(ResourceIds.resId075)
            ).apply {
                topMargin = DimenUtils.getDimensionPixelSize(ResourceIds.resId055)
                bottomMargin = DimenUtils.getDimensionPixelSize(ResourceIds.resId104)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            // The label is an icon font glyph, resolved by IconFontManager from a string resource,
            // followed by the share text.
            text = IconFontManager.resolveText(AppUtil.getString5(ResourceIdTable.resId2131756366)) + " 分享热问"
            ViewUtils.setTextSizePx(this, DimenUtils.getDimensionPx(ResourceIds.resId162))
            gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
            SkinHelper.setTextColorRes(this, AttrRes2.attrGroup5)
            SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.resId2130903098)
            setOnClickListener { view -> onShareClicked(this@QaChannelFragment, view) }
        }
        container.addView(divider)
        container.addView(textView)
        textView.reportExposureOnce("em_share") {
            it.putParam("share_type", "channel")
        }
        return container
    }

    override fun forceHideFooter(): Boolean = true

    override fun needRefreshWhenLogout(): Boolean = true

    companion object {
        @JvmStatic
        private fun createShareFooterView(fragment: QaChannelFragment): View = fragment.createChannelShareView()

        @JvmStatic
        private fun onShareClicked(fragment: QaChannelFragment, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // The share call sits between onViewClickedBefore and onViewClicked, so the collector
            // records the click around it. The fixed channel share item and the fragment's channel
            // are passed together with constant arguments.
            fragment.shareUseCase.invoke(
                view,
                fragment.getChannelShareItem(),
                null,
                null,
                fragment.channel,
                102,
                1014,
                null,
                false,
                false
            )
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
