/*
 * Drives one CornerLabelView for video duration. bind decides from a CornerLabelEntity, and
 * updateVideoLabel decides from an Item. Video-special items show type 34 with no text, and other
 * videos show their duration as type 1. The view is hidden when no duration is present.
 */
package com.tencent.news.ui.cornerlabel.v2

import android.text.TextUtils
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.cornerlabel.common.CornerLabelEntity
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView

class VideoDurationLabel(
    view: CornerLabelView?
) : CornerLabelBinder(view) {

    override fun bind(data: CornerLabelEntity?) {
        labelView ?: return
        // Clears earlier content first, so nothing from a previous bind survives a branch that
        // only changes visibility.
        labelView!!.resetData()
        // A temporary Item holds just the article type so Item's classification properties can be
        // queried.
        val item = Item()
        item.articletype = data?.articleType
        // Multi-image items that pass showCount return here, leaving the view reset without
        // changing its visibility.
        if (item.isMultiImgMode && showCount(data?.imageCount)) return
        if (item.isVideoSpecial) {
            labelView!!.updateData()
            labelView!!.updateType(34)
            labelView!!.setVisibility(true)
        } else if (ItemClassifier.isVideoItem(item)) {
            val duration = data?.videoInfo?.duration
            if (!TextUtils.isEmpty(duration)) {
                labelView!!.updateData(duration)
                labelView!!.updateType(1)
                labelView!!.setVisibility(true)
            } else {
                labelView!!.setVisibility(false)
            }
        } else {
            labelView!!.setVisibility(false)
        }
    }

    override fun updateVideoLabel(item: Item?) {
        item ?: return
        // Also counts items that merely carry a video; for a non-video item this method changes
        // nothing, whereas bind hides the view.
        val isVideo = ItemClassifier.isVideoItem(item) || item.isWithVideo()
        if (isVideo && item.isVideoSpecial()) {
            labelView!!.updateData()
            labelView!!.updateType(34)
            labelView!!.setVisibility(true)
        } else if (isVideo) {
            val duration: String? = item.getVideoDuration()
            if (!TextUtils.isEmpty(duration)) {
                labelView!!.updateData(duration)
                labelView!!.updateType(1)
                labelView!!.setVisibility(true)
            } else {
                labelView!!.setVisibility(false)
            }
        }
    }
}
