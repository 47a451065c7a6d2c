/*
 * Holds one video page's related-recommendation pieces. When the experiment check passes at
 * construction, it registers itself as a behavior on the page handler and observes the page
 * lifecycle. The sub page and comment panel are built on first request and share one lazily
 * created repository. onDestroy tears them down, and later getter calls build fresh ones.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as VideoPageContract
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.video.relate.utils.CareRelateVideoConfig

/**
 * 推荐相关视频数据和UI组件
 */
class RelatedRecommendHolder(contract: VideoPageContract) : DefaultLifecycleObserver {

    /**
     * Lazy, so the two config checks run once and their result is fixed for this holder's
     * lifetime.
     */
    private val enableRelateExp by lazy {
        ClientExpHelper.isNewsVideoRelateBarEnabled() || CareRelateVideoConfig.isEnableOptExp()
    }

    private val context = contract.hostContext
    private var pageOperatorHandler = contract.verticalPageOperatorHandler
    private var subPage: RelatedRecommendSubPage? = null
    private var commentPanel: RelatedRecommendCommentPanel? = null

    init {
        if (isRelateEnabled()) {
            // The class key here is the one relateHolder passes to getBehavior. When the check
            // fails, nothing is registered and onDestroy is never hooked.
            pageOperatorHandler?.registerBehavior(RelatedRecommendHolder::class.java, this)
            pageOperatorHandler?.getPageLifecycle()?.addObserver(this)
        }
    }

    val dataRepo: RelatedRecommendRepo by lazy { RelatedRecommendRepo() }

    fun isRelateEnabled(): Boolean {
        return enableRelateExp
    }

    fun getSubPage(): RelatedRecommendSubPage? {
        if (subPage == null) {
            subPage = RelatedRecommendSubPage(context, dataRepo, pageOperatorHandler)
        }
        return subPage
    }

    fun getCommentPanel(): RelatedRecommendCommentPanel? {
        if (commentPanel == null) {
            commentPanel = RelatedRecommendCommentPanel(context)
        }
        return commentPanel
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        subPage?.release()
        commentPanel?.resetCommentWidget()
        dataRepo.clearAll()
        // Clearing the fields makes a later getter call build new objects instead of returning
        // released ones.
        subPage = null
        commentPanel = null
    }
}
