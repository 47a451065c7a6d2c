/*
 * Holds the full state of one pk_video task. It stores the article-video fields that are read
 * through ArticleVideoData, and it owns the data and result objects for the token, upload and
 * publish steps. Each setter stores its value locally and copies it into whichever step objects
 * need it, so callers must set fields through these setters before the steps run.
 * checkHasUploadSuccess lets a task whose vid, videoId and md5 are already known skip uploading by
 * marking the upload result as complete.
 */
package com.tencent.news.pkvideo

import com.tencent.news.paike.api.module.ArticleVideoData
import com.tencent.news.videoupload.api.gettoken.GetTokenResult
import com.tencent.news.videoupload.api.gettoken.GetTokenTaskData
import com.tencent.news.videoupload.api.taskdata.TaskData
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoResult
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoTaskData

class PkVideoTaskData : TaskData(), ArticleVideoData {
    private lateinit var materialId: String
    private lateinit var filePath: String
    private lateinit var title: String
    private lateinit var coverUrl: String
    private lateinit var cateId: String
    private lateinit var subCateId: String
    /**
     * Kept as an Int and passed unchanged to the publish step as imgDirect.
     */
    private var isVertical = 0
    private lateinit var vid: String
    private lateinit var videoId: String
    private lateinit var md5: String
    private lateinit var articleId: String

    val tokenTaskData: GetTokenTaskData
    val tokenTaskResult: GetTokenResult

    val uploadVideoTaskData: UploadVideoTaskData
    val uploadVideoResult: UploadVideoResult


    val pubVideoTaskData: PubVideoTaskData
    val pubVideoResult: PubVideoResult

    /**
     * Every lateinit string is assigned empty here, so no getter can throw
     * UninitializedPropertyAccessException. The step objects are vals, so they are created once
     * and shared for the life of the task.
     */
    init {
        materialId = ""
        filePath = ""
        title = ""
        coverUrl = ""
        cateId = ""
        subCateId = ""
        vid = ""
        videoId = ""
        md5 = ""
        articleId = ""
        taskType = "pk_video"

        tokenTaskData = GetTokenTaskData()
        tokenTaskResult = GetTokenResult()

        uploadVideoTaskData = UploadVideoTaskData()
        uploadVideoResult = UploadVideoResult()

        pubVideoTaskData = PubVideoTaskData()
        pubVideoResult = PubVideoResult()
    }

    override fun getMaterialId(): String {
        return materialId
    }

    fun setMaterialId(materialId: String) {
        this.materialId = materialId
        // The material ID feeds only the publish step.
        pubVideoTaskData.materialId = materialId
    }

    override fun getFilePath(): String {
        return filePath
    }

    fun setFilePath(filePath: String) {
        this.filePath = filePath
        uploadVideoTaskData.filePath = filePath
    }

    override fun getTitle(): String {
        return title
    }

    fun setTitle(title: String) {
        this.title = title
        // The title is needed by both the upload and the publish steps.
        uploadVideoTaskData.title = title
        pubVideoTaskData.title = title
    }

    override fun getCoverUrl(): String {
        return coverUrl
    }

    fun setCoverUrl(coverUrl: String) {
        this.coverUrl = coverUrl
        // The cover URL reaches the publish step under the name imgThirdUrl.
        pubVideoTaskData.imgThirdUrl = coverUrl
    }

    override fun getCateId(): String {
        return cateId
    }

    fun setCateId(cateId: String) {
        this.cateId = cateId
        pubVideoTaskData.newcat = cateId
    }

    override fun getSubCateId(): String {
        return subCateId
    }

    fun setSubCateId(subCateId: String) {
        this.subCateId = subCateId
        pubVideoTaskData.newsubcat = subCateId
    }

    override fun isVertical(): Int {
        return isVertical
    }

    fun setVertical(vertical: Int) {
        isVertical = vertical
        pubVideoTaskData.imgDirect = vertical
    }

    override fun getVid(): String {
        return vid
    }

    /**
     * vid and videoId are only stored here; checkHasUploadSuccess is what copies them into
     * uploadVideoResult.
     */
    fun setVid(vid: String) {
        this.vid = vid
    }

    override fun getVideoId(): String {
        return videoId
    }

    fun setVideoId(videoId: String) {
        this.videoId = videoId
    }

    /**
     * Reads the copy held by pubVideoTaskData, which setMd5 keeps equal to the local field.
     */
    override fun getMd5(): String {
        return pubVideoTaskData.md5
    }

    fun setMd5(md5: String) {
        this.md5 = md5
        pubVideoTaskData.md5 = md5
    }

    /**
     * True only when all three values are non-null and non-empty; for example vid "a", videoId "b"
     * and md5 "" gives false.
     */
    private fun hasUploadFinish(vid: String?, videoId: String?, md5: String?): Boolean {
        return !(vid.isNullOrEmpty() || videoId.isNullOrEmpty() || md5.isNullOrEmpty())
    }

    fun checkHasUploadSuccess() {
        // On false nothing changes. On true the upload counts as done, and importType 1 is
        // recorded, the same value as PK_IMPORT_TYPE_FROM_MATERIAL.
        if (hasUploadFinish(getVid(), getVideoId(), getMd5())) {
            // 已经拿到数据，直接设置上传成功
            setUploadTaskSuccess(getVid(), getVideoId(), getMd5(), 1)
        }
    }

    /**
     * Fills the upload result as a finished upload, with progress 100 and taskState 4, and hands
     * importType on to the publish data.
     */
    private fun setUploadTaskSuccess(vid: String, videoID: String, md5: String, importType: Int) {
        uploadVideoResult.vid = vid
        uploadVideoResult.videoId = videoID
        uploadVideoResult.md5 = md5
        uploadVideoResult.progress = 100L
        uploadVideoTaskData.taskState = 4
        pubVideoTaskData.importType = importType
    }

    /**
     * Returns the ID that the publish step writes into pubVideoResult, not the articleId field
     * stored by setArticleId.
     */
    override fun getArticleId(): String {
        return pubVideoResult.getArticleID()
    }

    fun setArticleId(articleId: String) {
        this.articleId = articleId
    }
}
