/*
 * Binds a long image into a LongPicView, giving the view the image URL and raw pixel size. A tap
 * opens a full-image preview through the "previewDetailImage" ability. bindLongPic installs the
 * click listener, which calls onPreviewClicked. That method only acts when the view reports
 * canClick. It passes the item's on-screen bounds as JSON along with the image info.
 */
package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.content.Context
import android.view.View
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.hot.view.LongPicView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.Image
import com.tencent.news.model.ImageInfo
import com.tencent.news.model.ImageJson
import com.tencent.news.model.PositionInfo
import com.tencent.news.model.pojo.CommonBackground
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.GsonUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 长文章长图
 */
class LongPicViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    /** 长图 */
    private lateinit var longPicView: LongPicView

    init {
        longPicView = view.findViewById(DetailViewIds.long_pic_view)
        // The skin background selector is applied once per holder, not on every bind.
        SkinHelper.setViewBackgroundRes(longPicView, R.drawable.news_list_CF2_selector)
    }

    /**
     * 预览大图
     * @param background 长图背景信息
     * @param item 当前长文章对象
     */
    private fun onPreviewClicked(background: CommonBackground, item: Item, view: View) {
        // The before and after click events bracket the whole handler, so they are reported even
        // when the preview is not opened.
        EventCollector.getInstance().onViewClickedBefore(view)

        if (longPicView.canClick) {
            val location = IntArray(2)
            // Screen coordinates of the whole list item, serialized below with its width and
            // height.
            itemView.getLocationOnScreen(location)

            //  传入当前条目在屏幕上的位置
            val positionInfo = GsonUtils.toJsonObject(
                PositionInfo(
                    itemView.width,
                    itemView.height,
                    location[0],
                    location[1]
                )
            ).toString()

            //  传入长图 Url
            val imageInfo = ImageInfo(
                listOf(Image(background.imgUrl)),
                true,
                dataKey,
                item
            )
            // The image info and the position string are combined into one JSON object as the
            // ability's parameters.
            val previewImageParams = GsonUtils.toJsonObject(
                ImageJson(imageInfo, positionInfo)
            )

            val provider = Services.get(
                AbilityProvider::class.java
            )
            // If the provider service or the ability is not registered, the tap does nothing apart
            // from the reported click events.
            if (provider != null) {
                val handle = provider.getAbility("previewDetailImage")
                if (handle != null) {
                    handle.handle(
                        previewImageParams,
                        { _: Map<String, Any?> ->
                            //  忽略预览结果
                        },
                        object : AbilityContext {
                            // Gives the ability the holder's own context so it can launch its
                            // preview.
                            override val context: Context
                                get() = this@LongPicViewHolder.context
                        }
                    )
                }
            }
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    override fun onBindContent(holder: ListItemHolder) {
        // The `as` cast passes a null holder through, but any other non-null holder type throws
        // ClassCastException.
        bindLongPic(holder as HotSpotPlainCell?)
    }

    /**
     * 绑定逻辑
     * @param cell 当前数据
     */
    fun bindLongPic(cell: HotSpotPlainCell?) {

        // Without an item or a commonBackground, the method returns without changing the view.
        val item = cell?.item ?: return
        val background = item.commonBackground ?: return

        longPicView.setOnClickListener {
            //  预览原大图
            onPreviewClicked(background, item, it)
        }

        // Raw pixel dimensions are passed with the URL, so LongPicView gets the image's true size
        // as well as its address.
        longPicView.setData(
            item = item,
            imageUrl = background.imgUrl,
            rawPicHeight = background.height,
            rawPicWidth = background.width
        )
    }

    /**
     * Clicks are handled by the listener on longPicView set in bindLongPic.
     */
    override fun allowClick(): Boolean {
        return false
    }
}
