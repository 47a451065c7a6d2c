package com.tencent.news.paike.api

import com.tencent.news.paike.api.module.ArticleVideoData
import com.tencent.news.paike.api.module.PublishVideoData
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.videoupload.api.ITaskLifeCycle
import com.tencent.news.videoupload.api.task.ITask
import com.tencent.news.videoupload.api.taskdata.TaskData

/**
 * paike任务操作api.包括create、remove、getList等任务操作
 */
@Api
interface PaikeTaskApi {

    /**
     * 重启全部任务
     */
    fun resumeAll()

    /**
     * 暂停全部任务
     */
    fun pauseAll()

    /**
     * 终止全部任务
     */
    fun stopAll()


    /**
     * 根据video对应的md5，获取md5.mp4 路径
     */
    fun getVideoPathByMd5(md5: String): String
    /**
     * 创建一个起始上传状态的任务，任务会正常上传存储
     * @param filePath 文件路径
     * @param coverUrl 封面图片路径
     * @param title 视频标题
     * @param description 视频描述
     * @param cateId 一级标签
     * @param subCateId 二级标签
     * @param isVertical 是否竖屏
     * @return 任务id
     */
    fun createUploadTask(filePath: String, coverUrl: String, title: String, description: String, cateId: String, subCateId: String, materialId: String, md5: String, isVertical: Int, duration: Long, visibleRange: String): String

    /**
     * 创建一个起始暂停态的任务，任务暂不会存储和上传，需要点击发布按钮后才会上传
     * @param filePath 文件路径
     * @param coverUrl 封面图片路径
     * @param title 视频标题
     * @param description 视频描述
     * @param cateId 一级标签
     * @param subCateId 二级标签
     * @param isVertical 是否竖屏
     * @param thirdCateId 三级标签，话题
     * @return 任务id
     */
    fun createPublishTask(filePath: String, coverUrl: String, title: String, description: String, cateId: String, subCateId: String, isVertical: Int, thirdCateId: String, materialId: String, md5: String, visibleRange: String): String

    /**
     * 删除一个任务
     */
    fun removeTask(taskId: String)
    /**
     * 添加生命周期监听
     */
    fun regTaskLifeCycle(key: String, lifecycle: ITaskLifeCycle)

    /**
     * 释放生命周期监听
     */
    fun unRegTaskLifeCycle(key: String, lifecycle: ITaskLifeCycle)

    /**
     * 获取一个任务
     */
    fun getTask(taskId: String): ITask<out TaskData>?

    /**
     * 是否存在一个任务
     */
    fun hasTask(taskId: String): Boolean

    /**
     * Returns the article-video tasks for the given key as ArticleVideoData, which carries vid,
     * videoId and articleId.
     */
    fun getArticleTaskList(key: String): List<ArticleVideoData>
    /**
     * Returns the publish-video tasks for the given key as PublishVideoData, which carries fields
     * such as description, duration, thirdCateId and visibleRange.
     */
    fun getVideoTaskList(key: String): List<PublishVideoData>
}
