/*
 * Shows a card whose block-module children are drawn into a child container above a background
 * image. The list provider built in init takes the Items that ListModuleHelper adds for the bound
 * VerticalTagCardItem and maps each one to a list holder. onBindContent casts the bound data to
 * VerticalTagCardItem and loads the background URL that matches the current skin into the lazily
 * found image view.
 */
package com.tencent.news.tag.biz.vertical.cell

import android.view.View
import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.ViewGroup
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.GlobalDataHolderCreator
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.newslist.viewholder.AbsVideoListViewHolder
import com.tencent.news.newslist.viewholder.ListItemProvider
import com.tencent.news.res.R
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.ui.listitem.ListModuleHelper

class CardContainerUrlViewHolder(view: View) : AbsVideoListViewHolder<NewsListItem>(view) {

    private val childContainer: ViewGroup by lazy {
        view.findViewById(R.id.childContainer)
    }

    init {
        setListProvider(object : ListItemProvider {

            override fun buildListItems(item: Item?): MutableList<ListItemHolder> {
                return arrayListOf<Item>()
                    .also {
                        ListModuleHelper.addBlockModule(
                            it,
                            (currentData as VerticalTagCardItem).getItem()
                        )
                    }.map { GlobalDataHolderCreator.create(it) }
                    .toMutableList()
            }

        })
    }

    private val bgImg: AsyncImageView by lazy {
        view.findViewById<AsyncImageView>(R.id.bgImg).apply {
            // The scale type is applied only once, when the view is first looked up.
            setActualScaleType(ScalingUtils.ScaleType.FIT_X_CROP_Y)
        }
    }

    override fun getContainerView(): ViewGroup {
        return childContainer
    }

    override fun onBindContent(holder: ListItemHolder) {
        bindUrlData(holder as VerticalTagCardItem)
    }

    override fun allowClick(): Boolean = false

    // Picks the module background image that matches the current skin mode.
    fun bindUrlData(cardItem: VerticalTagCardItem?) {
        val img = if (SkinInternalHelper.isDaySkin())
            NewsModuleConfig.getModuleBgImage(cardItem?.getItem())
        else
            NewsModuleConfig.getModuleBgImageNight(cardItem?.getItem())
        // The chosen URL is loaded as a large image. A null cardItem still reaches the lookup,
        // which then receives a null item.
        bgImg.setUrl(img, ImageType.LARGE_IMAGE, null)
    }

}
