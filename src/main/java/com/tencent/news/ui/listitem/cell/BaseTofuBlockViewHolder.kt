/*
 * Base view holder for block-style cards that hold a row of child cells. The children come from
 * ModuleItemExpander, which turns the item's module list into child holders, and they sit in
 * childContainer. Binding runs the subclass's bindViews and then sets the card click. A click
 * opens the album page when the tag is a valid video album. Otherwise it stores the first child's
 * id on the item and opens the item's channel.
 */
package com.tencent.news.ui.listitem.cell

import android.view.View
import android.view.ViewGroup
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.extension.isTrue
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.framework.list.model.news.NewsVideoItem
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.utils.CollectionRequestHelper
import com.tencent.news.list.framework.GlobalDataHolderCreator
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.isVideoAlbum
import com.tencent.news.model.pojo.tag.takeIfIdValid
import com.tencent.news.newslist.viewholder.AbsVideoListViewHolder
import com.tencent.news.newslist.viewholder.ListItemProvider
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.copyTagInfo
import com.tencent.news.ui.listitem.dataholder.NewsItemDataHolder
import com.tencent.news.ui.listitem.dataholder.createDefaultCellLayout
import com.tencent.news.utils.text.StringUtil
import com.tencent.qqlive.module.videoreport.collect.EventCollector

// 豆腐块样式卡片的ViewHolder基类
abstract class BaseTofuBlockViewHolder<D : NewsListItem>(
        view: View
) : AbsVideoListViewHolder<D>(view) {

    /**
     * Children for this card are built by ModuleItemExpander.buildListItems, not by the default
     * provider.
     */
    init {
        listProvider = ModuleItemExpander()
    }

    /**
     * The view is looked up once on first access, and the scale type is set only at that moment.
     */
    val bgImg: AsyncImageView by lazy {
        view.findViewById<AsyncImageView>(ResIds.BG_IMAGE).apply {
            setActualScaleType(ScalingUtils.ScaleType.FIT_X_CROP_Y)
        }
    }

    val childContainer: ViewGroup by lazy {
        view.findViewById<ViewGroup>(ResIds.CHILD_CONTAINER)
    }

    /**
     * The cast is unchecked, so subclasses must only be bound with holders of type D.
     */
    override fun onBindContent(data: ListItemHolder) {
        @Suppress("UNCHECKED_CAST")
        bindData(data as D)
    }

    override fun getContainerView(): ViewGroup = childContainer

    abstract fun bindViews()

    /**
     * bindViews runs before the click listener is attached. The data argument is not read here.
     */
    open fun bindData(data: D?) {
        bindViews()
        bindClick(itemView)
    }

    // 专辑类标签跳专辑页，否则跳频道并带上第一个子 item 的 id
    fun bindClick(view: View) {
        // The two EventCollector calls wrap the handling whether or not allowClick passes.
        view.setOnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            if (allowClick()) {
                val item = currentData?.item
                val firstChildItem = resolveFirstItem(item)
                if (isVideoAlbum()) {
                    openVideoAlbum(item)
                } else {
                    // This is set before routing so the channel request carries the first child's
                    // id.
                    setInsertContentId(item, firstChildItem)
                    RouterFacade.requestForItemChannel(context, item, dataKey).go()
                }
            }
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    fun setInsertContentId(item: Item?, firstChildItem: Item?) {
        if (item == null) {
            return
        }
        // If there is no first child, any earlier insertContentId is overwritten with null.
        item.contextInfo.insertContentId = firstChildItem?.id
    }

    fun resolveFirstItem(item: Item?): Item? {
        // Returns null when there is no module or its newslist is empty.
        val firstItem = item?.getNewsModule()?.newslist?.takeIf { it.isNotEmpty() }?.get(0) ?: return null
        // An empty id or "_0" marks a placeholder. For example, if newslist[0] has id "_0" and its
        // own module holds [A], the result is A with the card's tag info copied onto it.
        if (StringUtil.isEmpty(firstItem.id) || "_0" == firstItem.id) {
            // 占位 item 时取其模块内的第一个 item
            return getModuleFirstItem(firstItem).apply {
                copyTagInfo(this, currentData.item)
            }
        }
        return firstItem
    }

    fun getModuleFirstItem(item: Item): Item? {
        return item.getNewsModule()?.newslist?.takeIf { it.isNotEmpty() }?.get(0)
    }

    override fun allowClick(): Boolean = true

    fun isVideoAlbum(): Boolean {
        return getTagInfo()?.let {
            it.isVideoAlbum()
        }.isTrue()
    }

    /**
     * A tag is returned only when it passes takeIfIdValid, so isVideoAlbum is false for tags
     * without a valid id.
     */
    fun getTagInfo(): TagInfoItem? {
        val item = currentData?.item
        return if (item?.tagInfoItem != null) {
            item.getTagInfoItem().takeIfIdValid()
        } else null
    }

    fun openVideoAlbum(item: Item?) {
        if (item == null) {
            return
        }
        // The collection extras and the related tag info are set on the request before go() runs
        // it.
        RouterFacade.requestForItemChannel(context, item, dataKey).also {
            CollectionRequestHelper.putCollectionRequestExtras(it, getTagInfo(), false)
            ItemClassifier.ensureRelateTagInfo(item)
        }.go()
    }

    open class ModuleItemExpander : ListItemProvider {
        override fun buildListItems(item: Item?): List<ListItemHolder> {
            return mutableListOf<ListItemHolder>().apply {
                // The value is read from the parent's extra data and becomes "" when it is missing
                // or not a String. It is then copied into every child's report params.
                val bigEventType = ItemClassifier.getExtraDataJsonValue(item, "bigevent_type") as? String ?: ""
                item?.getModuleItemList()?.forEach { target ->
                    ItemClassifier.markSkinBg(target)
                    target.putExtraReportParam("bigevent_type", bigEventType)
                    // A child that is both pic type 516 and a live video is wrapped as
                    // NewsVideoItem. A child for which GlobalDataHolderCreator returns null is
                    // dropped.
                    if (ItemClassifier.isPicType516(target) && ItemClassifier.isLiveVideo(target)) {
                        // 直播
                        add(NewsVideoItem(target))
                    } else {
                        GlobalDataHolderCreator.create(target)?.let {
                            attachAlbumInfo(it)
                            add(it)
                        }
                    }
                }
            }
        }

        /**
         * Only a NewsItemDataHolder gets the bordered default cell layout. Other holders pass
         * through unchanged.
         */
        fun attachAlbumInfo(listItemHolder: ListItemHolder) {
            if (listItemHolder is NewsItemDataHolder) {
                listItemHolder.cellLayout = createDefaultCellLayout().apply { hasBorder = true }
            }
        }
    }
}
