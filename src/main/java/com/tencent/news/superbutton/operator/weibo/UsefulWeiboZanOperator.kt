/*
 * Reuses the like-button behaviour of WeiboZanOperator, but the button label and count suffix read
 * 有用 instead of 点赞.
 */
package com.tencent.news.superbutton.operator.weibo

import com.tencent.news.list.action_bar.ActionBarParams

/**
 * 列表文字按钮（有用）
 */
class UsefulWeiboZanOperator(params: ActionBarParams) : WeiboZanOperator(params) {
    override val zanText: String
        get() = "有用"

    override val zanSuffix: String
        get() = "有用 "
}
