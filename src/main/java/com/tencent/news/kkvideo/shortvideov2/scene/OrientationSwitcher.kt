/*
 * Moves the vertical video player into and out of a full-screen list when the orientation changes.
 * On landscape it builds a fresh FullScreenPresenter for the current item, loads it, records the
 * entry position and swaps the presenter in as the player's data provider. On portrait it takes
 * the items the presenter collected and inserts them into the page's own provider after the entry
 * position. It then swaps that provider back and moves playback to the anchor item. The presenter,
 * entry position and extras persist between the two calls, so portrait relies on an earlier
 * landscape switch.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

import android.os.Bundle
import com.tencent.news.core.extension.getOrNull as getOrNullSafe
import com.tencent.news.core.list.trace.ChannelTrace
import com.tencent.news.core.platform.api.isDebugMode
import com.tencent.news.core.platform.getPrimaryLogger
import com.tencent.news.kkvideo.shortvideo.BaseShortVideoManager
import com.tencent.news.kkvideo.shortvideo.VerticalVideoDataScene
import com.tencent.news.kkvideo.shortvideo.VerticalVideoState
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.kkvideo.shortvideo.VideoPageHost
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.lang.CollectionUtils

internal class OrientationSwitcher(pageHost: VideoPageHost, playerController: BaseShortVideoManager) : SceneOrientationListener {
    private var scene = pageHost
    private var playerController = playerController
    private var channelId = pageHost.chlid
    private var dataProvider = pageHost.dataProvider
    private var presenter: FullScreenPresenter? = null
    private var entryPosition = 0
    /**
     * One bundle is reused by every presenter this instance creates.
     */
    private var extras = Bundle()

    override fun onLandScape() {
        // Destroys the previous presenter before a new one replaces it.
        destroyPresenter()
        presenter = FullScreenPresenter(playerController.currentItem, channelId, extras, playerController)
        presenter?.loadData()
        enterFullScreen(presenter!!)
    }

    override fun onPortrait() {
        exitFullScreen(presenter?.collectLandscapeItems() ?: emptyList(), resolveAnchorItem())
    }

    // An advert as current item anchors to the item before it
    private fun resolveAnchorItem(): Item? {
        val items = presenter?.items ?: return null
        val currentItem = playerController.currentItem ?: return null
        // An advert at index 3 anchors to the item at index 2.
        return if (currentItem.isAdvert) items.getOrNullSafe(items.indexOf(currentItem) - 1) else currentItem
    }

    private fun enterFullScreen(p: VideoDataProvider) {
        entryPosition = playerController.getPosition()
        // 起始视频条目选择的位置
        logTrace("用户点击位置[$entryPosition]进入全屏，入口文章：${presenter?.getItem(entryPosition)}")
        playerController.replaceDataProvider(p)
    }

    private fun exitFullScreen(landscapeList: List<Item>, anchorItem: Item?) {
        logTrace("退出全屏，原入口位置[$entryPosition]，准备回插文章...")
        var anchorPosition = entryPosition
        val p = dataProvider
        val traceLogger = ChannelTrace.logger
        // 这里插入的时候，会删掉全屏中，原点击位置的item
        if (isDebugMode) {
            getPrimaryLogger()?.info(traceLogger.name + "/Switcher", formatItemTitles(p.items, "回插前："))
        }
        // Removes from the returned list the item that sits at the entry position in the page's
        // list, so that item is not inserted twice.
        CollectionUtils.removeItem(landscapeList, p.items.getOrNull(anchorPosition))
        if (isDebugMode) {
            getPrimaryLogger()?.info(traceLogger.name + "/Switcher", formatItemTitles(landscapeList, "位置[${anchorPosition + 1}]，待插入："))
        }

        // 回插锚点文章
        p.addItems(anchorPosition + 1, landscapeList)
        // 锚点位置
        anchorPosition = anchorItem?.run { p.items.indexOf(this) } ?: anchorPosition
        if (isDebugMode) {
            getPrimaryLogger()?.info(traceLogger.name + "/Switcher", formatItemTitles(p.items, "插入后，锚点位置[${anchorPosition}] $anchorItem："))
        }
        playerController.replaceDataProvider(dataProvider)
        scene.pageContext().updateData(VerticalVideoDataScene.NORMAL, null, null, 0, null)
        // 跳到视频条目选择的位置
        playerController.currentPosition = anchorPosition
        playerController.onPositionChanged(anchorPosition)
    }

    private fun formatItemTitles(list: List<Item>, prefix: String) =
        list.joinToString("\n", prefix = "$prefix\n")

    private fun logTrace(content: String) = ChannelTrace.logger.logInfo("Switcher", content)

    fun destroyPresenter() {
        presenter?.onDestroy()
    }
}
