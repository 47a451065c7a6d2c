/*
 * Adapts a PublishData record to the IPublishContentJob interface so publish tips can show,
 * cancel, open and retry it, while the mutable publishStatus tracks progress. The read-only
 * properties are all derived from publishData or publishStatus on each read. retry() sends the
 * data back to one of three publishers depending on whether it is a question answer, a video or an
 * article.
 */
package com.tencent.news.topic.pubweibo.tips

import android.content.Context
import com.google.gson.internal.LinkedTreeMap
import com.tencent.news.model.ContentType
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.IPublishContentJob
import com.tencent.news.model.PublishData
import com.tencent.news.pubarticle.PluginArticlePublish
import com.tencent.news.pubarticle.PublishFloatWindowNotifier
import com.tencent.news.pubvideo.LongVideoPublisher
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil

/**
 * 将 PublishData 包装成一个 job
 */
internal class PublishDataJob(val publishData: PublishData, status: PublishStatus): IPublishContentJob {
    override var publishStatus: PublishStatus = status

    override val img: String
        get() {
            // A non-blank local thumbnail wins; otherwise the first entry of the imgurl_ext JSON
            // array is tried.
            var thumbnailLocalPath = publishData.thumbnailLocalPath
            // 有压缩图直接在压缩文件夹使用
            if (thumbnailLocalPath.isNotBlank()) {
                return thumbnailLocalPath
            }

            // Malformed JSON, an empty array (get(0) throws) or a non-map first item is swallowed
            // here, so the original blank path is returned.
            runCatching {
                val list = GsonProvider.getGsonInstance().fromJson(publishData.imgurl_ext, Array<Any>::class.java)
                val firstItem = list?.get(0) as? LinkedTreeMap<*, *>
                // Prefers the value under key "1" and falls back to the map's first value, for
                // example {"0":"a","1":"b"} gives "b".
                thumbnailLocalPath = StringUtil.firstNotEmpty(firstItem?.get("1") as String?, firstItem?.values?.firstOrNull()?.toString() ?: "")
            }
            return thumbnailLocalPath
        }

    override val isFailed: Boolean
        get() = publishStatus is FailedStatus
    override val isPending: Boolean
        get() = publishStatus !is CanceledStatus && publishStatus !is PublishSuccessStatus
    override val isVideoType: Boolean
        get() = publishData.type == ContentType.Video.type || publishData.type == ContentType.VideoCollection.type
    override val publishTime: Long
        get() = publishData.getLocalPubArticleTimestampLong() / 1000
    override val uniqueId: String
        get() = publishData.uniqueId

    override fun cancel() {
        // The flag on the data is set before the status changes and the cancel event is posted.
        publishData.isCanceled = true
        publishStatus = CanceledStatus()
        PublishFloatWindowNotifier.postCancelEvent(publishData)
    }

    override fun getUserInput(context: Context): CharSequence {
        return publishData.title
    }

    override fun goDetail(context: Context) {
        // 问答不需要跳转
        val questionId = this.publishData.questionId
        // A non-blank questionId marks a question answer, and those open no page.
        if (questionId != null && questionId.isNotBlank()) {
            return
        }

        RouterFacade.requestFromString(context, RemoteConfigValues.getCpPublishedJumpScheme()).open()
    }

    override fun retry() {
        // 问答发布
        val questionId = this.publishData.questionId
        // Question answers go through publishQA as serialized JSON and skip the video and article
        // checks below.
        if (questionId != null && questionId.isNotBlank()) {
            val json = GsonProvider.getGsonInstance().toJson(publishData)
            PluginArticlePublish().publishQA(json, PublishRetryFloatTip())
            return
        }

        // Video and video-collection types go to the long-video publisher, and everything else is
        // published as an article.
        if (isVideoType) {
            LongVideoPublisher().publishLongVideo(publishData, true)
        } else {
            PluginArticlePublish().publishArticle(GsonProvider.getGsonInstance().toJson(publishData), PublishRetryTipLogger())
        }
    }
}
