/*
 * Runs the column detail page in video mode and builds its data with ColumnStructPageDataHolder.
 * From construction until its view is destroyed, it listens on RxBus for ColumnTextEvent. For
 * non-empty text, it posts a call to scrollToCellAndHighLight to the main thread 100 ms later.
 */
package com.tencent.news.tag.biz.column

import android.content.Intent

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.struct.loader.StructPageDataHolder
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.rx.RxBus
import com.tencent.news.tag.biz.column.event.ColumnTextEvent
import com.tencent.news.tag.biz.column.page.ColumnDetailPageFragment
import com.tencent.news.ui.page.component.ItemPageDataHolder
import com.tencent.news.utils.AppUtil

import rx.Subscription

/**
 * 专辑视频模式
 */
@LandingPage(candidateType = 2, path = ["/tag/column_video_page"])
class ColumnVideoFragment : ColumnDetailPageFragment() {
    var scrollSubscription: Subscription? = null
    override fun onCreatePageDataHolder(intent: Intent): StructPageDataHolder {
        return createColumnPageDataHolder(intent)
    }

    /**
     * The holder receives the fragment's startIntent as extra data under key_extra_data.
     */
    fun createColumnPageDataHolder(intent: Intent): ColumnStructPageDataHolder {
        return ColumnStructPageDataHolder().apply {
            setExtraData("key_extra_data", startIntent)
        }
    }

    override fun isDetailPageStyle(): Boolean = true
    override fun shouldShowPubEntrance(): Boolean = false
    override fun isHangingDisabled(): Boolean = false

    init {
        // The subscription is made in init, so events can arrive before the view exists. Null or
        // empty text is ignored.
        scrollSubscription = RxBus.getDefault()
            .toObservable(ColumnTextEvent::class.java)
            .subscribe {
                val text = it.text
                if (text.isNullOrEmpty()) return@subscribe
                AppUtil.postToMainThreadDelayed({
                    this.scrollToCellAndHighLight(text)
                }, 100L)
            }
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        // Unsubscribing after the base teardown stops later events from posting scrolls to this
        // page.
        scrollSubscription?.unsubscribe()
    }
}
