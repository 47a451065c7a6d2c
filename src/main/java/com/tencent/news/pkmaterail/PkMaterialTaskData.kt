/*
 * Collects the inputs of a pk match material publish and copies each field, as it is set, into the
 * matching sub-task data objects it owns, so that the upload-video and publish-material sub-tasks
 * share one source of values. Most setters store the value and then forward it: filePath goes only
 * to the upload data, title to both, and the category, visibility, duration and description fields
 * only to the publish data. coverUrl is not forwarded on its own; it is read when isVertical is
 * assigned, so coverUrl must be set before isVertical. materialId and md5 are read back from the
 * publish result and the publish data.
 */
package com.tencent.news.pkmaterail

import com.tencent.news.paike.api.module.PublishVideoData
import com.tencent.news.pkmaterail.pub.PubMaterialResult
import com.tencent.news.pkmaterail.pub.PubMaterialTaskData
import com.tencent.news.videoupload.api.gettoken.GetTokenResult
import com.tencent.news.videoupload.api.gettoken.GetTokenTaskData
import com.tencent.news.videoupload.api.taskdata.TaskData
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoResult
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoTaskData

/**
 * pk赛事素材发布任务的数据，
 * 设置的字段会同步到上传视频和发布素材子任务的数据中
 */
class PkMaterialTaskData : TaskData(), PublishVideoData {

    init {
        // Marks every instance of this class with the fixed task type string.
        taskType = "pk_material"
    }
    override var filePath: String = ""
        set(value) {
            field = value
            // The publish data gets no file path; only the upload sub-task needs it.
            uploadVideoTaskData.filePath = value
        }
    override var title: String = ""
        set(value) {
            field = value
            uploadVideoTaskData.title = value
            pubMaterialTaskData.title = value
        }
    override var description: String = ""
        set(value) {
            field = value
            pubMaterialTaskData.description = value
        }
    /**
     * Changing this after isVertical has been set does not update large or largeVt on the publish
     * data.
     */
    override var coverUrl: String = ""

    override var cateId: String = ""
        set(value) {
            field = value
            pubMaterialTaskData.cateId = value
        }

    override var subCateId: String = ""
        set(value) {
            field = value
            pubMaterialTaskData.subCateId = value
        }
    override var thirdCateId: String = ""
        set(value) {
            field = value
            pubMaterialTaskData.thirdCateId = value
        }

    // 公开方式
    override var visibleRange: String = ""
        set(value) {
            field = value
            pubMaterialTaskData.visibleRange = value
        }

    // 是否竖版
    override var isVertical: Int = 0
        set(value) {
            field = value
            pubMaterialTaskData.isVertical = value
            // Exactly one cover field gets the URL: with coverUrl "c", isVertical 1 gives largeVt
            // "c" and large "", while 0 or any other value gives large "c" and largeVt "".
            // Publishing later needs at least one of the two to be non-empty.
            pubMaterialTaskData.largeVt = if (value == 1) coverUrl else ""
            pubMaterialTaskData.large = if (value != 1) coverUrl else ""
        }

    override var duration: Long = 0L
        set(value) {
            field = value
            pubMaterialTaskData.duration = value
        }

    // 读取时取发布素材结果中的素材ID
    override var materialId: String = ""
        get() = pubMaterialResult.materialId
        set(value) {
            field = value
            // Writing to the result as well keeps the getter consistent with the value just set,
            // since the getter never reads the backing field.
            pubMaterialResult.materialId = value
        }

    // 读取时取发布素材数据中的md5
    override var md5: String = ""
        get() = pubMaterialTaskData.md5
        set(value) {
            field = value
            // Forwarded so that the getter, which reads the publish data, returns this value.
            pubMaterialTaskData.md5 = value
        }

    /**
     * Each sub-task's data and result pair is created once with this object, so the setters above
     * always have a target to write into.
     */
    val tokenTaskData = GetTokenTaskData()
    val tokenTaskResult = GetTokenResult()

    val uploadVideoTaskData = UploadVideoTaskData()
    val uploadVideoResult = UploadVideoResult()

    val pubMaterialTaskData = PubMaterialTaskData()
    val pubMaterialResult = PubMaterialResult()
}
