/*
 * Wires the share button of a PubEntranceView so a tap opens a share dialog for the detail item
 * taken from the page data holder. bindShareButton reads the item and channel id and registers a
 * listener that calls onShareClicked. onShareClicked builds, configures and shows a
 * ShareDialogController, then gives it a snapshot provider backed by the video player container
 * found from the view's context.
 */
@file:JvmName("PubEntranceShareHelper")

package com.tencent.news.topic.topic.view

import android.view.View

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getDetailChannelId
import com.tencent.news.share.ShareDialogController
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder
import com.tencent.news.ui.page.component.ItemPageDataHolder
import com.tencent.qqlive.module.videoreport.collect.EventCollector

fun bindShareButton(pubEntranceView: PubEntranceView, holder: ItemPageDataHolder?) {
    val detailItem = holder.getDetailItem()
    // Without a detail item no click listener is registered here.
    if (detailItem == null) {
        return
    }
    pubEntranceView.setBtnShareClickListener(detailItem, holder.getDetailChannelId()) { view -> onShareClicked(pubEntranceView, detailItem, holder, view) }
}

fun onShareClicked(
    pubEntranceView: PubEntranceView,
    item: Item,
    holder: ItemPageDataHolder?,
    shareButton: View
) {
    // Paired with onViewClicked at the end, so the click report wraps all the dialog setup in
    // between.
    EventCollector.getInstance().onViewClickedBefore(shareButton)
    val shareDialogController = ShareDialogController(pubEntranceView.context)
    shareDialogController.setShareItemInfo(item, "")
    shareDialogController.setChannelId(holder.getDetailChannelId())
    shareDialogController.setPageArea("commentBox")
    // The same one-element array, holding the item's share image value, is passed as both the
    // hidden and the excluded options.
    val strArr = arrayOf(item.getShareImg())
    shareDialogController.setHiddenOptions(strArr)
    shareDialogController.setExcludedOptions(strArr)
    shareDialogController.showAtView(pubEntranceView.context, 102, shareButton)
    val videoPage = VideoPlayerContainerFinder.getVideoPlayerContainer(pubEntranceView.context)
    // The provider reads videoPage only when its methods are called. canGetSnapshot gives false
    // when there is no container or no page logic, and otherwise gives isInitialized.
    shareDialogController.setShareParams(object : SnapshotProvider {

        override fun getSnapshot() {
            videoPage?.videoPageLogic?.getSnapshot()
        }

        override fun canGetSnapshot(): Boolean {
            videoPage?.videoPageLogic?.let {
                return it.isInitialized
            }
            return false
        }
    })
    EventCollector.getInstance().onViewClicked(shareButton)
}
