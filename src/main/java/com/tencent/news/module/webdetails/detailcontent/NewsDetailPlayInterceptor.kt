/*
 * Decides whether a video playing inside an article detail page should hand off to a video page,
 * and starts that hand-off. A seamless scene is stored through bindScene and read back by
 * currentScene, which is passed along when this class starts the route itself. shouldResume first
 * checks the article's jump switches. It then builds a video Item and a Bundle, and picks one of
 * two RouteInterceptor services based on the previous Activity and an experiment flag. Its return
 * value says whether the jump was accepted.
 */
package com.tencent.news.module.webdetails.detailcontent

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.PageContainer
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.kkvideo.playlogic.RouteInterceptor
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.videopage.floatvideo.FloatVideoContainer
import com.tencent.news.ui.videopage.floatvideo.NewsDetailSeamlessScene
import com.tencent.news.ui.videopage.floatvideo.SeamlessSceneCallback
import com.tencent.news.ui.videopage.floatvideo.buildDetailItem
import com.tencent.news.ui.videopage.floatvideo.buildDetailItemDefault
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.tip.showTip
import com.tencent.news.utils.AppUtil

class NewsDetailPlayInterceptor(
    private val context: Context,
    private val detail: SimpleNewsDetail?,
    private val pageParams: WebDetailParams,
    private val videoParams: FloatVideoContainer.SingleVideoData,
    private val muteHelper: VideoMuteControl
) : SeamlessSceneCallback {

    /**
     * Remote switch that defaults to true; it is read once at construction, so later config
     * changes do not affect an existing instance.
     */
    private val enableJumpTab2: Boolean = RDConfig.getSwitch("enable_news_detail_video_2_tab2", true)
    private var seamlessScene: NewsDetailSeamlessScene? = null

    override fun bindScene(scene: NewsDetailSeamlessScene?) {
        seamlessScene = scene
    }

    fun currentScene(): NewsDetailSeamlessScene? {
        return seamlessScene
    }

    /**
     * Returns true only when an interceptor accepts the jump. It returns false when the article
     * forbids jumping, no video item can be built, the interceptor service is missing, or the tab2
     * switch is off.
     */
    override fun shouldResume(playTime: Long): Boolean {
        if (!canJumpToVideo()) {
            LogFacade.log("NewsDetailPlayInterceptor", "do not jump, because article is forbidden")
            return false
        }

        val scheme = pageParams.category.orEmpty()
        val id = videoParams.video?.id
        // A null or blank video id marks a fake video item built from the article data; the flag
        // is stored both on the item and in the bundle.
        val isFakeVideoItem = id.isNullOrBlank()
        val videoItem: Item?
        if (isFakeVideoItem) {
            LogFacade.log("NewsDetailPlayInterceptor", "video item id is empty, use article item")
            if (AppUtil.isDebugMode()) {
                "${"无CMS ID"}跳转".showTip()
            }
            videoItem = videoParams.buildDetailItemDefault()
        } else {
            LogFacade.log("NewsDetailPlayInterceptor", "video item id is not empty, use video item")
            videoItem = videoParams.buildDetailItem()
        }
        if (videoItem == null) {
            return false
        }

        // If deepClone throws, the original videoParams.item is used, so the setters below then
        // change that shared item rather than a copy.
        val navItem = kotlin.runCatching {
            videoParams.item.deepClone()
        }.getOrElse { _ ->
            videoParams.item
        }.apply {
            setForceNotExposure("")
            setArticleUUID("")
        }
        ListContextInfoBinder.setChannel4("news_care_bottom", navItem)
        // The nav item is tagged with a channel and position 1 before it is attached as the video
        // item's only related news entry.
        ListContextInfoBinder.updatePosInAllData(1, navItem)
        videoItem.setRelate_news(listOf(navItem))
        videoItem.putExtraDataParcel("is_fake_video_item", isFakeVideoItem)
        val videoBundle = Bundle().apply {
            putParcelable("com.tencent.news.detail", videoItem)
            putParcelable("extra_item", videoParams.item)
            putString("default_tab", Services.get(NavigationApi::class.java)?.selectedTab)
            putBoolean("is_video_mute", muteHelper.shouldMute(true))
            putBoolean("is_fake_video_item", isFakeVideoItem)
            putLong("video_play_time_ms", playTime)
            putString("scheme_from", scheme)
            putBoolean("is_new_item", true)
        }

        // The tab2 path is taken only when the previous page is allowed and the
        // text-video-to-immersive experiment is off. Every other case, including a non-Activity
        // context, goes to the immersive interceptor.
        val check = if (isCurrentPageAllowed() && !ClientExpHelper.isTextVideoToImmersiveEnabled()) {
            if (!enableJumpTab2) {
                LogFacade.log("NewsDetailPlayInterceptor", "do not jump, because config forbid")
                false
            } else {
                LogFacade.log("NewsDetailPlayInterceptor", "check jump to tab2 at first second-page")
                val interceptor = getEnterVideoDetailInterceptor()
                // A missing interceptor service counts as a refused jump. On this path this method
                // starts no route itself.
                interceptor?.intercept(context, videoBundle, videoItem) ?: false
            }
        } else {
            LogFacade.log("NewsDetailPlayInterceptor", "check jump to immersive at not first second-page")
            val interceptor = getImmersiveInterceptor()
            // Only on the immersive path does this class start the route, and only after the
            // interceptor returns true. The route carries the bound seamless scene and the same
            // bundle.
            interceptor?.intercept(context, videoBundle, videoItem)?.also {
                if (it) RouterFacade.requestForItemChannel(context, videoItem, pageParams.source)
                    .putExtra("seamless_scene", currentScene())
                    .setBundle(videoBundle)
                    .start()
            } ?: false
        }

        if (check) {
            LogFacade.log("NewsDetailPlayInterceptor", "do jump, videoItem = $videoItem, navItem = ${videoParams.item}, playTime = $playTime")
        } else {
            LogFacade.log("NewsDetailPlayInterceptor", "do not jump, because interceptor check illegal")
        }
        return check
    }

    private fun getImmersiveInterceptor(): RouteInterceptor? {
        // The check is made against RouteInterceptor itself, so it throws only if that type is not
        // an interface.
        if (!RouteInterceptor::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        return Services.get(RouteInterceptor::class.java, "ENTER_VIDEO_DETAIL_IMMERSIVE_INTERCEPTOR", null)
    }

    private fun getEnterVideoDetailInterceptor(): RouteInterceptor? {
        if (!RouteInterceptor::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        return Services.get(RouteInterceptor::class.java, "NewsDetailEnterVideoDetailInterceptor", null)
    }

    /**
     * A value of 0 from either source vetoes the jump; otherwise at least one source must be 1.
     * For example, a null detail switch with a param value of 1 gives true, while 1 with 0 gives
     * false. Both null, or any other values, give false.
     */
    fun canJumpToVideo(): Boolean {
        val jumpSwitch = detail?.video_jump_switch
        val paramJumpSwitch = pageParams.count
        LogFacade.log("NewsDetailPlayInterceptor", "simple news switch: $jumpSwitch, page param switch: $paramJumpSwitch")
        if ((jumpSwitch == 0) || (paramJumpSwitch == 0)) {
            return false
        }
        return (jumpSwitch == 1 || paramJumpSwitch == 1)
    }

    private fun isCurrentPageAllowed(): Boolean {
        // With a non-Activity context this returns false, which sends shouldResume to the
        // immersive branch.
        if (context !is Activity) return false
        // Allowed when the Activity second from the top is missing or is a PageContainer.
        val beforeCur = ActivityMonitor.getActivityFromTop(2)
        return beforeCur == null || beforeCur is PageContainer
    }
}
