/*
 * Controls the GIF search input panel and switches between it and the emoji panel of the given
 * controller. bindPanel must run first, because every method that touches the panel does nothing
 * while it is null. As a lifecycle observer, it subscribes to GIF selection and GIF item events on
 * ON_CREATE and clears both on ON_DESTROY. A selection shows the emoji panel and hides this panel
 * 200 ms later. Item events tagged 2 either open the search panel or reset the emoji controller
 * and collapse the panel.
 */
package com.tencent.news.topic.pubweibo

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.tencent.news.biz.weibo.WeiboViewIds
import com.tencent.news.extension.isTrue
import com.tencent.news.module.comment.commentgif.CommentGifInputPannel
import com.tencent.news.module.comment.commentgif.model.CommentGifEvent
import com.tencent.news.module.comment.commentgif.model.CommentGifItem
import com.tencent.news.module.comment.commentgif.model.CommentGifItemEvent
import com.tencent.news.module.comment.commentgif.utils.CommentGifReporter
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.emojiinput.controller.EmojiPanelController
import com.tencent.news.utilshelper.SubscriptionHelper

class GifSearchPanel(private val emojiController: EmojiPanelController) : LifecycleObserver {

    private var inputPanel: CommentGifInputPannel? = null

    private val selectSubscriber = SubscriptionHelper()

    private val itemSubscriber = SubscriptionHelper()

    fun bindPanel(panelView: ViewGroup) {
        inputPanel = panelView.findViewById(WeiboViewIds.comment_gif_input_panel)
        // Tag 2 is the value the item subscriber filters on, so these two numbers must stay equal
        // or item events will be ignored.
        inputPanel?.setClientTag(2)
        inputPanel?.setScene("weibo")
        applyPanelTheme()
    }

    fun showPanel() {
        inputPanel?.let {
            // Hot search loads only when the panel goes from hidden to visible, so repeated calls
            // only move focus back to the search field.
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
                it.startLoadHotSearch()
            }
            it.searchEditText.requestFocus()
        }
    }

    fun applyPanelTheme() {
        SkinHelper.setViewBackgroundRes(inputPanel, AttrRes2.attrGroup13)
        inputPanel?.applyTheme(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onPageCreateView() {
        // Both subscriptions live until onPageDestroyView clears them, so each ON_CREATE needs a
        // matching ON_DESTROY.
        selectSubscriber.subscribe(CommentGifEvent::class.java) {
            onGifSelected(it)
        }
        itemSubscriber.subscribe(CommentGifItemEvent::class.java) { item ->
            // 只处理 clientTag 为 2（本面板设置的标记）的条目
            if (item?.item?.clientTag == 2) {
                updateForItem(item.item)
            }
        }
    }

    fun updateForItem(it: CommentGifItem?) {
        // A search-icon item opens the search panel and resets the emoji tab. Any other item
        // resets the emoji tab and collapses the panel.
        if (it?.isSearchIcon.isTrue) {
            this.showPanel()
            this.resetEmojiController()
            CommentGifReporter.reportGifDelete()
        } else {
            this.resetEmojiController()
            inputPanel?.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
    }

    fun onGifSelected(it: CommentGifEvent) {
        emojiController.showEmojiPanel()
        // Hiding is posted on the panel view 200 ms after the emoji panel is requested. If
        // bindPanel found no panel, nothing is posted.
        inputPanel?.postDelayed({
            hidePanel()
        }, 200)
    }

    fun hidePanel() {
        inputPanel?.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onPageDestroyView() {
        selectSubscriber.clearSubscription()
        itemSubscriber.clearSubscription()
    }

    fun resetEmojiController() {
        emojiController.onEmojiTabSelected()
        emojiController.requestPanel(true)
        CommentGifReporter.reportGifGroupExposure("pubweibo")
    }
}
