/*
 * Fills a card from a detail item's mNewsExtraItem. bindDetailItem stores the extra item in
 * item11, then looks up views, binds title and cover, binds node contents and sets the click
 * handler, in that order. The later steps read item11 and the found views, so they depend on the
 * earlier ones. Subclasses override the find and bind steps to swap pieces of the layout.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.view.NodeContentsView
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.simpletext.RichTextFactory

/**
 * Detail-page card showing the extra item's title, cover image and node contents; a click opens the item.
 */
open class DetailSubjectItem(context: Context) : NewsDetailListViewItem(context) {

    /**
     * Extra item from the last successful bind; only bindDetailItem sets it, and the bind steps
     * and openDetail read it.
     */
    var item11: Item? = null
        private set

    var titleView: TextView? = null
    var imageView: RoundedAsyncImageView? = null
    private var nodeContentsView: NodeContentsView? = null

    override fun getLayoutId(): Int {
        return DetailLayoutIds.detailLayoutId49
    }

    override fun bindDetailItem(detailItem: NewsDetailItem?) {
        super.bindDetailItem(detailItem)

        // With no detail item or no extra item, the method returns after the base bind and leaves
        // item11 and the views as an earlier bind left them.
        if (detailItem == null) return

        val extraItem = detailItem.mNewsExtraItem ?: return

        item11 = extraItem

        findViews()

        bindTitleAndImage()
        bindNodeContents()
        bindClickListener()
    }

    open fun findViews() {
        container?.apply {
            titleView = findViewById(ResIds.titleText)
            imageView = findViewById<RoundedAsyncImageView>(ResIds.coverImage)
            nodeContentsView = findViewById(DetailViewIds.detailViewId107)
        }
    }

    open fun bindTitleAndImage() {
        val titleFirst = item11!!.subTitle
        val title = item11!!.title

        // The subtitle is prefixed to the title and highlighted at its first occurrence, then bold
        // is applied. For example, subTitle "A" and title "B" give "AB" with "A" highlighted.
        titleView?.text = RichTextFactory.create(context, titleFirst + title)?.highlightFirst(titleFirst)?.bold()

        // The image is hidden when no cover URL resolves; otherwise it is shown and the URL is
        // loaded.
        if (StringUtil.isEmpty(ListItemUtils.getCoverImageUrl(item11))) {
            imageView?.visibility = View.GONE
        } else {
            imageView?.visibility = View.VISIBLE
            imageView?.setUrl(ListItemUtils.getCoverImageUrl(item11), null)
        }
    }

    open fun bindNodeContents() {
        // The node view is shown and filled only when nodeContents is non-empty, with listKey and
        // a NodeContentsCallback for styling.
        if (CollectionUtils.isEmpty(item11!!.nodeContents)) {
            ViewUtils.setVisibilityValue(nodeContentsView, View.GONE)
        } else {
            ViewUtils.setVisibilityValue(nodeContentsView, View.VISIBLE)
            nodeContentsView!!.setData(item11!!, listKey, NodeContentsCallback())
        }
    }

    /**
     * Node style that is non-compact, has no second line, uses text color resId2130903153 and
     * takes padding from resId070. bindItem tags the item it receives with context type
     * "hotEventEntry" and page type "detail".
     */
    class NodeContentsCallback : NodeContentsView.NodeStyle {

        override fun getTextColor(): Int {
            return ResIdsPrimary.resId2130903153
        }

        override fun isCompact(): Boolean {
            return false
        }

        override fun hasSecondLine(): Boolean {
            return false
        }

        override fun getPadding(): Int {
            return DimenUtils.getDimenPxInt(ResourceIds.resId070)
        }

        override fun bindItem(item: Item) {
            ListContextInfoBinder.setContextType2("hotEventEntry", item)
            ListContextInfoBinder.setPageType2("detail", item)
            if (isCompact()) {
                item.picShowType = 9101
            }
        }
    }

    fun bindClickListener() {
        // A tap anywhere on the container opens item11 through the router, with listKey passed
        // along.
        ViewUtils.setClickListenerSafe(container) {
            openDetail()
        }
    }

    fun openDetail() {
        RouterFacade.requestForItemChannel(context, item11, listKey).open()
    }
}
