/*
 * Shows a header with a single image, a video bottom layer and a live-status area, and binds one
 * Item to all three. The constructor inflates the layout, looks up the child views, and wires a
 * VideoPlayCountBehavior to the bottom layer and a LiveThingViewHolder to the live views. setItem
 * sends the same item to the image behavior, the play-count behavior and the live holder. onResume
 * resets the live status. Getters expose the inner views and behaviors to callers.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.VideoPlayCountBehavior
import com.tencent.news.res.ResIds
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.ui.listitem.common.LiveStatusView
import com.tencent.news.ui.view.BigVideoItemBottomLayer
import com.tencent.news.ui.view.VideoItemView2

/**
 * 单图头图、视频展示
 *
 */
open class ThingHeaderVideoView : FrameLayout {
    private var singleImage: RoundedAsyncImageView
    private var bottomLayer: BigVideoItemBottomLayer
    private var bottomLayerBehavior: VideoPlayCountBehavior
    private var liveStatusWrapper: View
    private var liveStatusView: LiveStatusView
    private var liveStatusDesc: TextView
    private var liveBehavior: LiveThingViewHolder

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Inflation must happen first, because every field below is found among the children it
        // attaches to this view.
        inflate(context, TagLayoutIds.thingHeaderVideoView, this)
        singleImage = findViewById(ResIds.singleImage)
        bottomLayer = findViewById(ResIds.bottomLayer)
        liveStatusWrapper = findViewById(ResIds.liveStatusWrapper)
        liveStatusView = findViewById(ResIds.liveStatusView)
        liveStatusDesc = findViewById(ResIds.liveStatusDesc)
        // The anonymous subclass points the behavior at this view's own bottom layer, so play
        // counts show there.
        bottomLayerBehavior = object : VideoPlayCountBehavior() {
            override fun getVideoView(): VideoItemView2? = getBottomLayer()
        }
        liveBehavior = LiveThingViewHolder(
            rootView = this,
            contentContainer = findChildView(TagViewIds.liveCardCover, this),
            liveStatusView = liveStatusView,
            tagView = liveStatusDesc,
            footerView = findChildView(ResIds.albumReport, this)
        )
    }

    private fun getImageBehavior(): ImageBindingBehavior<Item> {
        return onCreateImageBehavior()
    }

    /**
     * A new PictureTitleBehavior is built on every call, so no binding state carries over between
     * images.
     */
    private fun onCreateImageBehavior(): ImageBindingBehavior<Item> {
        return PictureTitleBehavior()
    }

    private fun setSingleImage(item: Item, chlid: String?) {
        getImageBehavior().bindImage(singleImage, item, chlid)
    }

    fun getBottomLayer() = bottomLayer
    fun getBottomLayerBehavior() = bottomLayerBehavior

    fun getLiveBehavior() = liveBehavior

    fun getLiveStatusDesc() = liveStatusDesc
    fun getLiveStatusView() = liveStatusView
    fun getLiveStatusWrapper() = liveStatusWrapper

    fun getSingleImage() = singleImage
    /**
     * A null item is ignored, which leaves the previously bound image, count and live status on
     * screen.
     */
    open fun setItem(item: Item?, chlid: String?) {
        item?.also {
            setSingleImage(item, chlid)
            bottomLayerBehavior.bindItem(item)
            liveBehavior.bindItem(item)
        }
    }

    /**
     * Only the live holder is refreshed here; the image and play count keep their last bound
     * values.
     */
    fun onResume() {
        liveBehavior.resetLiveStatus()
    }
}
