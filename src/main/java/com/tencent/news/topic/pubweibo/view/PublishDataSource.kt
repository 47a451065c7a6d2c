/*
 * Declares the contract a publish picker exposes to its caller: configuration setters (title,
 * maximum selection count, publish source), confirm and cancel callbacks, and getters for the
 * selected image paths, videos and GIF. The title and count setters return the same interface, so
 * they can be chained.
 */
package com.tencent.news.topic.pubweibo.view

import com.tencent.news.model.ChooseVideoData2
import com.tencent.news.module.comment.commentgif.model.CommentGifItem
import com.tencent.news.publish.PublishSource
import rx.functions.Action0

/**
 * The title and maximum-count setters return PublishDataSource for chaining, while the listener,
 * source and clear calls return nothing. getGifItem may return null.
 */
interface PublishDataSource {

    /**
     * 设置标题
     */
    fun setTitle(title: String): PublishDataSource

    /**
     * 设置确认回调
     */
    fun setOnConfirmListener(onConfirmListener: Action0)

    /**
     * 设置取消
     */
    fun setOnCancelListener(onCancelListener: Action0)

    /**
     * 返回选中的图片路径
     */
    fun getImagePaths(): List<String>

    /**
     * 设置最大选择数
     */
    fun setMaxSelectCount(maxSelectCount: Int): PublishDataSource

    /**
     * 返回选中的视频列表
     */
    fun getVideoList(): ArrayList<ChooseVideoData2>

    /**
     * 清空选项
     */
    fun clearSelection()

    /**
     * 获取选中的GIF
     */
    fun getGifItem(): CommentGifItem?

    /**
     * 设置发布来源
     */
    fun setPublishSource(publishSource: PublishSource)
}
