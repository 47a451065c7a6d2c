/*
 * A FrameLayout header for a channel page that inflates its own layout and shows, in one list
 * widget, the items of the page's list whose context info sets moveToHeader. The page injects its
 * channel model first; later main-list and sub-list data callbacks filter the incoming items, size
 * the list's minimum height and hand the items to the list with the model's channel. Lifecycle,
 * key, scroll-percent and nested-scroll calls are forwarded to the list or to its view holders,
 * while the other header-container methods return neutral values or do nothing.
 */
package com.tencent.news.biz.channel724.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.forEach
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.lifecycle.ListAttachListener
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.framework.lifecycle.TransmitLifecycleProvider
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.qnchannel.api.getBoolean165
import com.tencent.news.tag.view.NewsListWidget
import com.tencent.news.ui.page.component.NestedScrollListener
import com.tencent.news.utils.adapt.floatToPx

internal class Channel724Header @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    PageContainer,
    TransmitLifecycleProvider,
    PageLifecycle,
    PageInjectable,
    PageDataListener,
        NestedScrollListener {
    /**
     * Looked up on first use, which comes after init has inflated the layout that holds this id.
     */
    private val headerList: NewsListWidget by lazy { findViewById(Biz724IdRes.headerList) }
    private var pageModel: IChannelModel? = null
    /**
     * Empty until onInjectPageModel runs, so data set before injection carries no channel.
     */
    private val newsChannel get() = pageModel?.newsChannel.orEmpty()

    init {
        LayoutInflater.from(context).inflate(Cell724Ids.channel724Header, this)
        initWidth()
    }

    private fun initWidth() {
        // Keeps any existing params and forces only the width to match the parent; wrap-content
        // height applies only when no params exist yet.
        layoutParams = (layoutParams ?:
        ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)).also {
            it.width = FrameLayout.LayoutParams.MATCH_PARENT
        }
    }

    override val view: View
        get() = this

    override fun getCollapsePercent(): Float = 0f

    override fun getHeaderBg(): AsyncImageView? = null

    override fun adaptView() {
    }

    override fun resetView(type: Int) {
    }

    override fun addExpandView(view: View, params: ViewGroup.LayoutParams) {
    }

    override fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) {
    }

    override val transmitLifecycleObservers: List<Any?>
        get() = listOf(headerList)

    /**
     * Passes the nullable channel straight through, unlike the newsChannel property, which
     * replaces null with an empty value.
     */
    override fun onShow() = ListAttachListener.onShow(headerList, pageModel?.newsChannel)

    override fun onHide() = ListAttachListener.onHide(headerList, pageModel?.newsChannel)

    override fun onPageDestroyView() = ListAttachListener.onDetach(headerList, pageModel?.newsChannel)

    /**
     * Needs to come before data updates, since refreshMorningPostModule reads this model for the
     * getBoolean165 check and the channel.
     */
    override fun onInjectPageModel(pageModel: IChannelModel) {
        this.pageModel = pageModel
    }

    override fun onMainListDataUpdate(isListReady: Boolean, resultObj: Any?) {
        // A null or non-provider result gives an empty list, and an empty list leaves the header's
        // current items unchanged.
        val itemList = (resultObj as? IListRefreshDataProvider)?.newsList?.toList() ?: emptyList()
        if (itemList.isNotEmpty()) {
            refreshMorningPostModule(itemList)
        }
    }

    override fun onSubListDataUpdate(
        isListRefresh: Boolean,
        isRefreshAd: Boolean,
        itemList: List<Item>,
        channelModel: Any?,
        newsListPageEntryType: Int
    ) {
        // Unlike the main-list path, an empty refresh list is passed on here, which empties the
        // header and drops its minimum height to 1.
        if (isListRefresh && newsListPageEntryType != 1) {
            refreshMorningPostModule(itemList)
        }
    }

    private fun refreshMorningPostModule(itemList: List<Item>) {
        // When this returns true, the header keeps whatever data it already had.
        if (pageModel.getBoolean165()) {
            return
        }

        // For example, of five items where the second and fourth set moveToHeader, only those two
        // are kept, in their original order.
        val mp = itemList.filter {
            it.contextInfo.moveToHeader
        }
        tryUpdateMinimumHeight(mp)
        headerList.setData(newsChannel, mp)
    }

    // Keeps at least one pixel of height so the header list stays laid out when empty.
    private fun tryUpdateMinimumHeight(mp: List<Item>) {
        val item = mp.find { ItemClassifier.isPicType703To705(it) }
        // Only the first item accepted by isPicType703To705 counts; a height of "200" becomes 200
        // converted by floatToPx, while "0", a non-numeric value or no match gives 1.
        val height = if (item != null && item.height.toIntOrZero() > 0) item.height.toIntOrZero().floatToPx() else 1

        // Assigning only on change avoids needless layout requests on repeated refreshes.
        if (headerList.minimumHeight != height) {
            headerList.minimumHeight = height
        }
    }

    override fun onScrollPercentChange(maxHeight: Int, percent: Float) {
        headerList.onScrollPercentChange(maxHeight, percent)
    }

    override fun pageOnKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return headerList.pageOnKeyDown(keyCode, event)
    }

    override fun pageOnKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return headerList.pageOnKeyUp(keyCode, event)
    }

    /**
     * Only attached children whose view holder implements NestedScrollListener receive the event;
     * the others are skipped.
     */
    override fun onScrolled(parent: ViewGroup, dx: IntArray) {
        headerList.forEach { child ->
            (headerList.getChildViewHolder(child) as? NestedScrollListener)?.onScrolled(parent, dx)
        }
    }

    override fun onScrollStateChanged(recyclerView: ViewGroup, state: Int) {
        headerList.forEach { child ->
            (headerList.getChildViewHolder(child) as? NestedScrollListener)?.onScrollStateChanged(recyclerView, state)
        }
    }
}
