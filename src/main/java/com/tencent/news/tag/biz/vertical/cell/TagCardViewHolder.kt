/*
 * Fills a tag-page list card from its currentData: an image, a video icon, a title, an abstract, a
 * shared common part with labels, and a live-status area. Each view lookup and each helper
 * behavior is created lazily on first access and then reused for later binds. bindData runs every
 * binding step once per bind. Write-back events update the item in place and rebind only the part
 * they affect.
 */
package com.tencent.news.tag.biz.vertical.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.plugin.widget.PluginViewStub
import com.tencent.news.res.ResIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.ui.listitem.behavior.LiveStatusHolder
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior
import com.tencent.news.ui.listitem.common.ListItemCommonPart
import com.tencent.news.utils.view.ViewUtils

class TagCardViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    /**
     * The lookup may yield null if the layout lacks this id. Later calls pass the nullable view on
     * or use safe calls.
     */
    private val imageViewLazy: Lazy<AsyncImageView?> = lazy {
        view.findViewById(ResIds.image)
    }

    private val videoIconLazy: Lazy<View?> = lazy {
        view.findViewById(ResIds.videoIcon)
    }

    private val titleViewLazy: Lazy<TextView?> = lazy {
        view.findViewById(ResIds.title)
    }

    private val descViewLazy: Lazy<TextView?> = lazy {
        view.findViewById(ResIds.desc)
    }

    private val imageBehaviorLazy = lazy { LargeImageBehavior() }

    private val titleBehaviorLazy = lazy { ItemTextBehavior() }

    private val commonPartLazy: Lazy<ListItemCommonPart> = lazy {
        ListItemCommonPart(view, null)
    }

    private val liveStatusStubLazy: Lazy<PluginViewStub?> = lazy {
        view.findViewById(TagViewIds.liveStatusStub)
    }

    /**
     * Needs liveStatusStub to exist: the first access to liveStatusBehavior throws if the layout
     * has no such view.
     */
    private val liveStatusBehaviorLazy: Lazy<LiveStatusHolder> = lazy {
        LiveStatusHolder(liveStatusStub!!)
    }

    val imageView: AsyncImageView? by imageViewLazy

    val videoIcon: View? by videoIconLazy

    val titleView: TextView? by titleViewLazy

    val descView: TextView? by descViewLazy

    val imageBehavior by imageBehaviorLazy

    val titleBehavior by titleBehaviorLazy

    val commonPart: ListItemCommonPart by commonPartLazy

    val liveStatusStub: PluginViewStub? by liveStatusStubLazy

    val liveStatusBehavior: LiveStatusHolder by liveStatusBehaviorLazy

    /**
     * Runs super first, then dispatches on the event code. A null event has no code, so it matches
     * no branch and nothing is rebound. Each branch rebinds only when the ListItemUtils call
     * returns true for currentData.item.
     */
    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        when (event?.code) {
            6 -> {
                if (ListItemUtils.applyCommentEvent(event, currentData.item)) {
                    bindCommonPart()
                }
            }
            7 -> {
                if (ListItemUtils.applyReadCountEvent(event, currentData.item)) {
                    bindCommonPart()
                }
            }
            43 -> {
                if (ListItemUtils.applyLiveStatusEvent(currentData.item, event)) {
                    bindLiveStatus()
                }
            }
        }
    }

    /**
     * The holder must be a VerticalTagVideoItem, or the cast throws ClassCastException.
     */
    override fun onBindContent(holder: ListItemHolder) {
        bindData(holder as VerticalTagVideoItem)
    }

    /**
     * The item argument is not read. Every step takes its data from currentData instead.
     */
    fun bindData(item: VerticalTagVideoItem?) {
        bindImage()
        updateVisibility()
        bindTitle()
        bindDesc()
        bindCommonPart()
        bindLiveStatus()
    }

    private fun bindImage() {
        imageBehavior.loadImage(null, currentData.title, imageView, currentData.item)
    }

    // Shows the video icon only for video items
    private fun updateVisibility() {
        if (ListItemUtils.isVideoTypeItem(currentData.item)) {
            // Visibility is written only when it differs, so repeated binds with the same type
            // make no change. A null videoIcon skips both branches.
            if (videoIcon?.visibility != View.VISIBLE) {
                videoIcon?.visibility = View.VISIBLE
            }
        } else {
            if (videoIcon?.visibility != View.GONE) {
                videoIcon?.visibility = View.GONE
            }
        }
    }

    private fun bindTitle() {
        titleBehavior.bindTitleView(titleView, currentData.title, currentData.item)
    }

    private fun bindDesc() {
        ViewUtils.setTextOrGone(descView, currentData.item.getAbstract())
    }

    /**
     * Shared by the initial bind and the comment and read-count events. The item is updated before
     * refreshLabels runs.
     */
    private fun bindCommonPart() {
        commonPart.updateItem(currentData.item, currentData.title, currentData.position)
        commonPart.refreshLabels()
    }

    private fun bindLiveStatus() {
        liveStatusBehavior.updateLiveStatus(currentData.item, currentData.title)
    }
}
