/*
 * Copies every field of an ArticleVideoData into its own mutable fields when it is built, so it
 * keeps a snapshot that later changes to the source object do not reach. Getters return the copied
 * values and setters replace them. Because it extends TaskData and implements ArticleVideoData,
 * one object can be passed wherever either type is expected.
 */
package com.tencent.news.webview.jsapi.helper.paike

import com.tencent.news.paike.api.module.ArticleVideoData
import com.tencent.news.videoupload.api.taskdata.TaskData

class SimplePkVideoTaskData(iData: ArticleVideoData) : TaskData(), ArticleVideoData {

    private var materialId: String
    private var filePath: String
    private var title: String
    private var coverUrl: String
    private var cateId: String
    private var subCateId: String
    /**
     * The 0 default is always overwritten by the init block below.
     */
    private var isVertical: Int = 0
    private var vid: String
    private var videoId: String
    private var md5: String
    /**
     * This is lateinit, but init assigns it, so reading it after construction cannot throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var articleId: String

    /**
     * The other fields have no initializers, so each one must be assigned here or the class will
     * not compile.
     */
    init {
        materialId = iData.getMaterialId()
        filePath = iData.getFilePath()
        title = iData.getTitle()
        coverUrl = iData.getCoverUrl()
        cateId = iData.getCateId()
        subCateId = iData.getSubCateId()
        isVertical = iData.isVertical()
        vid = iData.getVid()
        videoId = iData.getVideoId()
        md5 = iData.getMd5()
        articleId = iData.getArticleId()
    }

    override fun getArticleId(): String {
        return articleId
    }

    override fun getCateId(): String {
        return cateId
    }

    override fun getCoverUrl(): String {
        return coverUrl
    }

    override fun getFilePath(): String {
        return filePath
    }

    override fun getMaterialId(): String {
        return materialId
    }

    override fun getMd5(): String {
        return md5
    }

    override fun getSubCateId(): String {
        return subCateId
    }

    override fun getTitle(): String {
        return title
    }

    override fun getVid(): String {
        return vid
    }

    override fun getVideoId(): String {
        return videoId
    }

    override fun isVertical(): Int {
        return isVertical
    }

    fun setArticleId(articleId: String) {
        // The labeled this points to the same instance as a plain this would.
        this@SimplePkVideoTaskData.articleId = articleId
    }

    fun setCateId(cateId: String) {
        this.cateId = cateId
    }

    fun setCoverUrl(coverUrl: String) {
        this.coverUrl = coverUrl
    }

    fun setFilePath(filePath: String) {
        this.filePath = filePath
    }

    fun setMaterialId(materialId: String) {
        this.materialId = materialId
    }

    fun setMd5(md5: String) {
        this.md5 = md5
    }

    fun setSubCateId(subCateId: String) {
        this.subCateId = subCateId
    }

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * The flag is an Int, not a Boolean, to match the Int that isVertical() returns.
     */
    fun setVertical(isVertical: Int) {
        this.isVertical = isVertical
    }

    fun setVid(vid: String) {
        this.vid = vid
    }

    fun setVideoId(videoId: String) {
        this.videoId = videoId
    }
}
