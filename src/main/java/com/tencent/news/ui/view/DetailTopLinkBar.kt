/*
 * Renders a tappable bar at the top of a news detail page from the first usable link in the
 * story's top-link module. setData stores the story, hides the bar when no usable link exists, and
 * otherwise fills the icon and texts, binds a click that routes to the link's built URL, and
 * reports exposure. getMarginTop depends on the story stored by the most recent setData.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.api.UriHandler
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.ReportBuilder
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListModuleHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.ui.view.GreenBookAdChecker

class DetailTopLinkBar : LinearLayout, DetailItemView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(DetailLayoutIds.topLinkBarLayout, this, true)
        iconView = findViewById(DetailViewIds.topLinkIcon)
        titleView = findViewById(DetailViewIds.topLinkTitle)
        subtitleView = findViewById(DetailViewIds.topLinkSubtitle)
    }

    /**
     * Kept only so getMarginTop can check the latest story for a green-book ad; it is null until
     * the first setData.
     */
    private var simpleNews: SimpleNewsDetail? = null
    private lateinit var iconView: AsyncImageView
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView

    private fun reportClick() {
        ReportBuilder("boss_news_extra_click")
            .put2("subType", "jumpToChannel")
            .put2("page_type", "detail")
            .report()
    }

    private fun reportExposure() {
        ReportBuilder("boss_news_extra_click")
            .put2("subType", "detailEpidemicLinkExp")
            .report()
    }

    private fun setDataInternal(detailModel: DetailModel) {
        val topLinkModuleLink = detailModel.simpleNews.relateModule.topLink
        // The non-null assertion relies on setData calling this only after shouldShown found a
        // link for the same model.
        val linkData = ListModuleHelper.getFirstAvailableLink(topLinkModuleLink)!!
        SkinHelper.loadImageWithDefault(
            iconView,
            topLinkModuleLink.leftIconDay,
            topLinkModuleLink.leftIconNight,
            ResIdsPrimary.defaultIcon
        )
        titleView.text = linkData.title
        subtitleView.text = linkData.subTitle

        val item = detailModel.item
        val newsChannel = detailModel.newsChannel
        Services.instance()
        val uriHandler: UriHandler? = Services.get(UriHandler::class.java)
        // Falls back to an empty URL when no UriHandler is registered, so a tap passes that empty
        // string to the router.
        val futureUrl = uriHandler?.buildUrl(linkData.link, item, newsChannel) ?: ""
        // Replaces any listener from an earlier bind, so a tap always uses the URL built from the
        // latest model.
        setOnClickListener {
            RouterFacade.build(context, futureUrl).navigate()
            reportClick()
        }
        // Runs on every visible setData or refresh, so rebinding the same story reports exposure
        // again.
        reportExposure()
    }

    private fun shouldShown(detailModel: DetailModel): Boolean {
        val topLinkModuleLink = detailModel.simpleNews.relateModule.topLink
        return ListModuleHelper.getFirstAvailableLink(topLinkModuleLink) != null
    }

    override fun getMarginTop(): Int {
        val isGreenBook = GreenBookAdChecker.hasTopPicGreenBook(simpleNews)
        // There is no top margin when the story carries a top-picture green-book ad; otherwise the
        // configured dimension is used in pixels.
        return if (isGreenBook) 0 else DimenUtils.getDimenPxInt(ResourceIds.topLinkMarginTop)
    }

    override fun getMarginBottom(): Int = 0

    override fun refresh(detailModel: DetailModel, payload: Any?) {
        setData(detailModel)
    }

    override fun setData(detailModel: DetailModel) {
        // Stored before the visibility check, so the margins reflect this model even when the bar
        // is hidden.
        simpleNews = detailModel.simpleNews
        val shouldShown = shouldShown(detailModel)
        ViewUtils.setVisibleOrGone(this, shouldShown)
        if (shouldShown) {
            setDataInternal(detailModel)
        }
    }
}
