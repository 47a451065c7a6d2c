/*
 * Handles liking an article on the article page. At construction it places a full-size animation
 * overlay inside the given parent. On each like, canShowZan first gates the action, and the item
 * then goes through the action service and the like-state helpers. The overlay animation plays at
 * the tap point only when the item ends up recommended.
 */
package com.tencent.news.module.webdetails.zan

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.detailcontent.view.TuWenZanAnimationContainer
import com.tencent.news.network.checkNetworkAvailable
import com.tencent.news.news.list.api.NewsItemActionApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 管理文章页的图文点赞
 */
class ZanPanelController(
    private val context: Context,
    private val parentGroup: ViewGroup?
) {

    private var animationContainer: TuWenZanAnimationContainer? = null

    init {
        attachAnimationContainer()
    }

    /**
     * 图文点赞，点赞动画加到容器中
     */
    private fun attachAnimationContainer() {
        // Without a parent no overlay is created, so animationContainer stays null and the safe
        // calls in performZan skip the animation.
        val container = parentGroup ?: return
        animationContainer = TuWenZanAnimationContainer(context).apply {
            // Both -1 values are MATCH_PARENT, so the overlay covers the whole parent and can play
            // at any tap coordinate.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            ViewUtils.addViewSafely(container, this)
        }
    }

    fun performZan(articleData: Item?, startX: Float, startY: Float, channelId: String): Boolean {
        // canShowZan accepts null, so the separate null check is still needed to smart-cast
        // articleData to Item for the calls below.
        if (!canShowZan(articleData) || articleData == null) {
            return false
        }
        val extraParam: HashMap<String, String> = hashMapOf("pageArea" to "")
        Services.get(NewsItemActionApi::class.java)?.shareItem(context, articleData, channelId, extraParam)
        SuperButtonOperator.refreshLikeInfo(articleData)
        ListItemUtils.removeLikeRecord(articleData)
        ListItemUtils.dispatchTitleEvent(articleData)
        val isRecommended = SuperButtonOperator.isRecommended(articleData)
        // canShowZan required the item not to be recommended, so this value is read again after
        // the like-state updates; it both gates the animation and becomes the result.
        if (isRecommended) {
            animationContainer?.setArticleData(articleData)
            animationContainer?.playWithXY(startX, startY)
        }
        return isRecommended
    }

    /**
     * 能否显示图文点赞
     */
    fun canShowZan(articleData: Item?): Boolean {
        if (!ThumbUpInterceptor::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // 没有注册默认实现时视为允许
        val interceptor = Services.get(ThumbUpInterceptor::class.java, "_default_impl_", null)
        // All four must hold: login ready (or no interceptor), item not hidden, not already
        // recommended, and network available.
        return (interceptor?.isLoginReady() ?: true) && !ListItemUtils.shouldHideItem(articleData) &&
            !SuperButtonOperator.isRecommended(articleData) && checkNetworkAvailable()
    }

}
