/*
 * Shows the related-H5 bar for a related item. The constructor inflates one layout, looks up its
 * child views lazily and forces day skin on the bar. Each bind call shows or hides the bar
 * depending on whether the item carries H5 related info. When the info is present, bind fills the
 * title, subtitle and icon, sets the click listener, registers exposure reporting and hands the
 * bar to page reporting.
 */
package com.tencent.news.video.relate.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoResIdsA
import com.tencent.news.extension.applySkinTag
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResIds
import com.tencent.news.skin.view.SkinTag
import com.tencent.news.utils.view.ViewUtils

class CareRelateH5View(group: ViewGroup) : RelateView {
    // Keeps the bar in day skin regardless of the current theme.
    class SkinModeListener : SkinTag {
        override fun forceDayMode(): Boolean {
            return true
        }
    }

    /**
     * The layout is inflated without attaching it to the group, and getView returns the looked-up
     * mainContainer rather than this root.
     */
    private val containerView : View = LayoutInflater.from(group.context).inflate(ShortVideoResIdsA.shortVideoIdA05, group, false)
    private val mainContainer : View by lazy {
        containerView.findViewById(ShortVideoIds.mainContainer)
    }
    private val mainTitle : TextView by lazy {
        containerView.findViewById(ShortVideoIds.mainTitle)
    }
    private val subTitle by lazy {
        containerView.findViewById<TextView>(ShortVideoIds.subTitle)
    }
    private val leftIcon by lazy {
        containerView.findViewById<AsyncImageView>(ResIds.leftIcon)
    }
    private val subTitleContainer : View by lazy {
        containerView.findViewById(ShortVideoIds.subTitleContainer)
    }

    init {
        // This touches mainContainer, so its lazy lookup runs during construction instead of on
        // first bind.
        mainContainer.applySkinTag(SkinModeListener())
    }

    override fun getView(): View {
        return mainContainer
    }

    override fun bind(item: RelateItemData) {
        val h5Data = item.item.getRelatedInfo()?.relatedH5Info
        if (h5Data == null) {
            // With no H5 info the whole bar is hidden. The title, subtitle, icon and listener keep
            // whatever a previous bind set.
            if (mainContainer.visibility != View.GONE) {
                mainContainer.visibility = View.GONE
            }
        } else {
            if (mainContainer.visibility != View.VISIBLE) {
                mainContainer.visibility = View.VISIBLE
            }
            with(h5Data) {
                mainTitle.text = title
                // Inside the with block, a bare subTitle means h5Data's field, so the view needs
                // the this@ qualifier.
                this@CareRelateH5View.subTitle.setTextOrHide(subTitle)
                ViewUtils.setVisibleOrGone(subTitleContainer, !subTitle.isNullOrBlank())
                // The icon is gone when the day icon URL is null or blank, yet setUrl below still
                // runs with that value.
                ViewUtils.setVisibleOrGone(leftIcon, !recIconDay.isNullOrBlank())
                leftIcon.setUrl(recIconDay, ImageType.LIST_ICON_IMAGE, 0)
            }
            mainContainer.setOnClickListener(item.clickListener)

            // A null title or link is reported as an empty string.
            mainContainer.reportExposureOnce("em_mount_bar", true) {
                it.putParam("bar_name", h5Data.title ?: "")
                it.putParam("scheme_url", h5Data.link ?: "")
            }
            PageReport.traversePage(mainContainer)
        }
    }
}
