/*
 * Maps interaction, weibo audit and publish status codes to Chinese tip strings, and shows them as
 * short toasts. showWeiBoTipIfBlocked checks three cases in order: a weibo in an audit state, then
 * a deleted question, then the article publish status. It returns true at the first case that
 * blocks, and toasts for every case except the deleted question. An empty tip string means there
 * is nothing to show.
 */
package com.tencent.news.utils

import android.widget.Toast
import com.tencent.news.config.WeiBoStatus
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2

/**
 * 互动屏蔽权限（提示前端不可交互; 1 不可评论,8.点赞不可
 */
fun getInteractionTip(auth: Int): String {
    var tip: String = ""
    if (auth == 1) {
        tip = "该内容暂不可评论"
    } else if (auth == 8) {
        tip = "该内容暂不可点赞"
    }
    return tip
}


/**
 * 使用toast的方式来提示用户操作屏蔽了
 */
fun showAuditTipToast(item: Item?, auth: Int): Boolean {
    // When both checks pass, true is returned even if auth is neither 1 nor 8 and no toast
    // appears.
    if (GuestInfoUtils.isItemMyself(item) && ItemClassifier.isCommentWeiboStatus(item)) {
        val tipStr = getInteractionTip(auth)
        if (!StringUtil.isEmpty(tipStr)) {
            ToastHelper2.getInstance().showWithDuration(tipStr, Toast.LENGTH_SHORT)
        }
        return true
    }
    return false
}

fun showWeiBoTipIfBlocked(item: Item?): Boolean {
    if (item != null) {
        // A weibo whose status gives no audit tip falls through to the checks below instead of
        // returning.
        if (item.isWeiBo()) {
            val auditTipStr = getWeiBoAuditTip(
                item.weiboStatus
            )
            if (!StringUtil.isEmpty(auditTipStr)) {
                ToastHelper2.getInstance().showWithDuration(auditTipStr, Toast.LENGTH_SHORT)
                return true
            }
        }
    }

    // 问答已删除时直接拦截，否则按文章发布状态提示
    if (item != null) {
        if (ItemClassifier.isQuestionDeleted(item)) {
            return true
        }
        var articleAuthTipStr = getPublishStatusTip(
            ItemClassifier.getArticleStatus(item)
        )

        if (!StringUtil.isEmpty(articleAuthTipStr)) {
            ToastHelper2.getInstance().showWithDuration(articleAuthTipStr, Toast.LENGTH_SHORT)
            return true
        }
    }
    return false
}

fun getWeiBoAuditTip(status: Int): String {
    if (WeiBoStatus.isWeiBoAuditing(status)) {
        return "请稍等，内容正在加速审核中"
    } else if (WeiBoStatus.isWeiBoAuditFailed(status)) {
        return "很抱歉，该条审核没通过"
    }
    return ""
}


fun getPublishStatusTip(status: Int): String {
    if (status == 1) {
        return "请稍等，内容正在发布中"
    } else if (status == 2) {
        return "该内容暂时无法查看"
    }
    return ""
}

/**
 * The functions above under one name, for callers that name the class.
 */
object WeiBoTipUtils {

    @JvmStatic
    fun showAuditTipToast(item: Item?, auth: Int): Boolean = com.tencent.news.utils.showAuditTipToast(item, auth)

    @JvmStatic
    fun showWeiBoTipIfBlocked(item: Item?): Boolean = com.tencent.news.utils.showWeiBoTipIfBlocked(item)
}
