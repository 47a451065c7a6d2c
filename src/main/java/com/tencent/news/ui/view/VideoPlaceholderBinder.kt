package com.tencent.news.ui.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.video.VideoPlayChecker
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListRes

/**
 * Only IP articles can play; their cover shows a fixed placeholder image and label.
 */
class VideoPlaceholderBinder : VideoPlayChecker {
    override fun canPlay(item: Item?): Boolean {
        return ItemClassifier.isIpArticle(item)
    }

    /**
     * Either view may be null; each is updated and made visible independently.
     */
    override fun bindCover(item: Item?, picImageView: ImageView?, liveStatusTextView: TextView?) {
        picImageView?.setImageResource(getPlaceholderImageRes())
        liveStatusTextView?.text = getPlaceholderText()
        picImageView?.visibility = View.VISIBLE
        liveStatusTextView?.visibility = View.VISIBLE
    }

    private fun getPlaceholderImageRes(): Int = NewsListRes.placeholderImage

    private fun getPlaceholderText(): String = "节目"
}
