package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * 任务持久化数据访问接口。
 *
 * ## 职责
 * - 提供任务的增删改查操作
 * - 支持响应式数据观察 ([Flow])
 */
@Dao
interface VideoTaskDao {

    // ========== 任务查询 ==========

    /**
     * 查询所有任务。
     *
     * @return 包含所有任务的列表
     */
    @Query("SELECT * FROM video_tasks")
    fun getAllTasks(): List<VideoDownloadTask>?

    /**
     * 以响应式方式观察所有任务数据变化。
     *
     * ## 使用场景
     * - 实时监听任务列表变化
     * - UI层数据自动更新
     *
     * @return [Flow] 包裹的任务列表，当任务列表发生变化时会马上通知
     */
    @Query("SELECT * FROM video_tasks")
    fun observeAllTasks(): Flow<List<VideoDownloadTask>>

    /**
     * 根据任务ID查询任务详细信息。
     *
     * @param id 任务唯一标识符
     * @return 任务对象，不存在时返回 null
     */
    @Query("SELECT * FROM video_tasks WHERE task_id = :id")
    fun getTask(id: String): Flow<VideoDownloadTask?>

    /**
     * 批量查询多个VID对应的任务。
     *
     * @param vids 待查询的VID列表
     * @return 匹配的任务列表
     */
    @Query("SELECT * FROM video_tasks WHERE vid in (:vids)")
    fun getTasksByVids(vids: List<String>): List<VideoDownloadTask>?

    // ========== 任务写入 ==========

    /**
     * 插入新任务到数据库。
     *
     * ## 冲突处理
     * 如果主键已存在，采用 IGNORE 策略，保留原有记录
     *
     * @param task 待插入的任务对象
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTask(task: VideoDownloadTask)

    /**
     * 使用 [UpdateErrorMsg] 部分更新任务记录。
     *
     * @param task 包含更新信息的实体
     */
    @Update(entity = VideoDownloadTask::class, onConflict = OnConflictStrategy.REPLACE)
    fun updateTaskRecord(task: UpdateErrorMsg)

    /**
     * 更新任务的下载进度信息。
     *
     * ## 使用场景
     * 用于更新下载过程中的进度数据
     *
     * @param task 包含进度信息的实体
     */
    @Update(entity = VideoDownloadTask::class, onConflict = OnConflictStrategy.REPLACE)
    fun updateTask(task: UpdateProgressInfo)

    /**
     * 更新任务的下载状态。
     *
     * @param id 待更新的任务ID
     * @param status 新的任务状态
     */
    @Query("UPDATE video_tasks SET download_status = :status WHERE task_id = :id")
    fun updateStatus(id: String, status: DownloadStatus)

    /**
     * 更新任务已下载的字节数。
     *
     * ## 使用场景
     * 用于更新下载进度
     *
     * @param id 待更新的任务ID
     * @param progress 新的进度值（字节数）
     */
    @Query("UPDATE video_tasks SET downloaded_bytes = :progress WHERE task_id = :id")
    fun updateDownloadedBytes(id: String, progress: Long)

    /**
     * 更新任务的封面。
     *
     * @param id 待更新的任务ID
     * @param coverPath 新的封面地址
     */
    @Query("UPDATE video_tasks SET imgUrl = :coverPath WHERE task_id = :id")
    fun updateCoverPath(id: String, coverPath: String)

    /**
     * 根据任务ID删除任务。
     *
     * ## 注意事项
     * - 如果任务不存在，不会有任何影响
     *
     * @param id 待删除的任务ID
     */
    @Query("DELETE FROM video_tasks WHERE task_id = :id")
    fun deleteTask(id: String)

    /**
     * 根据VID查询单个下载任务。
     *
     * @param vid 需要查询的视频唯一标识
     * @return 对应的下载任务实体，若数据库中不存在该VID则返回null
     */
    @Query("SELECT * FROM video_tasks WHERE vid = :vid")
    fun getTaskByVid(vid: String): VideoDownloadTask?
}
