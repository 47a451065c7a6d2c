/*
 * Binds a NewsFeedTypeItem into a video card row, looking up every child view once at construction
 * and handing each part of the card to a behavior object: avatar, nickname, dislike footer, title
 * text, cover image and play count. bindModel sets the container's top padding first, then stops
 * if there is no item, and otherwise passes the item and its channel to each behavior in turn. The
 * inner classes adapt shared behavior base classes by returning views and callbacks owned by this
 * holder.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.framework.list.model.news.NewsFeedTypeItem
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.behavior.DislikeBehavior
import com.tencent.news.newslist.behavior.GuestAvatarBehavior
import com.tencent.news.newslist.behavior.GuestNameBinder
import com.tencent.news.newslist.behavior.ItemTextBehavior
import com.tencent.news.newslist.behavior.VideoPlayCountBehavior
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.behavior.GifImageBehavior
import com.tencent.news.ui.view.BigVideoItemBottomLayer
import com.tencent.news.ui.view.VideoItemView2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class BigVideoItemViewHolder(view: View) : BaseViewHolder<ListItemHolder>(view) {
    /**
     * Each lookup is assigned to a non-null type, so a layout lacking any of these ids fails when
     * the holder is constructed.
     */
    val portraitView: PortraitView = view.findViewById(com.tencent.news.news.list.R.id.portrait_view)
    val titleView: TextView = view.findViewById(com.tencent.news.news.list.R.id.name)
    val infoView: TextView = view.findViewById(com.tencent.news.news.list.R.id.title)
    val coverImage: RoundedAsyncImageView = view.findViewById(com.tencent.news.news.list.R.id.cover_image)
    val imageView: ImageView = view.findViewById(com.tencent.news.news.list.R.id.imageview)
    val container: ViewGroup = view.findViewById(com.tencent.news.news.list.R.id.container)
    val bottomLayer: BigVideoItemBottomLayer = view.findViewById(com.tencent.news.res.R.id.bottom_layer)

    val portraitBehavior = PortraitBehavior(view)
    val titleBehavior = TitleBehavior()
    /**
     * The click listener is attached once here, not on each bind.
     */
    val itemBehavior: ItemBehavior = ItemBehavior(view).apply { bindClickListener() }
    val contentBehavior = ItemTextBehavior()
    val imageBehavior = GifImageBehavior()
    /**
     * The anonymous subclass returns bottomLayer as the video view, so the play-count behavior
     * works on this row's bottom layer.
     */
    val bottomLayerBehavior: VideoPlayCountBehavior = object : VideoPlayCountBehavior()  {
        fun getBottomLayerView(): BigVideoItemBottomLayer = bottomLayer

        override fun getVideoView(): VideoItemView2 = getBottomLayerView()
    }

    /**
     * A holder that is not a NewsFeedTypeItem throws ClassCastException here.
     */
    override fun onBindContent(holder: ListItemHolder) {
        bindModel(holder as NewsFeedTypeItem)
    }

    /**
     * Only the top padding changes: type 0 uses resId120, and any other value uses resId285.
     */
    fun setContainerBackground(type: Int) {
        ViewUtils.setPaddingTop(container, when (type) {
            0 -> DimenUtils.getPixelSize(ResourceIds.resId120)
            else -> DimenUtils.getPixelSize(ResourceIds.resId285)
        })
    }

    fun bindModel(model: NewsFeedTypeItem?) {
        // This runs before the null check. A null model still resets the padding to the type-0
        // value, and a model without an item still applies its own type.
        setContainerBackground(model?.backgroundType ?: 0)
        val item = model?.item ?: return
        // A missing channel reaches every behavior as an empty string.
        val channel = model.channel ?: ""
        portraitBehavior.bindGuest(item, channel)
        titleBehavior.bindNick(item)
        itemBehavior.bindItem(item, channel)
        contentBehavior.bindTitleView(infoView, channel, item)
        imageBehavior.loadImage(null, channel, coverImage, item)
        bottomLayerBehavior.bindItem(item)
    }

    /**
     * Inner so it can return the holder's portraitView. The avatar container is looked up again on
     * every call.
     */
    inner class PortraitBehavior(private val view: View) : GuestAvatarBehavior() {
        override fun getAvatarContainer(): View = view.findViewById(com.tencent.news.res.R.id.avatar_container)

        override fun getPortraitView(): PortraitView = this@BigVideoItemViewHolder.portraitView

        override fun getPortraitConfig(): PortraitSizeConfig = PortraitSize.SMALL2
    }

    inner class ItemBehavior(private val view: View) : DislikeBehavior() {
        override fun getItemView(): View = this@BigVideoItemViewHolder.imageView

        /**
         * When itemLogic is not a ListItemHost, this returns null and the behavior gets no action
         * callback.
         */
        override fun getActionCallback(): ListItemHost? = this@BigVideoItemViewHolder.itemLogic as? ListItemHost

        /**
         * The footer is the view passed in at construction, which is the whole row view.
         */
        override fun getFooterView(): View = view

        override fun hasExtraDislike(): Boolean = true
    }

    inner class TitleBehavior : GuestNameBinder() {
        /**
         * The getter reads titleView on each access, which is the view found by the name id.
         */
        override val nickView: TextView get() = this@BigVideoItemViewHolder.titleView
    }
}
