/*
 * Gives share handlers shared steps: mapping a destination name to a channel name or code, finding
 * the page's share dialog, and loading the item's share data into that dialog. ShareProtocol first
 * gets the dialog through getShareDialog2, then calls applyShareParams, then uses
 * getShareChannelCode to choose the dialog type.
 */
package com.tencent.news.basic.ability

import android.content.Context
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.ShareDialogController
import com.tencent.news.share.ShareDialogHolder
import org.json.JSONObject
import java.util.Locale

object ShareHelper {

    @JvmStatic
    fun getShareChannelName(destination: String): String? {
        // Maps a destination string to a channel name; any unknown or empty destination gives
        // null.
        return when (destination) {
            "wechatFriend" -> "wx_friends" // 私聊
            "moments" -> "wx_circle" // 朋友圈
            "wechatGlance" -> "wx_glance"
            "weibo" -> "sina" // 微博
            "qqFriend" -> "qq"
            "qzone" -> "qq_zone" // qq空间
            else -> null
        }
    }

    @JvmStatic
    fun getShareChannelCode(destination: String): Int {
        // Maps a destination to a dialog type code. -1 means unknown, and callers must test for
        // it: ShareProtocol skips setDialogType when it sees -1.
        return when (destination) {
            "wechatFriend" -> 3 // 私聊
            "moments" -> 4 // 朋友圈
            "wechatGlance" -> 70
            "weibo" -> 0 // 微博
            "qzone" -> 1 // qq空间
            "qqFriend" -> 5
            else -> -1
        }
    }

    /**
     * 获取 ShareDialogController
     */
    @JvmStatic
    fun getShareDialog2(abilityContext: AbilityContext?, callback: (Map<String, Any?>) -> Unit): ShareDialogController? {
        // Same as resolveShareDialog.
        return resolveShareDialog(abilityContext, callback)
    }

    @JvmStatic
    fun resolveShareDialog(abilityContext: AbilityContext?, callback: (Map<String, Any?>) -> Unit): ShareDialogController? {
        // 页面没实现 ShareDialogHolder 接口时回调错误
        val context = abilityContext?.context
        // A null ability context or a null context also fails this test, so the caller gets the
        // "context invalid" error.
        if (context !is ShareDialogHolder) {
            callbackError("context invalid", callback)
            return null
        }
        // If the holder's dialog is not a ShareDialogController, null is returned with no error
        // callback, and ShareProtocol then ends without calling back at all.
        return context.shareDialog as? ShareDialogController
    }

    /**
     * 关联字段
     */
    @JvmStatic
    fun applyShareParams(dialog: ShareDialogController, context: Context?, item: Item, params: JSONObject) {
        // The item is set first; the report params and the image options below are applied on top
        // of it.
        dialog.setShareItemInfo(item, "")

        val reportParams = params.optJSONObject("reportParams")
        // Turns "reportParams" into a string map; when that key is absent or not an object,
        // reportTransParams is set to null.
        val transParams = reportParams?.let { it.jsonToStringMap() }
        dialog.shareData.reportTransParams = transParams

        val shareImg = item.getShareImg()
        if (!shareImg.isNullOrEmpty()) {
            // The share image is passed to both the hidden and the excluded option lists.
            dialog.setHiddenOptions(arrayOf(shareImg))
            dialog.setExcludedOptions(arrayOf(shareImg))

            if (shareImg.lowercase(Locale.US).startsWith("http")) {
                // A context that does not implement a callback interface, or a null context, gives
                // null for it.
                val loadCallback: ImageLoadCallback? = context as? ImageLoadCallback
                val lifecycleCallbackEntry: ILifeCycleCallbackEntry? = context as? ILifeCycleCallbackEntry
                ImageLoader.getInstance().loadImage(shareImg, shareImg, ImageType.SMALL_IMAGE, loadCallback, lifecycleCallbackEntry)
            }
        }
    }
}
