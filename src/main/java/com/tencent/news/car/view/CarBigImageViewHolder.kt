/*
 * Binds a CarNewsItem to a large-image card and opens the item when the card is tapped. The
 * constructor looks up the image and title views and puts off creating the cover behavior until
 * getSingleImageBehavior is first called. bindData then fills the title, hides it on post tabs,
 * loads the image through that behavior and installs a click listener that captures the item, its
 * channel and the channel model. That listener delegates to onItemClick, which runs a bounce
 * animation and a router launch between EventCollector's before-click and after-click callbacks.
 */
package com.tencent.news.car.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import car.api.model.CarChannelModel
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.car.config.playScaleBounce
import com.tencent.news.car.controller.CarChannelCache
import com.tencent.news.car.utils.isPostTab
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.ui.listitem.behavior.DefaultCoverItemBehavior
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CarBigImageViewHolder(itemView: View)
    : BaseNewsViewHolder<CarNewsItem>(itemView) {
    internal lateinit var imageView: AsyncImageView
    internal lateinit var titleView: TextView

    override fun onBindContent(data: ListItemHolder?) {
        val patchRedirect = PatchRedirectCenter.getRedirector(11687, 5)
        if (patchRedirect != null) {
            patchRedirect.redirect(5, this, data)
            return
        }
        // A null holder reaches bindData as null and binds nothing, while a holder of any other
        // type throws ClassCastException.
        bindData(data as CarNewsItem?)
    }

    private lateinit var singleImageBehavior: Lazy<DefaultCoverItemBehavior>

    init {
        val patchRedirect = PatchRedirectCenter.getRedirector(11687, 1)
        if (patchRedirect != null) {
            patchRedirect.redirect(1, this, itemView)
        } else {
            // The views and the lazy behavior are assigned only when no redirector handles
            // construction.
            imageView = itemView.findViewById(ResIds.imageView)
            titleView = itemView.findViewById(ResIds.titleView)
            singleImageBehavior = lazy {
                DefaultCoverItemBehavior(ResIdsPrimary.resId2130905910)
            }
        }
    }

    fun getSingleImageBehavior(): DefaultCoverItemBehavior {
        val patchRedirect = PatchRedirectCenter.getRedirector(11687, 2)
        if (patchRedirect != null) {
            return patchRedirect.redirect(2, this) as DefaultCoverItemBehavior
        }
        return singleImageBehavior.value
    }

    fun bindData(newsItem: CarNewsItem?) {
        val patchRedirect = PatchRedirectCenter.getRedirector(11687, 3)
        if (patchRedirect != null) {
            patchRedirect.redirect(3, this, newsItem)
            return
        }
        // With no news item or no wrapped item it returns before touching the views, so the title,
        // image and click listener from any earlier bind remain.
        val item = newsItem?.item ?: run {
            return
        }
        titleView.text = item.title
        ViewUtils.setVisibleOrGone(titleView, !isPostTab(newsItem.channel))
        // A null channel is passed to the image loader as an empty string.
        getSingleImageBehavior().loadItemImage(imageView, item, newsItem.channel ?: "")
        // The channel model is read once per bind, and only when itemLogic is a CarChannelCache;
        // otherwise it is null. The listener keeps whichever value was read.
        val model = (itemLogic as? CarChannelCache)?.carChannelModel
        itemView.setOnClickListener {
            onItemClick(this, item, newsItem, model, it)
        }
    }

    companion object {
        @JvmStatic
        fun onItemClick(holder: CarBigImageViewHolder, item: Item, newsItem: CarNewsItem, model: CarChannelModel?, view: View) {
            val pathRedirect = PatchRedirectCenter.getRedirector(11687, 4)
            if (pathRedirect != null) {
                pathRedirect.redirect(4, holder, item, newsItem, model, view)
            } else {
                EventCollector.getInstance().onViewClickedBefore(view)
                playScaleBounce(view)
                // Starts the route with the holder's context, the item and its channel, adding the
                // channel model under the IChannelModel key, the item's target_id and
                // FLAG_ACTIVITY_CLEAR_TOP.
                RouterFacade
                    .requestForItemChannel(holder.context3, item, newsItem.channel)
                    .putExtra("com.tencent.news.list.protocol.IChannelModel", model)
                    .putString("target_id", item.target_id)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start()
                EventCollector.getInstance().onViewClicked(view)
            }
        }
    }

}
