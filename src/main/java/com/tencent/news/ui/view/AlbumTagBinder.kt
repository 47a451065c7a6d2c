/*
 * Binds an album tag onto a video cover. The icon and the fixed text label are set on whichever
 * views are non-null. The label is always made visible, while the icon is shown only for items
 * matching isVideoAlbumItem2.
 */
package com.tencent.news.ui.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.video.VideoPlayChecker
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.component.LayoutIds

/**
 * 合集 tag封面
 */
class AlbumTagBinder : VideoPlayChecker {
    /**
     * Either album flag counts as playable; a null item yields false.
     */
    override fun canPlay(item: Item?): Boolean = ItemClassifier.isVideoAlbumItem2(item) || ItemClassifier.isVideoAlbumItem(item)

    override fun bindCover(item: Item?, viewIcon: ImageView?, textView: TextView?) {
        viewIcon?.setImageResource(getIconRes())
        textView?.text = getAlbumText()
        // An item that matches only isVideoAlbumItem still passes canPlay, but its icon is hidden,
        // leaving just the text label.
        viewIcon?.visibility = if (ItemClassifier.isVideoAlbumItem2(item)) View.VISIBLE else View.GONE
        textView?.visibility = View.VISIBLE
    }

    private fun getIconRes(): Int = LayoutIds.albumTagIcon

    private fun getAlbumText() = "合集"
}
