/*
 * A VideoPlayChecker that treats IP content items as playable and fills their cover with a fixed
 * placeholder image and label.
 */
package com.tencent.news.ui.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.kkvideo.video.VideoPlayChecker
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.ui.listitem.view.videoextra.IpEntryHelper

class VideoPlaceholderBinder : VideoPlayChecker {
    override fun canPlay(item: Item?): Boolean {
        return IpEntryHelper.isIpContentItem(item)
    }

    /**
     * The item is ignored, so every cover gets the same placeholder. Either view may be null, and
     * a null view is skipped.
     */
    override fun bindCover(item: Item?, picImageView: ImageView?, liveStatusTextView: TextView?) {
        picImageView?.setImageResource(getPlaceholderImageRes())
        liveStatusTextView?.text = getPlaceholderText()
        // Both views are made visible even if they were hidden before.
        picImageView?.visibility = View.VISIBLE
        liveStatusTextView?.visibility = View.VISIBLE
    }

    private fun getPlaceholderImageRes(): Int = ResourceIdTable.videoPlaceholder

    /**
     * The label is a fixed literal, not a string resource.
     */
    private fun getPlaceholderText(): String = "节目"
}
