/*
 * Shows the dislike popup for a list item and turns a confirmed dislike into a report plus a
 * toast. showDislikeView builds the popup from the item and registers the click handler. That
 * handler reports the event, passes the default toast type to showDislikeToast, hides the popup
 * and then calls the caller's callback. showDislikeToast maps the toast type onto
 * DislikeReportHelper arguments. resolveDislikeTips picks the default text.
 */
package com.tencent.news.ui.listitem

import android.text.TextUtils
import android.view.View
import com.tencent.news.boss.ItemReport
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.widget.dislike.mapper.toDislikeEntity

object DislikeHelper {
    fun showDislikeView(
        item: Item, itemView: View, channelId: String,
        onDislikeSuccess: () -> Unit
    ) {
        val dislikeView = ListItemDislikeViewFactory.createDislikeView(item.toDislikeEntity(), itemView.getContext())
        dislikeView.setItem(item, channelId)
        dislikeView.show(itemView)
        // Runs only when the user confirms in the popup. The callback runs last, after reporting
        // and hiding.
        dislikeView.setOnDislikeListener { dislikeButton ->
            ItemReport.reportItemEvent(channelId, "list_item_dislike", item)
            //点击不喜欢后，弹出默认的Toast
            showDislikeToast(item, channelId, getDefaultToastType(), null)
            dislikeView.hide()
            onDislikeSuccess()
        }
    }

    /**
     * NOT_TOAST passes true with empty text. DEFAULT_TOAST resolves the text. GIVEN_TOAST passes
     * the caller's tips unchanged, even when they are null.
     */
    fun showDislikeToast(item: Item, tag: String?, toastType: DislikeToastType, tips: String?) {
        when (toastType) {
            DislikeToastType.NOT_TOAST -> DislikeReportHelper.reportDislikeInternal(
                item, tag, true, ""
            )

            DislikeToastType.DEFAULT_TOAST -> DislikeReportHelper.reportDislikeInternal(
                item,
                tag,
                false,
                resolveDislikeTips(item, tips)
            )

            DislikeToastType.GIVEN_TOAST -> DislikeReportHelper.reportDislikeInternal(
                item,
                tag,
                false,
                tips
            )
        }
    }

    /**
     * Precedence is channel-choice remote message, then a non-null caller text, then a non-empty
     * remote dislikeTips, then the built-in text. An empty but non-null defaultTips is still
     * returned as is.
     */
    fun resolveDislikeTips(item: Item, defaultTips: String?): String {
        if (item.isChannelChoice) {
            return RemoteValueConfig.getChannelChoiceDislikeToastMsg()
        }
        if (null != defaultTips) {
            return defaultTips
        }
        val remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig()
        if (!TextUtils.isEmpty(remoteConfig.dislikeTips)) {
            return remoteConfig.dislikeTips
        }
        return "将在【推荐】减少此类推荐"
    }
}
