/*
 * Binds a title, a day/night background image, an audio cover image and a play/pause icon for a
 * cell of model type D. The subclass supplies the title style and `wrapItem`. When a matching
 * write-back event (code 54) carries a new Item, the holder swaps it into the first slot of the
 * bound item's module list. It then rebuilds the model through `wrapItem` and runs `bindData`
 * again.
 */
package com.tencent.news.biz.tag724.cell

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getStringById
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.utils.lang.CollectionUtils

abstract class AbsGoodMorningViewHolder<D : NewsListItem>(view: View) : Tag724CellViewHolder<D>(view) {

    /**
     * Style applied to the title on every bind; a null value leaves the title unstyled.
     */
    abstract val itemBehavior: TitleStyleBehavior?

    val titleView = view.findViewById<TextView>(ResIds.title_text)
    val backgroundImage = view.findViewById<AsyncImageView>(Biz724IdRes.background_image)
    /**
     * Looked up lazily on first use, so the view is only required once a bind or play-state change
     * touches it.
     */
    val audioBgImage by lazy { view.findViewById<AsyncImageView>(Biz724IdRes.audio_bg_image) }
    val audioIcon by lazy { view.findViewById<IconFontView>(Biz724IdRes.audio_icon) }
    val titleBehavior by lazy { TitleTextBehavior() }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        event ?: return
        // Events without a key are dropped, because the key is what ties an event to a tag below.
        if (TextUtils.isEmpty(event.key)) {
            return
        }
        // The bound cell model, of this holder's type D.
        val data = getData2() as D
        // 只处理类型为 54 的写回事件
        if (event.code == 54) {
            // Reacts only when the event key equals the bound item's tag id and the value really
            // is an Item.
            if (event.key == ItemClassifier.getTagInfo(data.item)?.id && event.value is Item) {
                // 如果同一项，设置了新值，则更改
                if ((event.value as Item).id != currentItem?.id) {
                    // Replaces index 0 by removing and then inserting: [A, B, C] with new X
                    // becomes [X, B, C].
                    CollectionUtils.removeAt(data.item?.moduleItemList, 0)
                    CollectionUtils.insertAt(data.item?.moduleItemList, event.value as Item, 0, false)
                    // `wrapItem` builds a fresh D from the changed item, so `bindData` runs
                    // against the updated list.
                    bindData(wrapItem(data.item))
                }
            }
        }
    }


    override fun onBindContent(e: ListItemHolder?) {
        // Unchecked cast; the holder assumes the framework only hands it models of type D.
        bindData(e as D)
    }

    /**
     * The superclass bind runs first, then the title is styled before its text is set.
     */
    override fun bindData(listItem: D) {
        super.bindData(listItem)
        itemBehavior?.styleTextView(titleView)
        titleBehavior.bindTitleView(titleView, dataKey, currentItem)
        // The audio cover passes the same URL for both image arguments, while the background
        // passes separate day and night URLs.
        SkinHelper.loadImageWithDefault(audioBgImage, currentItem?.singleImageUrl, currentItem?.singleImageUrl, 0)
        SkinHelper.loadImageWithDefault(backgroundImage, listItem.item?.commonBackground?.imgUrl, listItem.item?.commonBackground?.imgUrlNight, 0)
    }

    /**
     * Swaps the icon-font glyph between the playing and paused strings.
     */
    override fun onPlayStateChanged(isPlaying: Boolean) {
        if (isPlaying) {
            audioIcon.setText(getStringById(ResourceIdTable.audio_playing_icon))
        } else {
            audioIcon.setText(getStringById(ResourceIdTable.audio_paused_icon))
        }
    }

    /**
     * 子类被外部修改后，重新构造 数据项
     */
    abstract fun wrapItem(item: Item?): D

}
