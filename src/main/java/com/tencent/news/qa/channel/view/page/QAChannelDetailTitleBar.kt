/*
 * Title bar for the QA channel detail page that fades from transparent to opaque as the page list
 * scrolls, and sends back and more taps to the shared page view model. The init block inflates the
 * layout, sets the skin background, wires clicks and registers exposure reporting. Each attach
 * posts the bar's measured height to the view model through recordTitleBarAnimGate. The first
 * attach also subscribes to scrollState and rankId, whose titleBarTextAnimGate divides the scroll
 * offset to give the fade. For the "question_follow" rank the bar stays opaque and the more button
 * is hidden.
 */
package com.tencent.news.qa.channel.view.page

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.tencent.news.autoreport.reportView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.qa.channel.model.QaChannelDetailPageState
import com.tencent.news.qa.channel.viewmodel.QaChannelDetailViewModel
import com.tencent.news.skin.setSkinBackgroundColor
import com.tencent.news.skin.updateIcon
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.bind19xIcon

import kotlin.math.min

import com.tencent.news.qa.base.R as QaBaseR
import com.tencent.news.qa.channel.R as QaChannelR
import com.tencent.news.res.R as ResR

/**
 * As a MavericksPlainView it obtains the page view model via plainViewModel and receives state
 * through onEach subscriptions rather than render.
 */
class QAChannelDetailTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), MavericksPlainView {
    override fun getLifecycle(): Lifecycle {
        return super<MavericksPlainView>.getLifecycle()
    }

    private val title: TextView by lazy {
        findChildView<TextView>(QaBaseR.id.title_bar_title, this)
    }

    private val back: TextView by lazy {
        findChildView<TextView>(ResR.id.title_bar_back, this)
    }

    private val more: TextView by lazy {
        findChildView<TextView>(QaBaseR.id.title_bar_more, this)
    }

    override val subscriptionLifecycleOwner: LifecycleOwner
        get() = super<MavericksPlainView>.subscriptionLifecycleOwner
    override val mvrxViewId: String
        get() = super<MavericksPlainView>.mvrxViewId
    val pageViewModel: QaChannelDetailViewModel by plainViewModel()
    /**
     * Stays true after the first attach, so detaching and re-attaching does not register the state
     * subscription a second time.
     */
    private var firstAttach = false

    init {
        inflateView(QaChannelR.layout.qa_channel_detail_title_bar, this, true)
        this.setSkinBackgroundColor(ResR.color.title_bar_bg)
        ImmersiveHelper.applyPaddingOnce(this, context, 2)
        back.setOnClickListener {
            pageViewModel.quit()
        }
        // Intercepts clicks on the bar itself
        setOnClickListener { }
        more.setOnClickListener {
            pageViewModel.share(it)
        }
        val view = this
        view.reportExposureOnce("em_title_bar", false)
        back.reportView("em_back")
        more.reportView("em_more")
        ViewUtils.setText(more, "更多")
        back.bind19xIcon()
        more.bind19xIcon()
    }

    private fun animAlpha(alpha: Float) {
        // The background drawable takes an integer alpha from 0 to 255, so the 0..1 fade is
        // scaled: 1f gives 255 and 0.5f gives 127.
        background.alpha = (255 * alpha).toInt()
        title.alpha = alpha
        // Icons use the normal colour only once the fade reaches full opacity; min caps the ratio
        // at exactly 1f once listScrollY reaches the gate.
        if (alpha < 0.9999f) {
            back.updateIcon(ResR.color.title_bar_icon_transparent)
            more.updateIcon(ResR.color.title_bar_icon_transparent)
        } else {
            back.updateIcon(ResR.color.title_bar_icon_normal)
            more.updateIcon(ResR.color.title_bar_icon_normal)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posting defers the read until after layout, since height can still be 0 right at attach.
        post {
            pageViewModel.recordTitleBarAnimGate(height)
        }
        if (!firstAttach) {
            firstAttach = true
            regStateObserver()
        }
    }

    override fun postInvalidateInternal() {
        super<MavericksPlainView>.postInvalidateInternal()
    }

    fun regStateObserver() {
        // uniqueOnly makes the callback run only when the scrollState/rankId pair actually
        // changes.
        pageViewModel.onEach(
            QaChannelDetailPageState::scrollState, QaChannelDetailPageState::rankId, uniqueOnly()
        ) { scroll, type ->
            if (type == "question_follow") {
                title.text = "等你来答"
                // This sets the alpha of the whole view and skips animAlpha, so the background
                // keeps whatever alpha the last scroll update gave it.
                alpha = 1f
                back.updateIcon(ResR.color.title_bar_icon_normal)
                more.updateIcon(ResR.color.title_bar_icon_normal)
                more.visibility = View.GONE
            } else {
                title.text = "每日热问"
                more.visibility = View.VISIBLE
                val cur = scroll.listScrollY
                val total = scroll.titleBarTextAnimGate
                // A non-positive titleBarTextAnimGate (the title bar height) would make the ratio
                // divide by zero or go negative, so the bar keeps its last look until the height
                // has been recorded.
                if (total <= 0) return@onEach
                // Fade tracks scroll progress, capped at fully opaque: listScrollY 150 of a gate of
                // 300 gives alpha 0.5, background alpha 127.
                animAlpha(min(cur.toFloat() / total, 1f))
            }
        }
    }

    /**
     * Nothing to draw here, because every state-driven update happens in the onEach callback.
     */
    override fun render() = Unit
}
