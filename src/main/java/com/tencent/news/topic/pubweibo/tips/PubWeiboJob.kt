/*
 * Wraps one PubWeiboItem together with a mutable PublishStatus so the publish queue can show,
 * cancel, retry and open it as an IPublishContentJob. Other code replaces the status through
 * publishStatus, and cancel replaces it too. isFailed and isPending depend only on the status
 * type. Cancel, retry and detail clicks each report the picture and video flags before they act on
 * the item.
 */
package com.tencent.news.topic.pubweibo.tips

import android.content.Context

import com.tencent.news.model.IPublishContentJob
import com.tencent.news.oauth.GuestInfoCache
import com.tencent.news.pubweibo.pojo.PubWeiboItem
import com.tencent.news.pubweibo.pojo.TextPicWeibo
import com.tencent.news.pubweibo.pojo.VideoWeibo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent
import com.tencent.news.topic.pubweibo.PubWeiboReporter
import com.tencent.news.user.cp.api.CpNavigator
import com.tencent.news.publish.api.PublishHelper

internal data class PubWeiboJob(
    private var item: PubWeiboItem,
    private var status: PublishStatus
) : IPublishContentJob {

    override fun cancel() {
        PubWeiboReporter.reportQueueCancelClick(getPicFlag(), getVideoFlag())
        // The item itself is flagged as canceled as well as the status being swapped, and then a
        // CANCEL_ACTION event carrying the item is broadcast.
        item.mCanceled = true
        status = CanceledStatus()
        RxBus.getDefault().publish(PubWeiboItemEvent(PubWeiboItemEvent.CANCEL_ACTION, 100, item))
    }

    override val img: String?
        get() {
            // Prefers the original URL of the first picture of a text-and-picture post, then the
            // video thumbnail path, and otherwise gives null.
            val picPath = (item as? TextPicWeibo)?.mPicLocalPaths
            val url = picPath?.firstOrNull()?.origUrl
            if (url != null) {
                return url
            }

            return (item as? VideoWeibo)?.mThumbnailLocalPath
        }

    override val publishChannel get() = item.pubFromChannelId.orEmpty()

    override var publishStatus: PublishStatus
        get() = status
        set(value) {
            this.status = value
        }

    override val publishTime get() = item.mPubTime

    override val uniqueId get() = item.uniqueId

    override fun getUserInput(context: Context) = Services.call(PublishHelper::class.java).buildTitleText(context, getItem())

    override fun goDetail(context: Context) {
        PubWeiboReporter.reportQueueCheckClick(getPicFlag(), getVideoFlag())
        Services.call(CpNavigator::class.java).openCpPage(context, GuestInfoCache.getGuestInfo(), item.pubFromChannelId, "weibo", null)
    }

    override val isFailed get() = status is FailedStatus

    /**
     * Failed jobs count as pending; only canceled or successful jobs drop out.
     */
    override val isPending get() = status !is CanceledStatus && status !is PublishSuccessStatus

    override val isVideoType get() = item is VideoWeibo

    override fun retry() {
        PubWeiboReporter.reportQueueRetryClick(getPicFlag(), getVideoFlag())
        // Retry reports the click and passes the item to savePubWeiboDraft, leaving the status
        // here unchanged.
        Services.call(PublishHelper::class.java).savePubWeiboDraft(item)
    }

    /**
     * 是否包含图片
     */
    fun getPicFlag(): String {
        // Gives "1" only for a TextPicWeibo with at least one local picture; a null list or a
        // video post gives "0".
        return if ((item as? TextPicWeibo)?.mPicLocalPaths?.isNotEmpty() == true) "1" else "0"
    }

    /**
     * 是否是视频
     */
    fun getVideoFlag(): String {
        return if (this.isVideoType) "1" else "0"
    }

    fun getItem() = Services.call(PublishHelper::class.java).toItem(item)

}
