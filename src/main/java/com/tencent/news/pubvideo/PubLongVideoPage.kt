package com.tencent.news.pubvideo

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tencent.highway.transaction.UploadProgressInfo
import com.tencent.news.model.PublishData
import com.tencent.news.model.SingleItem
import com.tencent.news.publish.R
import com.tencent.news.pubvideo.loader.DeclarationLoader
import com.tencent.news.pubvideo.loader.loadArticle

/**
 * The long-video publish page that [PubLongVideoFragment] builds over its inflated layout: the
 * title, the tags the declaration list gives, the export and upload progress of the video (through
 * [PubLongVideoProcessor]) and the publish button, which hands the data to [LongVideoPublisher].
 */
class PubLongVideoPage(val host: PubLongVideoHost) : PubLongVideoProcessor.ExportView {

    /**
     * The tags the video is published under, as the tag view shows them.
     */
    val tagList: MutableList<SingleItem> = ArrayList()

    /** Set when the bundle names an article: the page then edits that article. */
    private var articleId: String? = null
    private val isEdit: Boolean get() = !articleId.isNullOrBlank()

    override var exportPath: String = ""

    private var processor: PubLongVideoProcessor? = null
    private var titleView: EditText? = null
    private var tagView: TextView? = null
    private var progressView: TextView? = null
    private var publishButton: View? = null

    /**
     * Binds the views, starts the export and upload of the video that the bundle names, and loads
     * the tags (and, when editing, the article).
     */
    fun initPage() {
        val root = host.callRootView() ?: return
        val bundle = host.callBundle()
        articleId = bundle?.getString("articleId")
        exportPath = bundle?.getString("video_local_path") ?: ""
        titleView = root.findViewById(R.id.pub_long_video_title)
        tagView = root.findViewById(R.id.pub_long_video_tags)
        progressView = root.findViewById(R.id.pub_long_video_progress)
        publishButton = root.findViewById(R.id.pub_long_video_publish)
        publishButton?.setOnClickListener { publish() }

        host.callContext()?.let { context ->
            processor = PubLongVideoProcessor(context, this).apply {
                restoreExporterId(bundle)
                initUploadLifecycle()
                initExportArea()
            }
        }
        loadDeclarationTags()
        loadArticle(articleId) { data -> data?.let { titleView?.setText(it.title) } }
    }

    /**
     * Shows tagList again in the page's tag view.
     */
    fun refreshTagView() {
        tagView?.text = tagList.joinToString(" ") { "#" + (it.desc ?: "") }
    }

    /**
     * Publishes what the page holds, after the mobile-network check, and leaves the page.
     */
    private fun publish() {
        val data = PublishData().apply {
            articleId = this@PubLongVideoPage.articleId ?: ""
            title = titleView?.text?.toString() ?: ""
            tags = tagList.joinToString(",") { it.id.toString() }
            videoLocalPath = exportPath
        }
        val action = Runnable {
            LongVideoPublisher().publishLongVideo(data, !isEdit)
            host.hideSoftInput()
            host.quit()
        }
        processor?.publishWithNetworkCheck(exportPath, action) ?: action.run()
    }

    fun handleBack() {
        host.hideSoftInput()
        host.quit()
    }

    fun release() {
        processor?.release(isEdit)
        DeclarationLoader.request?.cancelRequest()
    }

    override fun setExportProgressText(text: String, percent: Int) {
        progressView?.visibility = View.VISIBLE
        progressView?.text = "视频处理中 $text"
    }

    override fun hideExportArea() {
        progressView?.visibility = View.GONE
    }

    override fun showExportStart() {
        progressView?.visibility = View.VISIBLE
        progressView?.text = "上传失败，点击重试"
        progressView?.setOnClickListener { processor?.startUpload() }
    }

    override fun showExportCompleted() {
        progressView?.visibility = View.VISIBLE
        progressView?.text = "视频处理完成"
    }

    override fun showUploadSuccess() {
        progressView?.visibility = View.VISIBLE
        progressView?.text = "上传完成"
    }

    override fun setUploadProgress(curSize: Int, info: UploadProgressInfo?) {
        progressView?.visibility = View.VISIBLE
        progressView?.text = "上传中 $curSize%"
    }

    override fun showUploadStopped() {
        progressView?.visibility = View.VISIBLE
        progressView?.text = "上传已暂停，点击继续"
        progressView?.setOnClickListener { processor?.resumeUpload() }
    }

    /**
     * Which cover the album's image selection is for: the video's own cover or its WeChat cover.
     */
    enum class SelectCoverTo {
        COVER,
        WECHAT_COVER,
    }
}
