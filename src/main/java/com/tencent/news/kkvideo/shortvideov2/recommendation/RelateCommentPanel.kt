/*
 * Packages a video item, its channel and the comment count into a Bundle, and sends that bundle as
 * a sub-page event with the relate-comment-panel id.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import android.os.Bundle
import com.tencent.news.extension.getColorById
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.R
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageEventData

class RelateCommentPanel(videoItem: Item, videoChannel: String?, commentCount: Int) :
    SubPageEventData(
        "event_id_relate_comment_panel",
        createRelateCommentBundle(videoItem, videoChannel, commentCount)
    )

private fun createRelateCommentBundle(videoItem: Item, videoChannel: String?, commentCount: Int): Bundle {
    return Bundle().apply {
        putParcelable("item", videoItem)
        putString("channel", videoChannel)
        // The comment count travels under the "position" key.
        putInt("position", commentCount)
        putInt("mask_color", R.color.mask_color.getColorById())
        // The panel is set not to hide entirely when its blank area is tapped.
        putBoolean("hide_all_when_click_blank", false)
    }
}
