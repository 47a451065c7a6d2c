/*
 * Stores per-item emoticon comment and dislike flags in an Item's extra data parcel and reads them
 * back, combining them with remote config values and RDConfig switches. Together these decide
 * whether the emoticon entry is hidden, whether it is disabled, and whether dislike is on. Each
 * setter writes the key its matching reader looks up. Setters do nothing for a null item, and the
 * per-item flag readers return false for one.
 */
package com.tencent.news.module.comment.pojo

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.module.comment.constant.ThumbDownConfig
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.remotevalue.RemoteConfigValues

object EmoticonCommentUtils {

    @JvmStatic
    fun isEmoticonCommentMode(item: Item?): Boolean {
        return item != null && ItemClassifier.getExtraDataParcelOrDefault(item, "emoticon_comment_mode", 0) == 1
    }

    @JvmStatic
    fun setCloseAllEmoticonComment(item: Item?, value: Int) {
        item?.putExtraDataParcel("close_all_emoticon_comment", value)
    }

    // 设置他们是否支持 表情评论
    @JvmStatic
    fun setEmoticonCommentMode(item: Item?, value: Int) {
        item?.putExtraDataParcel("emoticon_comment_mode", value)
    }

    @JvmStatic
    fun setEnableDislike(item: Item?, enable: Boolean) {
        item?.putExtraDataParcel("enable_dislike", enable)
    }

    @JvmStatic
    fun isCloseAllEmoticonComment(item: Item?): Boolean {
        val closeAllEmoticonComment = item != null && ItemClassifier.getExtraDataParcelOrDefault(item, "close_all_emoticon_comment", 0) == 1
        if (closeAllEmoticonComment.isTrue) {
            LogUtils.logInfo("commentCloseAllEmoticon", "该文章关闭表情和图片发表入口:${ItemStaticMethod.getDebugStr(item)}")
        }
        return closeAllEmoticonComment
    }

    // 是否可以隐藏表情评论入口
    @JvmStatic
    fun shouldHideEmoticonComment(item: Item?): Boolean {
        val isSensitive = item != null && item.isSensitive == 1
        // The global switch is on only if remote emojiSwitch, defaulting to 1, equals 1, emoji
        // publishing is not disabled remotely, and the RDConfig close switch is off.
        val emoticonCommentSwitch = RemoteConfigValues.getInt("emojiSwitch", 1) == 1 && !RemoteConfigValues.isCommentPubEmojiDisabled()
                && !RDConfig.getSwitch("close_all_emoticon_comment")
        val articleEmoticonCommentSwitch = (item?.emojiSwitch ?: 1) == 1 && !isCloseAllEmoticonComment(item)
        // For example, a global switch that is on, paired with an item emojiSwitch of 0, makes the
        // article switch false, so the entry is hidden.
        return !emoticonCommentSwitch || !articleEmoticonCommentSwitch || isSensitive
    }

    /**
     * 当前, 表情和图片评论入口是否不可用
     */
    @JvmStatic
    fun isEmoticonCommentDisabled(item: Item?): Boolean {
        // Unlike shouldHideEmoticonComment, this ignores emojiSwitch and sensitivity and checks
        // only the item close flag, remote input disabling and the RDConfig switch.
        return isCloseAllEmoticonComment(item) ||
                RemoteConfigValues.isCommentPubInputDisabled() ||
                RDConfig.getSwitch("close_all_emoticon_comment")
    }

    /**
     * 是否开启负反馈能力
     */
    @JvmStatic
    fun isDislikeEnabled(item: Item?): Boolean {
        // Needs both the item's enable_dislike flag, written by setEnableDislike, and the global
        // ThumbDownConfig switch.
        return item != null && ItemClassifier.getExtraDataParcelOrDefault(item, "enable_dislike", false) == true &&
                ThumbDownConfig.isThumbDownEnabled()
    }

}
