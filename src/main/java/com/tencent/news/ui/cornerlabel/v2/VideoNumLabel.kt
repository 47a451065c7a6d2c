/*
 * Sets one type-0 corner label from an Item. Video-special items with a non-zero video count show
 * the formatted count followed by 视频, and other videos show their duration.
 */
package com.tencent.news.ui.cornerlabel.v2

import android.text.TextUtils
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.text.StringUtil
import java.util.Locale

class VideoNumLabel(
    view: CornerLabelView?
) : CornerLabelBinder(view) {

    override fun updateVideoLabel(item: Item?) {
        item ?: return
        val isVideo = ListItemUtils.isVideoTypeItem(item) || item.isWithVideo()
        if (isVideo) {
            val cornerNum: String? = if (item.isVideoSpecial() && !StringUtil.isEmptyOrZeroNumber(item.videoNum)) {
                String.format(Locale.CHINA, "%s视频", StringUtil.formatCount(item.videoNum))
            } else item.getVideoDuration()

            var text: String? = cornerNum
            // Later checks overwrite earlier text: album items become 合集 and IP articles become
            // 节目, and the IP check wins when both match.
            if (ItemClassifier.isVideoAlbumItem(item) || ItemClassifier.isVideoAlbumItem2(item)) {
                text = "合集"
            }
            if (ItemClassifier.isIpArticle(item)) {
                text = "节目"
            }
            // Empty text hides the label; for non-video items the view is left untouched.
            if (!TextUtils.isEmpty(text)) {
                labelView!!.updateData(text)
                labelView!!.updateType(0)
                labelView!!.setVisibility(true)
            } else {
                labelView!!.setVisibility(false)
            }
        }
    }
}
