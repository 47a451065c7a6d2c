/*
 * Builds and drives the sub page view: a title bar with a close button, a description pane and a
 * pull-refresh list, of which showDescription and showList make just one visible. Clicking a row
 * hands the whole shown list to the shared play list and plays from that row. While attached,
 * itemListener receives play list changes and sends a write-back event through the recycler view
 * so rows can show the playing item. attach and detach add and remove that listener and are meant
 * to be paired.
 */
package com.tencent.news.tag.biz.eventip.subpage

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.setPaddingRes
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.biz.eventip.api.EventIpPlayItemCallback
import com.tencent.news.tag.biz.eventip.cell.EventIpWriteBackFactory
import com.tencent.news.tag.biz.eventip.player.EventIpPlayList
import com.tencent.news.tag.module.TagResourceIdsA
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout

class EventIpSubPageList(context: Context, channelKey: String, page: EventIpSubPage, list: EventIpPlayList?) {
    private val rootView: View
    private lateinit var titleText: TextView
    private lateinit var closeView: View
    private lateinit var descText: TextView
    private lateinit var descView: View
    private lateinit var refreshLayout: PullRefreshRecyclerFrameLayout

    lateinit var recyclerView: AbsPullRefreshRecyclerView
    lateinit var adapter: EventIpSubPageAdapter

    /**
     * The list currently on screen, or null in description mode; onItemChanged checks the play
     * list's source against it.
     */
    var items: Any? = null

    var playList: EventIpPlayList? = null
    lateinit var itemListener: EventIpPlayItemCallback

    init {
        playList = list
        adapter = EventIpSubPageAdapter(channelKey)
        rootView = inflateView(TagResourceIdsA.resId103, context, null, false)

        titleText = findChildView(ResIds.titleTextId, rootView)
        closeView = findChildView(ResIds.closeViewId, rootView)
        closeView.setPaddingRes(ResourceIds.resId070)
        closeView.setOnClickListener { page.hide() }
        descText = findChildView(ResIds.descTextId, rootView)
        descView = findChildView(ResIds.descViewId, rootView)
        refreshLayout = findChildView(ResIds.refreshLayoutId, rootView)

        recyclerView = refreshLayout.pullRefreshRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFooter(true)
        recyclerView.setEnableFootUp(true)
        recyclerView.adapter = adapter

        itemListener = object : EventIpPlayItemCallback {
            private fun writeBack(item: Item?) {
                BaseViewHolder.dispatchWriteBackEvent(
                    recyclerView,
                    EventIpWriteBackFactory.buildWriteBackEvent(item)
                )
            }

            // Only mark the item while the play list is playing this page's items
            override fun onItemChanged(index: Int, item: Item, playing: Boolean) {
                val list = playList
                // isTrue turns a null result into false, so with no play list at all the
                // write-back also carries null.
                writeBack(if (list?.isSameSource(items).isTrue()) item else null)
            }

            override fun onFinished() {
                // When playback ends the write-back carries null instead of an item.
                writeBack(null)
            }
        }
    }

    fun getRootView(): View = rootView

    fun detach() {
        // Dropping the rows means the next show starts empty, and removing the listener stops
        // write-backs into a hidden list.
        adapter.addListAndPrepare(emptyList<Item>()).refresh2()
        playList?.asPlayListProvider()?.removeListener(itemListener)
    }

    fun attach() {
        // Runs at the end of every onShow; without a play list nothing is registered.
        playList?.asPlayListProvider()?.addListener(itemListener)
    }

    fun showDescription(desc: String) {
        if (refreshLayout.visibility != View.GONE) {
            refreshLayout.visibility = View.GONE
        }
        if (descView.visibility != View.VISIBLE) {
            descView.visibility = View.VISIBLE
        }
        // After this, onItemChanged checks the play list's source against null instead of a shown
        // list.
        items = null

        descText.text = desc
    }

    fun showList(list: List<Item>) {
        if (refreshLayout.visibility != View.VISIBLE) {
            refreshLayout.visibility = View.VISIBLE
        }
        if (descView.visibility != View.GONE) {
            descView.visibility = View.GONE
        }
        items = list

        // The click action is set again on every showList so it captures this call's list, not one
        // from an earlier show.
        adapter.setItemClickAction { viewHolder, holder ->
            updatePlayList(list, viewHolder as BaseViewHolder<*>, holder as ListItemHolder)
        }
        adapter.addListAndPrepare(list).refresh2()
        recyclerView.setFootViewAddMore(false, false, false)
    }

    private fun updatePlayList(items: List<Item>, viewHolder: BaseViewHolder<*>, holder: ListItemHolder) {
        // The play list is given the shown items before playIndex, so the clicked row's position
        // indexes the same list.
        this.playList?.setItems(items)
        this.playList?.playIndex(holder.getPosition(), false)
    }

    fun setTitle(title: String) {
        titleText.text = title
        // Each setTitle call sets exposure reporting on the root view with the current title as
        // panel_name.
        rootView.reportExposure("em_article_panel") { params ->
            params.putParam("panel_name", title);
        }
    }
}
