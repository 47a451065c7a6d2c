/*
 * Swaps one ad item in a video feed list for another when the ad layer reports a replacement.
 * onAdReplaced gets the list from the controller's itemListProvider and converts both
 * IKmmAdFeedsItem values to Item with QnKmmModelCompat. Only when all three are non-null does it
 * post replaceItemInList to the main thread; otherwise it logs which of them was missing.
 */
package com.tencent.news.tad.business.manager

import com.tencent.news.core.tads.feeds.AdReplaceListener
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.trace.FeedsLogger
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.model.QnKmmModelCompat
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.mainchannel.NewsChannelLog
import com.tencent.news.utils.AppUtil
import rx.subjects.PublishSubject

internal class AdAiActionListener(private val controller: VideoAdFeedsController) : AdReplaceListener {

    companion object {

        fun replaceItemInList(data: VideoDataProvider, oldItem: Item, newItem: Item) {
            val pos = data.indexOfItem(oldItem)
            // A negative pos means the old item is not in the list, so nothing is replaced and the
            // whole list is dumped to the error log.
            if (pos >= 0) {
                data.replaceItem(pos, newItem)
                FeedsLogger.debug(
                    content = "【广告-智能】列表item替换成功：pos=$pos, old=$oldItem, new=$newItem"
                )
            } else {
                FeedsLogger.error(
                    content = "【广告-智能】列表item替换失败：pos=$pos, old=$oldItem, new=$newItem\n当前列表：${NewsChannelLog.dumpItemList(data.getItems())}"
                )
            }
            // The refresh runs whether or not the swap happened, and the current items are pushed
            // only when refresh returns a PublishSubject.
            when (val fromModel = data.refresh()) {
                is PublishSubject -> fromModel.onNext(data.getItems())
            }
        }
    }

    override fun onAdReplaced(oldItem: IKmmAdFeedsItem, newItem: IKmmAdFeedsItem) {
        val data = controller.itemListProvider?.invoke()
        val oldItemOld = QnKmmModelCompat.compatItem(oldItem)
        val newItemOld = QnKmmModelCompat.compatItem(newItem)
        if (data != null && oldItemOld != null && newItemOld != null) {
            AppUtil.runOnMainThread {
                replaceItemInList(data, oldItemOld, newItemOld)
            }
        } else {
            FeedsLogger.error(
                content = "【广告-智能】列表item替换失败：data=${data != null}, oldItem=${oldItemOld != null}, newItem=${newItemOld != null},"
            )
        }
    }
}
