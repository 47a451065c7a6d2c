package com.tencent.news.publish.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.qnrouter.annotation.Api

/**
 * 发布框服务.
 */
@Api
interface PublishNavigator {

    /**
     * 打开发布框
     */
    fun openPublishDialog(context: Context?, bundle: Bundle?): PublishDialogHolder?

    /**
     * 发布框参数
     * @param item 文章
     * @param title 标题
     * @param isReplay 是否回复评论
     */
    fun createPublishDialog(activity: Context?, item: Item, title: String, isReplay: Boolean): PublishDialogHolder?

    /**
     * 构建评论编辑的 Intent.
     */
    fun buildCommentIntent(comment: Comment?, entrance: String?, item: Item?): Intent?

    /**
     * 发布评论并添加标签
     */
    fun createPublishDialogWithTags(
        context: Context?, item: Item, scene: String, isReplay: Boolean,
        hotTags: String, comTags: String
    ): PublishDialogHolder?

    /**
     * 判断发布框是不是显示中
     */
    fun isPublishDialogShowing(activity: Activity?): Boolean
}
