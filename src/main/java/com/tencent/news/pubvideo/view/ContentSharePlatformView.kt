/*
 * Full-screen overlay that shows a title, an optional remote image and close and confirm buttons
 * on a content card. The init block inflates the layout into this view first, so the lazily found
 * children exist when they are first used; setData then fills them. A click outside the card, or
 * on either button, removes the view from its parent.
 */
package com.tencent.news.pubvideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.publish.PublishLayoutIds
import com.tencent.news.publish.PublishViewIds
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinUtil
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SkinIconFontView

class ContentSharePlatformView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val contentImage: AsyncImageView by lazy { findViewById(ResIds.contentImageId) }
    private val closeBtn: SkinIconFontView by lazy { findViewById(PublishViewIds.closeBtnId) }
    private val titleTextView: TextView by lazy { findViewById(ResIds.titleTextId) }
    private val confirmBtn: TextView by lazy { findViewById(ResIds.confirmBtnId) }
    private val container: View by lazy { findViewById(ResIds.containerId)}

    init {
        // With attachToRoot true, inflate returns this view itself, so this listener covers the
        // whole overlay.
        LayoutInflater.from(context).inflate(PublishLayoutIds.contentSharePlatformLayout, this, true).setOnClickListener {
            ViewUtils.removeViewSafely(this)
        }
        closeBtn.setOnClickListener {
            ViewUtils.removeViewSafely(this)
        }
        confirmBtn.setOnClickListener {
            ViewUtils.removeViewSafely(this)
        }
        // Consume clicks on the content so they don't dismiss the view
        container.setOnClickListener {
        }
    }
    /**
     * Picks the background and image URL that match the mode and passes the other mode's URL as
     * the second argument; with showImage false the image is gone, not just hidden.
     */
    fun setData(title: String, showImage: Boolean, isNightMode: Boolean) {
        titleTextView.text = title
        SkinUtil.setViewBackgroundRes(container, if (isNightMode) ResIdsPrimary.nightModeBackground else ResIdsPrimary.dayModeBackground)
        SkinUtil.loadImageWithOptions(contentImage, if (isNightMode) RemoteConfigValues.getContentSharingNightImageUrl() else RemoteConfigValues.getContentSharingDayImageUrl(),
            if (isNightMode) RemoteConfigValues.getContentSharingDayImageUrl() else RemoteConfigValues.getContentSharingNightImageUrl(),
            AsyncImageView.LoadParams.LoadParamsBuilder().build())

        ViewUtils.setVisibleOrGone(contentImage, showImage)
    }
}
