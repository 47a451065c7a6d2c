/*
 * Builds the corner labels of video items outside the 227-to-229 article-type group. Video-special
 * items get at most a single video-count label; other videos get play-count, comment-count and
 * duration labels. The constructor fields pick the string resources used as icons and switch the
 * comment and duration labels on or off. shouldApply gates on article type only, and createLabels
 * then reads the entity's video info.
 */
package com.tencent.news.ui.cornerlabel.common

import androidx.annotation.StringRes
import com.tencent.news.data.ItemClassifier
import com.tencent.news.res.R
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil

/**
 * 视频角标
 */
class VideoCornerLabel2(
    @StringRes var playCountRes: Int = 0,
    @StringRes var durationRes: Int = 0,
    var showDuration: Boolean = true,
    @StringRes var videoNumRes: Int = 0,
    @StringRes var commentRes: Int = R.string.video_comment_label,
    var showComment: Boolean = true
) : CornerLabelProvider {
    override fun shouldApply(data: CornerLabelEntity, blacklist: MutableList<CornerLabelData>): Boolean {
        return ListItemUtils.isVideoTypeItem(createItem(data.articleType)) && !ItemClassifier.isArticleTypeInGroup227To229(createItem(data.articleType))
    }

    override fun createLabels(data: CornerLabelEntity): Array<CornerLabelData>? {
        if (data.videoInfo == null) return null
        val playCount = data.videoInfo.playCount
        val commentNum = data.commentCount
        // A non-positive count or a null formatter result both give an empty string, which later
        // suppresses the play-count label.
        val numStr = if (playCount <= 0) "" else StringUtil.formatLongCount(playCount) ?: ""
        val duration = data.videoInfo.duration
        return if (createItem(data.articleType).isVideoSpecial()) {
            val list = ArrayList<CornerLabelData>()
            // 没有视频数时不展示角标
            if (!StringUtil.isEmptyOrZeroNumber(data.videoCount)) {
                list.add(
                    CornerLabelData(34, content = data.videoCount, icon = videoNumRes)
                )
                list.toTypedArray()
            } else null
        } else if (StringUtil.isEmpty(numStr) && StringUtil.isEmpty(duration) && commentNum <= RemoteConfigValues.getDoubleRowCommentLimit()) {
            null
        } else ArrayList<CornerLabelData>().apply {
            var hasAdded = false
            if (numStr.isNotEmpty()) {
                add(CornerLabelData(10, content = numStr, icon = playCountRes))
                hasAdded = true
            }
            // Needs parent pic-show type 517, more comments than the remote limit, and
            // showComment; with a limit of 100 and 150 comments, label 33 is added.
            if (isParentPicShow(data) && commentNum > RemoteConfigValues.getDoubleRowCommentLimit() && showComment) {
                add(CornerLabelData(33, content = commentNum.toString(), icon = commentRes))
                hasAdded = true
            }
            if (!duration.isNullOrEmpty() && showDuration) {
                // Duration gets the durationRes icon only when a play-count or comment label comes
                // before it; on its own it has no icon.
                add(CornerLabelData(1, content = duration, icon = if (hasAdded) durationRes else 0))
            }
        }.toTypedArray()
    }

    fun isParentPicShow(data: CornerLabelEntity) = 517 == data.parentPicShowType
}
