/*
 * Extends the morning-post image cell with video overlays: a bottom-right corner label that
 * receives the whole item, and a bottom-left corner that is shown only for video album items.
 * setItem binds the inherited content first and then both corners. Play-count and live-online
 * write-back events refresh the right corner when they are applied. The left-corner binder is
 * cached in mLowerLeftCorner and reused across binds while items remain albums.
 */
package com.tencent.news.biz.morningpost.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.kkvideo.video.VideoPlayChecker
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.view.cornerlabel.ModuleCornerLabel
import com.tencent.news.ui.view.AlbumTagBinder
import com.tencent.news.utils.view.ViewUtils

/**
 * 视频view 包括纯视频，视频直播，专辑
 */
open class MorningPostVideoView : MorningPostImageView {
    /**
     * Binder chosen for the bottom-left corner on the last bind; it is null when that item was not
     * a video album, and getLowerLeftCorner consults it on the next bind.
     */
    private var mLowerLeftCorner: VideoPlayChecker? = null

    /**
     * 右下角通用角标
     */
    private val rightBottomCorner: ModuleCornerLabel by lazy {
        // Each lazy lookup runs findViewById on first access, so these views must not be read
        // before the layout named by layoutId is inflated.
        findViewById(ResIds.rightBottomCornerLabel)
    }

    /**
     * 左下角
     */
    private val leftBottomCorner: View by lazy {
        findViewById(ResIds.leftBottomCorner)
    }

    /**
     * 左下角文案
     */
    private val lowerLeftCornerText: TextView by lazy {
        findViewById(ResIds.lowerLeftCornerText)
    }

    /**
     * 左下角图标
     */
    private val lowerLeftCornerIcon: ImageView by lazy {
        findViewById(ResIds.lowerLeftCornerIcon)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override val layoutId: Int
        get() = Cell724Ids.morningPostVideoView

    /**
     * Returns the cached binder only if the item is a video album and the cache already holds an
     * AlbumTagBinder. It creates a fresh AlbumTagBinder if nothing is cached and the item is an
     * album, and returns null in every other case.
     */
    open fun getLowerLeftCorner(item: Item): VideoPlayChecker? {
        return if (mLowerLeftCorner == null) {
            if (ItemClassifier.isVideoAlbumItem2(item)) AlbumTagBinder() else null
        } else {
            if (ItemClassifier.isVideoAlbumItem2(item) && mLowerLeftCorner is AlbumTagBinder) {
                mLowerLeftCorner
            } else {
                null
            }
        }
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        // Only codes 17 and 40 are handled here; in both, the corner is redrawn only when the
        // apply call returns true, and other codes reach only the superclass.
        when (event?.code) {
            17 -> // 广播 播放次数 的数据回写
                if (ListItemUtils.applyPlayCountEvent(itemData, event)) {
                    rightBottomCorner(itemData)
                }

            // Live online write-back, following the same apply-then-redraw pattern as the
            // play-count case.
            40 -> if (ListItemUtils.applyLiveOnlineEvent(itemData, event)) {
                rightBottomCorner(itemData)
            }
        }
    }

    /**
     * 右下角 角标
     */
    open fun rightBottomCorner(item: Item?) {
        rightBottomCorner.setData(item)
    }

    override fun setItem(newsListItem: NewsListItem, moduleId: String?, dislikeIndex: Int) {
        super.setItem(newsListItem, moduleId, dislikeIndex)
        // Both corners read newsListItem.item directly, after the superclass has finished its
        // binding.
        rightBottomCorner(newsListItem.item)
        setLowerLeftCornerLayout(newsListItem.item)
    }

    open fun setLowerLeftCornerLayout(item: Item) {
        mLowerLeftCorner = getLowerLeftCorner(item)
        // Example: a non-album item gets a null binder, so the corner is hidden, and the cache is
        // also reset to null for the next bind.
        if (mLowerLeftCorner == null || !mLowerLeftCorner!!.canPlay(item)) {
            ViewUtils.setVisibleOrGone(leftBottomCorner, false)
            return
        }
        ViewUtils.setVisibleOrGone(leftBottomCorner, true)
        // The icon and text are filled only after the container has been made visible and canPlay
        // has accepted the item.
        mLowerLeftCorner?.bindCover(
            item,
            lowerLeftCornerIcon,
            lowerLeftCornerText
        )
    }

    /**
     * Font and size changes notify this view through skin notifications instead of restyling
     * text here.
     */
    override fun applyTextFont() {
        SkinNotifier.notifyListener(this)
    }

    override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }
}
