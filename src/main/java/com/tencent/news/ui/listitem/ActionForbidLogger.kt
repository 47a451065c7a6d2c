/*
 * Writes diagnostic log lines, under one shared tag, explaining why share, comment, repost or like
 * actions are switched on or off for a news item. Each public method takes a nullable item and a
 * caller-supplied scene string. A null item goes to the shared null logger and nothing else is
 * read. Otherwise the method reads the item fields and global settings that bear on that action
 * and joins them into one info line. The methods keep no state, so they can be called in any order
 * from any screen.
 */
package com.tencent.news.ui.listitem

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.shareprefrence.ForbiddenCommentStore
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.LogUtil
import com.tencent.news.utils.interfaces.RemoteConfigKey

object ActionForbidLogger {
    private const val TAG = "ActionForbidLog"

    //4个操作分别是 分享，评论，转发，点赞
    fun logShareSwitch(item: Item?, scene: String) {
        // A null item never reaches the field reads below; only the scene gets logged.
        if (item == null) {
            logNullItemSwitch(scene)
            return
        }

        // getCommonShareUrl is called with two empty arguments, so the logged URL is whatever the
        // item builds from them.
        LogUtil.i(
            TAG, "logShareSwitch 场景： " + scene + " disableShare:" + item.isDisableShare + " interaction:" +
                item.interaction + "  shareUrl:" +
                item.getCommonShareUrl("", "") + " commentType:" + item.firstComment?.commentType +
                " item:" + ItemStaticMethod.getDebugStr(item) + " "
        )
    }

    fun logCommentSwitch(item: Item?, scene: String) {
        if (item == null) {
            logNullItemSwitch(scene)
            return
        }
        val interaction = item.getInteraction()
        val firstComment = item.getFirstComment()
        val firstCommentId = firstComment?.commentID
        val commentId = item.getCommentid()

        // The article status is derived from the whole item by ItemClassifier. The
        // ForbiddenCommentStore lookup by item id adds the locally stored forbidden flag next to
        // the server fields.
        val articleStatus = ItemClassifier.getArticleStatus(item)
        LogUtil.i(
            TAG,
            "logCommentSwitch 场景： " + scene + " interaction:" + interaction + " firstComment:" + firstCommentId +
                "  commentId:" + commentId + " is_delete_list:" + item.is_delete_list + " is_deleted:" + item.is_deleted + " weiboStatus:" + item.weiboStatus + " articleStatus:" +
                articleStatus + "spInfo:" + ForbiddenCommentStore.isForbidden(item.id) +
                " item:" + ItemStaticMethod.getDebugStr(item) + " "
        )
    }

    fun logTuiSwitch(item: Item?, scene: String) {
        if (item == null) {
            logNullItemSwitch(scene)
            return
        }
        LogUtil.i(
            TAG,
            "logTuiSwitch 场景： " + scene + " interaction:" + item.getInteraction() + "weiboStatus:" + item.weiboStatus +
                "  enableDiffusion:" + item.enableDiffusion +
                " item:" + ItemStaticMethod.getDebugStr(item) + " "
        )
    }

    fun logZanSwitch(item: Item?, scene: String) {
        if (item == null) {
            logNullItemSwitch(scene)
            return
        }
        // The like decision mixes item fields (forbid expression, video channel openSupport, like
        // info, diffusion flag) with the remote enableDiffusion config string. All of them are
        // logged together so either source can be checked.
        val forbidExpr = item.getForbidExpr()
        val openSupport: Int = item.videoChannel.openSupport

        LogUtil.i(
            TAG, "logZanSwitch 场景： " + scene + " interaction:" + item.getInteraction() + " forbidExpr:" +
                forbidExpr + "  openSupport:" + openSupport + " likeInfo:" + item.getLikeInfo() +
                " enableDiffusion:" + item.enableDiffusion + " remoteConfig:" +
                AppEnv.getConfig().getRemoteString(RemoteConfigKey.enableDiffusion) +
                " item:" + ItemStaticMethod.getDebugStr(item) + " "
        )
    }

    /**
     * Used by all four loggers when the item is null. The line holds only the scene and a null
     * marker.
     */
    fun logNullItemSwitch(scene: String) {
        LogUtil.i(TAG, "logShareSwitch 场景： " + scene + "item: null ")
    }
}
