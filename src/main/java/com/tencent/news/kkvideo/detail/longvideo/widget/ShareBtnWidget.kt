/*
 * Shows an Item's share count and share availability on a share button and its count text, and
 * opens a given ShareDialog on tap. After registerSubscriptions, ReplyEvent and ListWriteBackEvent
 * notices re-run bind with the stored item and source, so the shown count follows changes made
 * elsewhere, until unregisterSubscriptions clears both. Those rebinds pass no dialog, so they
 * attach no new click listener.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.view.View
import android.widget.TextView
import com.tencent.news.actionbar.ReplyEvent
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.ShareActionListener
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.share.utils.ShareThumbUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 *
 *  数据绑定
 */

class ShareBtnWidget(private val shareButton: View, private val shareCountView: TextView, shareIcon: IconFontView) {
    private val subscriptionHelper by lazy { SubscriptionHelper() }
    private val listSubscription by lazy { SubscriptionHelper() }

    /**
     * Kept from the latest bind so the event handlers and the click listener can read it; null
     * until bind is first called.
     */
    private var item: Item? = null
    private var source = ""

    fun bind(item: Item, source: String, shareDialog: ShareDialog? = null, shareCallback: ShareActionListener? = null,
             snapshotProvider: SnapshotProvider? = null) {
        this.item = item
        this.source = source
        // The test uses the integer form while the text is formatted from the string form, so both
        // must agree.
        shareCountView.text = if (item.shareCountForInt <= 0) {
            "分享"
        } else {
            StringUtil.formatCount(item.shareCount)
        }
        // A disabled item loses its click listener, is dimmed to 30% opacity and is not
        // exposure-reported.
        if (item.isDisableShare()) {
            shareButton.setOnClickListener(null)
            shareButton.alpha = 0.3f
        } else {
            doReport(item)
            PageReport.traversePage(shareButton)
            shareButton.alpha = 1f
            bindClickListener(shareDialog, shareCallback, snapshotProvider)
        }

    }

    private fun bindClickListener(shareDialog: ShareDialog?, shareCallback: ShareActionListener?, snapshotProvider: SnapshotProvider?) {
        // With no dialog nothing is attached, so a rebind from an event keeps the listener set
        // earlier.
        val dialog = shareDialog ?: return
        shareButton.setOnClickListener {
            // Runs on each tap and reads the item field, so it uses whichever item was bound last.
            dialog.setShareItemInfo(item, "")
            val thumbArray = ShareThumbUtils.buildThumbArray(item, null)
            dialog.setHiddenOptions(thumbArray)
            dialog.setExcludedOptions(thumbArray)
            dialog.showWithParams(shareButton.context, 180, shareButton, null, -1)
            dialog.setPageArea("titleBar")
            dialog.setShareCallback(shareCallback)
            dialog.setShareParams(snapshotProvider)
        }
    }

    private fun doReport(item: Item) {
        shareButton.reportExposure("em_share") {
            it.putParam("article_id", item.id)
        }
    }

    private fun listWriteBackEventListener(event: ListWriteBackEvent?) {
        if (event != null) {
            when (event.code) {
                // Code 11 is acted on only when its key matches the bound item's id; the long
                // value becomes the new share count.
                11 -> {
                    val item = item ?: return
                    if (item.id == event.key) {
                        item.shareCount = event.longValue.toString()
                        bind(item, source)
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun actionEventListener(event: ReplyEvent) {
        val item = item ?: return
        bind(item, source)
    }

    fun registerSubscriptions() {
        if (!subscriptionHelper.isSubscribed()) {
            subscriptionHelper.subscribe(ReplyEvent::class.java) {
                actionEventListener(it)
            }
        }

        if (!listSubscription.isSubscribed()) {
            listSubscription.subscribe(ListWriteBackEvent::class.java) {
                listWriteBackEventListener(it)
            }
        }
    }

    fun unregisterSubscriptions() {
        subscriptionHelper.clearSubscription()
        listSubscription.clearSubscription()
    }

}
