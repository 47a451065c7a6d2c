/*
 * Grid adapter for the emoji panel that shows each EmojiItem as a fixed-size square image centered
 * in a full-width row wrapper. getLayoutViewByViewType builds the cells and lets subclasses
 * restyle the image through styleImage. bindData fills a cell through loadEmojiIcon, which decodes
 * the emoji file from EmojiStore into child 0 of the wrapper. With a GridLayoutManager, a span
 * lookup makes header and footer rows stretch across the grid.
 */
package com.tencent.news.ui.emojiinput.adapter

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Px
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.list.framework.RecyclerListAdapter
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx
import com.tencent.news.ui.emojiinput.EmojiDimens
import com.tencent.news.ui.emojiinput.model.EmojiItem
import com.tencent.news.ui.emojiinput.store.EmojiStore
import com.tencent.news.ui.emojiinput.utils.ContentDescriptionHelper
import com.tencent.news.utils.image.ImageUtil

/**
 * 表情面板gridView的列表适配器
 */
open class EmojiGridAdapter(@param:Px protected var itemSize: Int) : RecyclerListAdapter<EmojiItem>() {
    override fun bindData(holder: RecyclerViewHolderEx?, data: EmojiItem?, position: Int) {
        // The item must be non-null, since the cast throws on null.
        loadEmojiIcon(holder, data as EmojiItem, position)
    }

    /**
     * The wrapper matches the parent's width, so it fills its column and centers the itemSize
     * image, which stays at child index 0 as loadEmojiIcon expects.
     */
    override fun getLayoutViewByViewType(parent: ViewGroup?, viewType: Int): View {
        val emojiIm = ImageView(context)
        val params = RecyclerView.LayoutParams(this.itemSize, this.itemSize)
        params.setMargins(EmojiDimens.emojiPanelMargin, EmojiDimens.emojiPanelMargin, EmojiDimens.emojiPanelMargin, EmojiDimens.emojiPanelMargin)
        emojiIm.layoutParams = params
        emojiIm.scaleType = ImageView.ScaleType.FIT_XY
        // Runs after size, margins and scale type are set, so subclass styling such as padding is
        // applied on top of them.
        styleImage(emojiIm)

        val linearLayout = LinearLayout(context)
        linearLayout.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))
        linearLayout.setGravity(Gravity.CENTER)
        linearLayout.addView(emojiIm)
        return linearLayout
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.getLayoutManager()
        if (layoutManager is GridLayoutManager) {
            // 头部和尾部占满一整行
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // With a span count of 7, a header or footer returns 7 and takes a whole row,
                // while each emoji returns 1, giving seven emojis per row.
                override fun getSpanSize(position: Int): Int {
                    if (isHeader(position)) {
                        return layoutManager.getSpanCount()
                    }
                    if (isFooter(position)) {
                        return layoutManager.getSpanCount()
                    }
                    return 1
                }
            })
            layoutManager.setSpanCount(layoutManager.getSpanCount())
        }
    }

    /**
     * The decode returns the bitmap directly, so it happens during binding; a view without the
     * wrapper-and-image shape is left untouched.
     */
    open fun loadEmojiIcon(holder: RecyclerViewHolderEx?, item: EmojiItem, position: Int) {
        val itemView: View? = holder?.itemView
        if (itemView is LinearLayout) {
            val emojiIm = itemView.getChildAt(0)
            if (emojiIm is ImageView) {
                val bitmap = ImageUtil.decodeFileWithConfig(
                    EmojiStore.getImgPath(
                        item.id
                    ), Bitmap.Config.ARGB_8888
                )
                // A failed decode clears the cell, so a recycled cell never shows its previous emoji.
                if (bitmap != null) {
                    emojiIm.setImageBitmap(bitmap)

                    ContentDescriptionHelper.setContentDescription(emojiIm, item.name)
                } else {
                    emojiIm.setImageDrawable(null)
                    emojiIm.contentDescription = null
                }
            }
        }
    }

    /**
     * Every non-header, non-footer position shares this one type, so all emoji cells come from the
     * same layout.
     */
    override fun getNormalItemType(position: Int): Int {
        return 0
    }

    /**
     * Empty by default; subclasses override it to adjust each new image view.
     */
    open fun styleImage(iv: ImageView) {
    }
}
