/*
 * A page of recently used emoji built on EmojiPageView, shown in a bordered grid with long-press
 * turned off. A single click records the emoji through EmojiUtil2.addRecentEmoji and then calls
 * notifyAdapter. notifyAdapter replaces the adapter's data with EmojiUtil2.getRecentEmojis and
 * refreshes it, so the grid always shows the stored recent list. Every override first defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.emojiinput.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.component.StyleIds
import com.tencent.news.ui.emojiinput.EmojiDimens
import com.tencent.news.ui.emojiinput.adapter.BorderedEmojiGridAdapter
import com.tencent.news.ui.emojiinput.model.EmojiItem
import com.tencent.news.ui.emojiinput.utils.EmojiUtil2

class RecentEmojiPageView : EmojiPageView {

    /**
     * JvmOverloads gives Java callers the one-, two- and three-argument forms, with null
     * attributes and a zero default style.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val patchRedirector = PatchRedirectCenter.getRedirector(19089, 2.toShort())
        if (null != patchRedirector) {
            patchRedirector.redirect(2.toShort(), this, context, attrs, defStyleAttr)
        }
    }


    constructor(context: Context,
               currentEmojiList: List<EmojiItem>,
               commentRoot: ViewGroup): super(context, currentEmojiList, commentRoot) {
        val patchRedirector = PatchRedirectCenter.getRedirector(19089, 1.toShort())
        if (null != patchRedirector) {
            patchRedirector.redirect(1.toShort(), this, context, currentEmojiList, commentRoot)
        }
    }

    override fun initListener() {
        val patchRedirector = PatchRedirectCenter.getRedirector(19089, 5.toShort())
        if (null != patchRedirector) {
            patchRedirector.redirect(5.toShort(), this)
            return
        }

        // This runs after super.initListener, so any long-press listener the base installed is
        // overwritten with null. If mEmojiPage is null, nothing is cleared.
        super.initListener()
        //屏蔽最近使用页面的长按事件
        mEmojiPage?.setOnItemLongClickListener(null)
    }

    override fun afterSingleClick(item: EmojiItem) {
        val patchRedirector = PatchRedirectCenter.getRedirector(19089, 7.toShort())
        if (null != patchRedirector) {
            patchRedirector.redirect(7.toShort(), this, item)
            return
        }

        // The emoji is recorded before the refresh, so the list read back in notifyAdapter already
        // includes it.
        EmojiUtil2.addRecentEmoji(item)
        notifyAdapter()
    }

    override fun notifyAdapter() {
        val patchRedirector = PatchRedirectCenter.getRedirector(19089, 8.toShort())
        if (null != patchRedirector) {
            patchRedirector.redirect(8.toShort(), this)
            return
        }

        // If the adapter has not been created yet, the refresh is skipped without error.
        mEmojiPageAdapter?.run {
            replaceData(EmojiUtil2.getRecentEmojis())
            notifyDataSetChangedSafely()
        }
    }

    override fun initAdapter() {
        val patchRedirector = PatchRedirectCenter.getRedirector(19089, 6.toShort())
        if (null != patchRedirector) {
            patchRedirector.redirect(6.toShort(), this)
            return
        }

        // The adapter is kept in mEmojiPageAdapter before being attached, so that notifyAdapter
        // can later reach it.
        mEmojiPageAdapter = BorderedEmojiGridAdapter(EmojiDimens.emojiSpacing)
        // The column count is computed from the context each time the adapter is set up, rather
        // than being a fixed value.
        mEmojiPage?.layoutManager = GridLayoutManager(context, EmojiUtil2.calcEmojiColumns(context))
        mEmojiPage?.adapter = mEmojiPageAdapter
    }

    override fun getLayoutId(): Int {
        val patchRedirector = PatchRedirectCenter.getRedirector(19089, 4.toShort())
        if (null != patchRedirector) return (patchRedirector.redirect(4.toShort(), this) as Int)

        return StyleIds.EMOJI_PAGE_LAYOUT
    }
}
