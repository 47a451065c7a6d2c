/*
 * Specialises WeiboZanOperator by fixing zanOpType to 7 and changing nothing else.
 */
package com.tencent.news.superbutton.operator.weibo

import com.tencent.news.list.action_bar.ActionBarParams

/**
 * 微博的点赞 Operator
 */
open class WeiboZanSimpleOperator(params: ActionBarParams) : WeiboZanOperator(params) {

    override val zanOpType: Int
        get() = 7
}
