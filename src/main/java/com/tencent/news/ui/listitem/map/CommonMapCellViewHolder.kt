/*
 * Shows a map card's title and first thumbnail, and reports its clicks through EventCollector. The
 * constructor works out the image size from the screen width and finds the views; onBindContent
 * then sets listeners before content for each bound item. Only a thumbnail tap navigates, routing
 * to the item's url; card and title taps are only reported.
 */
package com.tencent.news.ui.listitem.map

import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.ScreenSizeUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CommonMapCellViewHolder(view: View) : BaseNewsViewHolder<MapCardItem>(view) {

    private var titleView: TextView? = null
    private var thumbnailView: RoundedAsyncImageView? = null

    private var imageWidth: Int = 0
    private var imageHeight: Int = 0

    init {
        // Width is the screen width less one margin on each side, and height keeps 8:23, e.g. 1080
        // - 2*30 = 1020 wide gives 1020*8/23 = 354.78, truncated to 354.
        imageWidth = ScreenSizeUtils.getScreenWidth(context3) - (DimenUtils.dimenPx(ResourceIds.horizontalMargin) * 2)
        imageHeight = (imageWidth * 8f / 23f).toInt()

        titleView = view.findViewById(ResIds.title)
        thumbnailView = view.findViewById(ResIds.thumbnailImage)
        view.setOnClickListener { view -> reportCardClick(view) }
    }

    companion object {
        @JvmStatic
        fun reportCardClick(view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
        @JvmStatic
        fun reportTitleClick(view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
        /**
         * The route runs between the before-click and clicked reports, and is skipped when the url
         * is null or empty.
         */
        @JvmStatic
        fun onImageClicked(item: Item?, holder: CommonMapCellViewHolder, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            if (!item?.url.isNullOrEmpty()) {
                RouterFacade.requestFromString(context = holder.context3, url = item?.url).start()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun onBindContent(holder: ListItemHolder?) {
        // Nothing is bound when the holder is not a MapCardItem or its item is null.
        val data = holder as? MapCardItem
        data?.item?.let {
            bindListener(item = it)
            bindContent(item = it)
        }
    }

    private fun bindListener(item: Item?) {
        titleView?.setOnClickListener { view -> reportTitleClick(view) }
        // Listeners are set again on every bind, so the image tap routes with the item bound at
        // that time.
        thumbnailView?.setOnClickListener { view -> onImageClicked(item, this@CommonMapCellViewHolder, view) }

        // Exposure for element em_map with pg_article_type 116 is sent once;
        // MapCardItem.onBindView registers the same id and parameter.
        thumbnailView.reportExposureOnce("em_map", false) {
            it.setParam("pg_article_type", "116")
        }
    }

    private fun bindContent(item: Item?) {
        titleView?.text = item?.title
        // load thumbnail
        val imgUrls = item?.thumbnails_qqnews
        // Only the first thumbnail is shown. With none, the image view shows the default image and
        // keeps its previous size.
        if (!imgUrls.isNullOrEmpty()) {
            thumbnailView?.setUrl(imgUrls[0], ImageType.LARGE_IMAGE, ResDrawables.defaultImage)
            ViewUtils.setSizeValues(thumbnailView, imageWidth.toFloat(), imageHeight.toFloat())
            thumbnailView.scaleView()
        } else {
            thumbnailView?.setUrl("", ImageType.LARGE_IMAGE, ResDrawables.defaultImage)
        }
    }
}
