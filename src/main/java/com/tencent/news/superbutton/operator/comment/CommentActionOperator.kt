/*
 * Keeps the action bar given at construction and gives subclasses its context plus the bound
 * button data's comment and channel. Both data getters return null while no button data is set.
 */
package com.tencent.news.superbutton.operator.comment

import android.content.Context
import com.tencent.news.actionbutton.AbsButtonBinder
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.module.comment.pojo.Comment

/**
 * 评论类按钮操作的基础参数
 * 1. 提供上下文
 * 2. 提供评论数据
 * 3. 提供articleId
 */
abstract class CommentActionOperator(actionBar: ActionBarParams) : AbsButtonBinder<ButtonData>() {
    lateinit var actionBar: ActionBarParams

    init {
        this.actionBar = actionBar
    }

    fun getContext(): Context {
        return actionBar.context
    }

    /**
     * Reads from the inherited data, so it is only useful once button data has been delivered.
     */
    fun getComment(): Comment? {
        return data?.comment
    }

    fun getArticleId(): String? {
        return data?.channel
    }
}
