/*
 * A title bar view that inflates its layout in init, shows the channel title once setPageData
 * runs, and wires the buttons. Back quits the activity, and the manager button routes to a
 * management page built from the stored channel model. The manager view is also registered for
 * element reporting.
 */
package com.tencent.news.tag.biz.myteam.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.tencent.news.autoreport.reportElement
import com.tencent.news.base.QuitUtils
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageView
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener
import com.tencent.news.qnchannel.api.getString153
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.ui.component.LayoutIds
import com.tencent.news.utils.view.ViewUtils
import kotlin.jvm.JvmOverloads

class MyTeamPageTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ScrollPercentListener, PageView {

    /**
     * Null until setPageData runs; goManagerPage then reads null for the id and "" for the title.
     */
    private var pageChannelModel: IChannelModel? = null
    /**
     * Lazy lookups resolve on first use, which must come after the inflate in init, or
     * findViewById finds nothing.
     */
    private val titleCenter: TextView by lazy { findViewById(ResIds.titleCenter) }
    private val backBtn: IconFontView by lazy { findViewById(ResIds.backBtn) }
    private val mainContent: View by lazy { findViewById(ResIds.mainContent) }
    private val manager: TextView by lazy { findViewById(ResIds.manager) }

    val layoutId: Int
        get() = LayoutIds.myTeamTitleBar

    @VisibleForTesting
    fun goManagerPage() {
        // If no channel model is set, chid is null and the string template writes the text "null"
        // into tag_id.
        val chid = pageChannelModel?.getChannelExtraData(142)
        val extraTitle = pageChannelModel?.getString153() ?: ""
        // Values are escaped into the JSON, and the jump info is encoded for the query string.
        val jumpInfo = org.json.JSONObject().put("tag_id", "$chid").put("page_title", extraTitle).toString()
        val url = "qqnews://article_9527?nm=NEWSJUMP_555&jumpinfo=${Uri.encode(jumpInfo)}"
        // The channel's newsChannel is passed as an extra string alongside the URL.
        RouterFacade.requestFromString(context, url)
            .putString("com.tencent_news_detail_chlid", pageChannelModel?.newsChannel).go()
    }

    fun setPageData(pageChannelModel: IChannelModel) {
        this.pageChannelModel = pageChannelModel
        // Only the title text changes here; the stored model is read later when the manager button
        // is clicked.
        titleCenter.text = pageChannelModel.getString153()
    }

    /**
     * Returns itself so the page framework can add this bar directly.
     */
    override val view: View
        get() = this

    override fun onScrollPercentChange(scrollPercent: Int, percentFraction: Float) {
        // The title bar keeps its look while the page scrolls.
    }

    init {
        // Inflating into this view must come first, since every later step touches child views.
        LayoutInflater.from(context).inflate(layoutId, this)
        ViewUtils.setVisibilityValue(titleCenter, View.VISIBLE)
        mainContent.setBackgroundResource(ResColors.titleBarBackground)
        setBackClickListener()
        setManagerClickListener()
        setReportInfo()
    }

    private fun setBackClickListener() {
        backBtn.setOnClickListener { QuitUtils.quitActivity2(context) }
    }

    private fun setManagerClickListener() {
        manager.setOnClickListener { goManagerPage() }
    }

    private fun setReportInfo() {
        manager.reportElement("em_team_setting", false)
    }
}
