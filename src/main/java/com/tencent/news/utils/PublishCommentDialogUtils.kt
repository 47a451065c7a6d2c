/*
 * Helpers for the comment publish dialog. The nickname and suid getters turn a possibly null
 * comment into a non-null string, and tryExecuteRemoteCloseOrder uses the suid to look up the
 * author's protection state, closing the dialog when it is on.
 */
package com.tencent.news.utils

import com.tencent.news.framework.Disposable
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.oauth.checkProtectWithCallback
import com.tencent.news.oauth.model.UserProtectSubData
import com.tencent.news.ui.PublishDialogFragment
import com.tencent.news.utils.tip.ToastHelper2

// First non-blank of mb_nick_name, nick and uin
fun getCommentNickname(comment: Comment?): String {
    if (comment == null) {
        return ""
    }
    return when {
        !comment.mb_nick_name.isNullOrBlank() -> comment.mb_nick_name
        !comment.nick.isNullOrBlank() -> comment.nick
        !comment.uin.isNullOrBlank() -> comment.uin
        else -> ""
    }
}

fun getCommentSuid(comment: Comment?): String {
    return comment?.suid ?: ""
}

fun tryExecuteRemoteCloseOrder(comment: Comment?, dialogFragment: PublishDialogFragment?): Disposable {
    // The returned Disposable is the caller's to dispose; with a null comment the check still
    // runs, with an empty suid.
    return checkProtectWithCallback(getCommentSuid(comment)) { data: UserProtectSubData? ->
        if (data?.oneKeyProtect == true) {
            // dismissAllowingStateLoss avoids an exception if the callback arrives after the host
            // has saved its state.
            dialogFragment?.dismissAllowingStateLoss()
            ToastHelper2.getInstance().showFor(data.toast, 0)
        }
    }
}
