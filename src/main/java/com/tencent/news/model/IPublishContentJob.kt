/*
 * The contract for one content publish job. It exposes the job's status, time, cover image and id,
 * and lets callers retry, cancel, open the detail page or read the user's input.
 */
package com.tencent.news.model

import android.content.Context
import com.tencent.news.topic.pubweibo.tips.PublishStatus

/**
 * 发布任务接口类
 */
interface IPublishContentJob {

    /**
     * It is a var, so callers can change the job's status from outside.
     */
    var publishStatus: PublishStatus

    /**
     * 获取发布时间
     */
    val publishTime: Long

    /**
     * 获取发布时传入的封面图
     */
    val img: String?

    /**
     * 任务的唯一标识
     */
    val uniqueId: String

    /**
     * 获取发布频道，默认返回空字符串
     */
    val publishChannel: String
        get() = ""

    val isPending: Boolean

    val isFailed: Boolean

    val isVideoType: Boolean

    /**
     * 发布失败后重试
     */
    fun retry()

    /**
     * 取消发布
     */
    fun cancel()

    /**
     * 跳转详情
     */
    fun goDetail(context: Context)

    /**
     * 获取用户输入
     * @param context 上下文
     * @return CharSequence? 用户输入
     */
    fun getUserInput(context: Context): CharSequence?
}
