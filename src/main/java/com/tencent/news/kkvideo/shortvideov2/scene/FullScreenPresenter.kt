/*
 * Presenter for the full-screen vertical video list, started from one entry item. Construction
 * tags the extras bundle and the entry item for the full-screen scene and moves the entry to
 * position 1, keeping its earlier position. Each list update tags the items the same way.
 * collectLandscapeItems is the way out: it picks the items seen in landscape to hand back, and it
 * undoes the tagging and the position change on the entry.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

import android.os.Bundle
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.shortvideo.BaseShortVideoManager
import com.tencent.news.kkvideo.shortvideo.tl.TLVerticalVideoPresenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.setFlag188
import com.tencent.news.ui.listitem.ListContextInfoBinder

/**
 * 全屏场景的实现Presenter
 */
internal class FullScreenPresenter(
    entryItem: Item?, channelId: String?, extras: Bundle?, playerHelper: BaseShortVideoManager?
) :
    TLVerticalVideoPresenter(entryItem, channelId, extras, playerHelper) {

    /**
     * Position the entry had before being moved to 1; null when the entry had no context info, and
     * then the position is never restored.
     */
    private var entryPosition: Int? = null
    private var entryItem: Item? = null

    init {
        this.entryItem = entryItem
        extras?.putInt("full_screen", 1)
        extras?.putParcelable("com.tencent.news.detail", entryItem)
        extras?.putString("com.tencent_news_detail_chlid", channelId)
        enableContextBinding()
        entryPosition = entryItem?.contextInfo?.posInAllData
        entryItem?.putExtraReportParam("article_scene", "full_screen")
        ListContextInfoBinder.updatePosInAllData(1, entryItem)
    }

    override fun onListUpdated(newList: MutableList<Item>?) {
        newList?.forEach { item ->
            item.putExtraReportParam("article_scene", "full_screen")
            // Compared with equals, so every item except the entry is marked as coming from the
            // list.
            if (item != this.entryItem) {
                item.putExtraData("IS_FROM_CARE_CP_LIST", 1)
            }
        }
    }

    fun collectLandscapeItems(): List<Item> {
        // Leaves out adverts and the entry itself, so the entry is never handed back for
        // reinsertion.
        val landscapeItems =
            items.filter { it.contextInfo.exposedLandscapeVerVideo && !it.isAdvert && it != entryItem }

        landscapeItems.forEach {
            it.putExtraReportParam("article_scene", "")
            it.skipAdInsertLoc = true
            ItemClassifier.markIgnoreItemPosition(it)
        }

        // Runs on the list's item equal to the entry and then on the held entry, so both are reset
        // even when they are different objects.
        items.firstOrNull { it == entryItem }?.also { entry -> restoreEntryContext(entry) }
        entryItem?.also { entry -> restoreEntryContext(entry) }

        return landscapeItems
    }

    private fun restoreEntryContext(item: Item?) {
        if (item != null) {
            item.putExtraReportParam(
                "article_scene", ""
            )
            entryPosition?.let { position -> ListContextInfoBinder.updatePosInAllData(position, item) }
        }
    }

    override fun createChannelInfo(): ChannelInfo {
        return super.createChannelInfo().also { it.setFlag188() }
    }
}
