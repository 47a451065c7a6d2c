/*
 * Adapter for the recommended emoji grid, showing either the stored set or all emojis depending on
 * isCherish. Each cell is a centered full-width LinearLayout whose holder adds a fixed-size square
 * image as child 0. Binding decodes that emoji's file from EmojiStore into the image, sets its
 * description and forwards taps to the optional click listener.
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
import com.tencent.news.ui.emojiinput.EmojiDimens
import com.tencent.news.ui.emojiinput.model.EmojiItem
import com.tencent.news.ui.emojiinput.store.EmojiStore
import com.tencent.news.ui.emojiinput.utils.ContentDescriptionHelper
import com.tencent.news.ui.emojiinput.utils.EmojiUtil2
import com.tencent.news.utils.image.ImageUtil

class RecommendEmojiAdapter(@param:Px private var itemSize: Int, isCherish: Boolean) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Builds the image once per holder, so binds only replace its content; without a ViewGroup
     * item view no image exists, and binds skip it.
     */
    class RecommendEmojiViewHolder(view: View, @param:Px private val itemSize: Int) : ViewHolder(view) {
        init {
            val emojiIm = ImageView(view.context)
            val params = RecyclerView.LayoutParams(itemSize, itemSize)
            params.setMargins(EmojiDimens.emojiPanelMargin, EmojiDimens.emojiPanelMargin, EmojiDimens.emojiPanelMargin, EmojiDimens.emojiPanelMargin)
            emojiIm.layoutParams = params
            emojiIm.scaleType = ImageView.ScaleType.FIT_XY
            (view as? ViewGroup)?.addView(emojiIm)
        }
    }

    private var clickListener: OnEmojiClickListener? = null

    // 用于展示的表情列表的数据
    private val dataList by lazy {
        // isCherish is read only on the first access: true yields getStoredEmojis(), false yields
        // getAllEmojis(), and the chosen list is then kept.
        if (isCherish) {
            EmojiUtil2.getStoredEmojis()
        } else {
            EmojiUtil2.getAllEmojis()
        }
    }

    fun setClickListener(listener: OnEmojiClickListener?) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns RecommendEmojiViewHolder.
        bindEmoji(holder as RecommendEmojiViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createEmojiViewHolder(parent, viewType)
    }

    fun bindEmoji(holder: RecommendEmojiViewHolder, position: Int) {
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
            // A failed decode clears the image, so a recycled holder keeps nothing from before.
            if (bitmap != null) {
                emojiIm.setImageBitmap(bitmap)
            } else {
                emojiIm.setImageDrawable(null)
            }
            // Set after the bitmap branch, so the description names the current item even when its
            // file fails to decode.
            ContentDescriptionHelper.setContentDescription(emojiIm, item.name)
        }
        // Replaced on every bind and reading clickListener only at tap time, so a listener set
        // later still receives clicks and a null one ignores them.
        holder.itemView.setOnClickListener { v ->
            clickListener?.onEmojiClick(v, item)
        }
    }

    /**
     * All cells share one layout, so viewType is unused.
     */
    fun createEmojiViewHolder(parent: ViewGroup, viewType: Int): RecommendEmojiViewHolder {
        val linearLayout = LinearLayout(parent.context)
        linearLayout.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))
        linearLayout.setGravity(Gravity.CENTER)
        return RecommendEmojiViewHolder(linearLayout, itemSize)
    }
}
