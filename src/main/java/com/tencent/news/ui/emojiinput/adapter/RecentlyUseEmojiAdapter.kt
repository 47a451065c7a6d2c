/*
 * Adapter for the recently used emoji strip, where each cell is a centered full-width LinearLayout
 * holding one fixed-size square image. Its list comes lazily from RecentlyUseEmojiSp on first use.
 * onCreateViewHolder builds the wrapper, and the holder adds the image as child 0.
 * onBindViewHolder then decodes the emoji file from EmojiStore into that image and routes taps to
 * the click listener.
 */
package com.tencent.news.ui.emojiinput.adapter

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.tencent.news.storage.RecentlyUseEmojiSp
import com.tencent.news.ui.emojiinput.EmojiDimens
import com.tencent.news.ui.emojiinput.model.EmojiItem
import com.tencent.news.ui.emojiinput.store.EmojiStore
import com.tencent.news.ui.emojiinput.utils.ContentDescriptionHelper
import com.tencent.news.utils.image.ImageUtil

/**
 * 最近使用的表情列表适配器
 */
class RecentlyUseEmojiAdapter(@param:Px private var itemSize: Int) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * The image is added once per holder in init, so bindEmoji only swaps its bitmap; a view that
     * is not a ViewGroup gets no image, and binding then skips it.
     */
    class RecentlyUseEmojiViewHolder(view: View, @param:Px private val itemSize: Int) : ViewHolder(view) {
        init {
            val emojiIm = ImageView(view.context)
            val params = RecyclerView.LayoutParams(itemSize, itemSize)
            params.setMargins(EmojiDimens.emojiPanelMargin, EmojiDimens.emojiPanelMargin, EmojiDimens.emojiPanelMargin, EmojiDimens.emojiPanelMargin)
            emojiIm.layoutParams = params
            emojiIm.scaleType = ImageView.ScaleType.FIT_XY
            (view as? ViewGroup)?.addView(emojiIm)
        }
    }

    /**
     * Null until setClickListener is called; while null, taps do nothing.
     */
    private var clickListener: OnEmojiClickListener? = null

    // 用于展示的表情列表的数据
    private val dataList by lazy {
        // Loaded on the first access to dataList and then kept, so the adapter does not reread
        // storage afterwards.
        RecentlyUseEmojiSp.loadEmojiList()
    }

    fun setClickListener(listener: OnEmojiClickListener?) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders only come from createEmojiViewHolder, so this cast matches.
        bindEmoji(holder as RecentlyUseEmojiViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createEmojiViewHolder(parent, viewType)
    }

    fun bindEmoji(holder: RecentlyUseEmojiViewHolder, position: Int) {
        val item = dataList[position]
        val itemView = holder.itemView
        val emojiLinearLayout = itemView as? ViewGroup
        val emojiIm = emojiLinearLayout?.getChildAt(0)
        if (emojiIm is ImageView) {
            val bitmap = ImageUtil.decodeFileWithConfig(
                EmojiStore.getImgPath(
                    item.id
                ), Bitmap.Config.ARGB_8888
            )
            // When the file cannot be decoded, the image is cleared and the description still
            // names this item, so a recycled holder never shows the previous emoji.
            if (bitmap != null) {
                emojiIm.setImageBitmap(bitmap)
            } else {
                emojiIm.setImageDrawable(null)
            }
            ContentDescriptionHelper.setContentDescription(emojiIm, item.name)
        }
        // clickListener is read when the tap happens, so a listener set after binding still
        // applies. Rebinding replaces the handler, so a recycled cell reports its current item.
        holder.itemView.setOnClickListener { v ->
            clickListener?.onEmojiClick(v, item)
        }
    }

    /**
     * viewType is ignored because every cell has the same layout.
     */
    fun createEmojiViewHolder(parent: ViewGroup, viewType: Int): RecentlyUseEmojiViewHolder {
        val linearLayout = LinearLayout(parent.context)
        linearLayout.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))
        linearLayout.setGravity(Gravity.CENTER)
        return RecentlyUseEmojiViewHolder(linearLayout, itemSize)
    }
}
