/*
 * Binds a single long video card. onBindContent casts the data to LongVideoCardItem, and bind
 * passes its Item to bindItem. bindItem fills the progress title, a top label from the item's
 * first label, a bottom label from the first extra label with show_scene 1, the update icon and
 * the cover image. Each bind also installs a click listener that opens the bound item through
 * RouterFacade, with EventCollector notified before and after. Every method first asks
 * PatchRedirectCenter and delegates to a returned redirector instead of running its own body.
 */
package com.tencent.news.longvideo.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.video.VideoResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class LongVideoViewHolder : BaseNewsViewHolder<NewsListItem> {
    @JvmField
    var mProgress: TextView? = null

    @JvmField
    var mTopLabel: TextView? = null

    @JvmField
    var mAsyncImageView: AsyncImageView? = null

    @JvmField
    var mBottomLabel: TextView? = null

    @JvmField
    var mIconView: ImageView? = null

    /**
     * Created in the constructor and reused on every bind to load the cover image with the
     * holder's data key.
     */
    lateinit var imageBehavior: PictureTitleBehavior

    constructor(view: View) : super(view) {
        val redirector = PatchRedirectCenter.getRedirector(17080, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, view)
        } else {
            mProgress = view.findViewById<TextView>(ResIds.progressText)
            mTopLabel = view.findViewById<TextView>(ResIds.topLabel)
            mAsyncImageView = view.findViewById<AsyncImageView>(ResIds.coverImage)
            mBottomLabel = view.findViewById<TextView>(VideoResourceIds.bottomLabel)
            mIconView = view.findViewById<ImageView>(VideoResourceIds.updateIcon)
            imageBehavior = PictureTitleBehavior()
            // The bottom label's font is applied once here, not on every bind.
            mBottomLabel?.applyTextFont()
        }
    }

    override fun onBindContent(data: ListItemHolder) {
        val redirector = PatchRedirectCenter.getRedirector(17080, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this, data)
            return
        }
        // Only a LongVideoCardItem may be bound here. Other ListItemHolder types throw
        // ClassCastException.
        bind(data as LongVideoCardItem)
    }

    // The label shown in scene 1 among the extra labels
    fun findSceneLabel(item: Item): ListItemLeftBottomLabel? {
        val redirector = PatchRedirectCenter.getRedirector(17080, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), this, item) as ListItemLeftBottomLabel?
        }
        val extraLabelList = item.getExtra_labelList()
        if (extraLabelList != null) {
            // Scans in list order and returns the first match. A null list, or no label with scene
            // 1, gives null.
            for (label in extraLabelList) {
                if (label.show_scene == 1) {
                    return label
                }
            }
        }
        return null
    }

    fun findFirstLabel(item: Item): ListItemLeftBottomLabel? {
        val redirector = PatchRedirectCenter.getRedirector(17080, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this, item) as ListItemLeftBottomLabel?
        }
        // Null when the label list is null or empty. LongVideoSeriesHolder.attachLabelList fills
        // this list through setLabelList for the items it prepares.
        return item.getLabelList()?.getOrNull(0)
    }

    fun bindItem(item: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(17080, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, item)
            return
        }
        // A null item returns early, and every view keeps showing the previous binding.
        if (item == null) {
            return
        }
        mProgress?.setText(LongVideoHistoryHelper2.getDisplayTitle(item))
        val firstLabel = findFirstLabel(item)
        if (firstLabel == null) {
            // Visibility 8 is View.GONE and 0 is View.VISIBLE, so a missing label takes no space
            // in the layout.
            mTopLabel?.setVisibility(8)
        } else {
            mTopLabel?.setVisibility(0)
            mTopLabel?.setText(firstLabel.getWord())
            mTopLabel?.setTextColor(firstLabel.getTextColorInt())
        }
        val sceneLabel = findSceneLabel(item)
        if (sceneLabel == null) {
            mBottomLabel?.setVisibility(8)
        } else {
            mBottomLabel?.setVisibility(0)
            mBottomLabel?.setText(sceneLabel.getWord())
            mBottomLabel?.setTextColor(sceneLabel.getTextColorInt())
        }
        // Without long video info, the icon view is left in its previous state.
        item.getLongVideoInfo()?.bindUpdateLabel(mIconView)
        imageBehavior.loadItemImage(mAsyncImageView, item, getDataKey())
        // The listener is replaced on every bind and captures this item, so a click opens the most
        // recently bound item. The adapter position is read at click time.
        itemView.setOnClickListener { view ->
            val clickRedirector = PatchRedirectCenter.getRedirector(17080, 12.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(12.toShort(), this, item, view)
                return@setOnClickListener
            }
            EventCollector.getInstance().onViewClickedBefore(view)
            // The route request carries the item, data key, title and adapter position, plus the
            // fixed ref_source parameter.
            RouterFacade.buildItemRequest(getContext(), item, getDataKey(), item.getTitle(), getAdapterPosition())
                .withParam("ref_source", "40004").start()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    fun bind(longVideoCardItem: LongVideoCardItem?) {
        val redirector = PatchRedirectCenter.getRedirector(17080, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, longVideoCardItem)
            return
        }
        if (longVideoCardItem == null) {
            return
        }
        bindItem(longVideoCardItem.getItem())
    }
}
