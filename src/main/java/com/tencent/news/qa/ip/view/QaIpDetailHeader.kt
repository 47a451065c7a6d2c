/*
 * Header view for a QA detail page: it inflates its own layout and, on first attach, copies fields
 * of the page view model's state into its child views. Each state field has its own observer.
 * Announcement contents feed a marquee adapter, banners and refresh tips toggle visibility, detail
 * info sets the description, click targets and background, and scroll state fades the background.
 * Clicks on the description or arrow go back to the view model through emitIntent.
 */
package com.tencent.news.qa.ip.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.airbnb.mvrx.plain.asView
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.gone
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.visible
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.qa.base.view.NodeTitleAdapter
import com.tencent.news.qa.base.view.QaAnnouncementView
import com.tencent.news.qa.ip.IpResIdsA
import com.tencent.news.qa.ip.IpResIdsB
import com.tencent.news.qa.ip.model.IssueEvent
import com.tencent.news.qa.ip.model.QaIpDetailPageState
import com.tencent.news.qa.ip.viewmodel.QaIpDetailViewModel
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class QaIpDetailHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), MavericksPlainView {
    /**
     * Stops a detach and re-attach from registering every observer a second time, which would
     * double each subscription.
     */
    private var firstAttach = false

    private val pageViewModel: QaIpDetailViewModel by plainViewModel(
        lifeCycleOwner = asView().findViewTreeLifecycleOwner()
    )

    private val bg: AsyncImageView by lazy { findChildView(IpResIdsA.bg, this) as AsyncImageView }
    private val mask: View by lazy { findChildView(IpResIdsA.mask, this) }
    private val rankName: TextView by lazy { findChildView(ResIds.rankName, this) as TextView }
    private val desc: TextView by lazy { findChildView(IpResIdsA.desc, this) as TextView }
    private val arrow: View by lazy { findChildView(IpResIdsA.arrow, this) }
    private val bannerView: QaIpHeaderBannerView by lazy {
        findChildView(IpResIdsA.bannerView, this) as QaIpHeaderBannerView
    }
    private val contentView: QaAnnouncementView by lazy {
        findChildView(ResIds.contentView, this) as QaAnnouncementView
    }
    private val refreshTips: TextView by lazy { findChildView(IpResIdsA.icon_actionbar_down, this) as TextView }

    /**
     * The layout must be inflated before any of the lazy child lookups above run. The applyFont
     * call on rankName is the first of those lookups.
     */
    init {
        inflateView(IpResIdsB.layout_qa_ip_detail_header, this, true)
        rankName.applyFont()
        setShowIssueSelectorListener()
    }

    override fun render() = Unit

    private fun regStateObserver() {
        // uniqueOnly means each block runs only when its own field changes, not on every state
        // emission.
        pageViewModel.onEach(QaIpDetailPageState::contents, uniqueOnly()) {
            // 不存在的话，隐藏，不占位置
            if (CollectionUtils.isEmpty(it)) {
                contentView.gone()
                return@onEach
            }
            contentView.visible()
            // 设置左右margin
            ViewUtils.setLeftMargin(contentView, DimenUtils.getDimensionPixelSize(ResourceIds.horizontalMargin))
            ViewUtils.setRightMargin(contentView, DimenUtils.getDimensionPixelSize(ResourceIds.horizontalMargin))
            contentView.setTextSize(DimenUtils.getDimensionPixelSize(ResourceIds.announcementTextSize))
            marqueeAdapter.setData(it)
            contentView.setAdapter(marqueeAdapter)
            contentView.start()
        }
        pageViewModel.onEach(QaIpDetailPageState::banners, uniqueOnly()) {
            // 不存在的话，隐藏，不占位置
            if (CollectionUtils.isEmpty(it)) {
                bannerView.gone()
                return@onEach
            }

            // 设置左右margin
            ViewUtils.setLeftMargin(bannerView, DimenUtils.getDimensionPixelSize(ResourceIds.horizontalMargin))
            ViewUtils.setRightMargin(bannerView, DimenUtils.getDimensionPixelSize(ResourceIds.horizontalMargin))
            bannerView.visible()
            // The non-empty check above makes the non-null assertion hold here.
            bannerView.setData(it!!)
        }
        pageViewModel.onEach(QaIpDetailPageState::rankName, uniqueOnly()) {
            rankName.text = it
        }
        pageViewModel.onEach(QaIpDetailPageState::refreshTips, uniqueOnly()) {
            if (it.isNullOrBlank()) {
                refreshTips.gone()
                return@onEach
            }
            refreshTips.text = it
            refreshTips.visible()
        }
        pageViewModel.onEach(QaIpDetailPageState::detailInfo, uniqueOnly()) {
            // Elvis binds tighter than the comparison, so a null detailInfo or period counts as 0
            // and takes the slogan branch. That branch clears both click listeners, so the slogan
            // text does nothing when tapped.
            if (it?.curPeriodInfo?.period ?: 0 > 0) {
                arrow.visible()
                desc.text = it?.curPeriodInfo?.issueDesc ?: ""
                setShowIssueSelectorListener()
            } else {
                arrow.gone()
                desc.text = it?.slogan ?: ""
                desc.setOnClickListener(null)
                arrow.setOnClickListener(null)
            }
            // With no cover, separate day and night default backgrounds load and the mask is
            // hidden. With a cover, the same URL is used for both skins and the mask is shown.
            if (it?.cover.isNullOrEmpty()) {
                SkinHelper.loadImageWithDefault(
                    bg,
                    getDayBgUrl(),
                    getNightBgUrl(),
                    0
                )
                mask.gone()
            } else {
                SkinHelper.loadImageWithDefault(bg, it!!.cover!!, it.cover!!, 0)
                mask.visible()
            }
        }
        pageViewModel.onEach(QaIpDetailPageState::scrollState, uniqueOnly()) { scrollState ->
            val titleBarAnimGate = scrollState.titleBarTextAnimGate
            val rawY = scrollState.listScrollY
            // A gate of zero or less would make the division meaningless, so the fade is skipped.
            // Example: a gate of 200 with scrollY 50 gives alpha 1 - 0.25 = 0.75, and scrollY 200
            // gives 0.
            if (titleBarAnimGate <= 0) return@onEach
            val alpha = rawY.toFloat().div(titleBarAnimGate).let { 1 - it }
            bg.alpha = alpha
        }
    }

    /**
     * The same listener goes on both desc and arrow. It is called at construction and again
     * whenever a period exists, because the slogan branch removes the listeners.
     */
    private fun setShowIssueSelectorListener() {
        desc.setOnClickListener {
            pageViewModel.emitIntent(IssueEvent.Close)
        }
        arrow.setOnClickListener {
            pageViewModel.emitIntent(IssueEvent.Close)
        }
    }

    /**
     * Observer registration waits until the view is attached and has a view tree from which the
     * lifecycle owner is found.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!firstAttach) {
            firstAttach = true
            regStateObserver()
        }
    }

    /**
     * Exposes the arrow so other code can place UI relative to it.
     */
    val anchorView: View get() = arrow

    /**
     * This is initialised after the init block, but it is first read by the contents observer,
     * which only exists after attach. It is given an interval of 5000 between items.
     */
    private val marqueeAdapter: NodeTitleAdapter = NodeTitleAdapter().also {
        it.setInterval(5000)
    }
}
