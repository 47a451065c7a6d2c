/*
 * Reads the video entry stored under attrKey in a news detail's attr map and derives playback
 * details from it. The entry may be a VideoValue used directly, or a MobVideoNews whose first
 * videolist item is used. getVideoValue resolves this and caches it, and most other methods go
 * through it. buildVideoInfo gathers id, play URL, cover, screen type and album index into a new
 * VideoInfo, branching on live and source-type checks.
 */
package com.tencent.news.newsdetail.render.content.nativ.video

import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.VideoInfo
import com.tencent.news.model.pojo.VideoValue
import com.tencent.news.model.pojo.video.MobVideoNews
import com.tencent.news.newsdetail.render.RenderEnvironment
import com.tencent.news.utils.text.StringUtil

/**
 * 从 SimpleNewsDetail 中读取并缓存 VideoValue，并据此构建 VideoInfo 等信息的 Provider。
 */
class VideoInfoProvider(
    private val attrKey: String,
    private val albumIndex: Int,
    private val newsDetail: SimpleNewsDetail,
    private val renderer: RenderEnvironment
) {
    /**
     * Stays null until getVideoValue finds a value; when resolution yields null, the lookup runs
     * again on the next call.
     */
    private var videoValue: VideoValue? = null

    /**
     * Computed on first access to value. A video with showType 1 uses renderer.height for both
     * sides. Otherwise each side is parsed from the VideoValue strings with 640 or 480 as
     * parseIntOr's default, and a parsed 0 also falls back, so width "0" gives 640.
     */
    val coverSize: Lazy<VideoCoverSize> = lazy {
        val videoValue = getVideoValue()
        // showType 为 1 时宽高都取渲染环境的高度
        val isVerticalVideo = videoValue?.showType == 1
        val width = if (isVerticalVideo) renderer.height else StringUtil.parseIntOr(videoValue?.width, 640)
            .takeIf { it != 0 } ?: 640
        val height = if (isVerticalVideo) (renderer.height) else StringUtil.parseIntOr(videoValue?.height, 480)
            .takeIf { it != 0 } ?: 480
        VideoCoverSize(width, height)
    }

    // ============== 核心接口 - 获取视频信息 ==============

    /**
     * 获取视频cid
     */
    fun getCid(): String = getAttrValue().let {
        // Returns an empty string when the attr is not a MobVideoNews.
        if (it is MobVideoNews) StringUtil.nullToEmpty(it.cid) else ""
    }

    /**
     * 获取视频id
     */
    fun getId(): String = getAttrValue().let {
        if (it is MobVideoNews) StringUtil.nullToEmpty(it.id) else ""
    }

    /**
     * 获取视频封面图片URL
     */
    fun getCoverImageUrl(): String {
        // With no resolved VideoValue there is no cover, even if the attr is a MobVideoNews with
        // its own imageurl.
        val videoValue = getVideoValue() ?: return ""
        val news = getAttrValue().let {
            // sourceType=1 则使用news的视频封面图，否则要使用videoInfo的视频封面图
            if (isSourceTypeOne(videoValue) && it is MobVideoNews) it else null
        }
        // The news imageurl wins when it is non-empty; otherwise videoValue.img is used, so source
        // type 1 with an empty imageurl still falls back.
        return StringUtil.firstNotEmpty(news?.imageurl, videoValue.img)
    }

    /**
     * 获取新闻详情
     */
    fun getNewsDetail(): SimpleNewsDetail {
        return newsDetail
    }

    /**
     * 获取渲染环境
     */
    fun getRenderer(): RenderEnvironment {
        return renderer
    }

    /**
     * 获取视频id
     */
    fun getVideoId(): String? {
        val videoValue = getVideoValue()
        // A source of type "2" is identified by the broadcast's progid instead of vid.
        return if (isLiveSource()) {
            videoValue?.broadCast?.progid
        } else {
            videoValue?.vid
        }
    }

    /**
     * 构建VideoInfo对象
     */
    fun buildVideoInfo(): VideoInfo {
        val videoValue = getVideoValue()
        return VideoInfo().apply {
            this.vid = getVideoId()
            this.duration = videoValue?.duration
            this.videosourcetype = videoValue?.videosourcetype
            // playUrl and playMode are filled in opposite cases: the broadcast URL only when live,
            // and playMode only when not live; the other field gets "".
            this.playUrl = when {
                isLive() -> videoValue?.broadCast?.url
                else -> ""
            }
            this.playMode = when {
                isLive() -> ""
                else -> videoValue?.playMode
            }
            this.ext_broadcast = videoValue?.ext_broadcast
            this.img = getCoverImageUrl()
            // -1 is used both for live content and when no VideoValue was resolved.
            this.screenType = when {
                isLive() -> -1
                videoValue == null -> -1
                else -> videoValue.screenType
            }
            // This is -1 when no VideoValue exists. Otherwise it is whatever getVideoValue
            // assigned: -1 for a direct VideoValue or albumIndex for a list item.
            this.videoAlbumIndex = videoValue?.videoAlbumIndex ?: -1
            this.card = videoValue?.card
        }
    }

    /**
     * 获取VideoValue
     */
    fun getVideoValue(): VideoValue? {
        // Resolution only runs while the cache is empty, so album indexes are assigned once per
        // resolved value.
        if (videoValue == null) {
            val attrValue = getAttrValue()
            videoValue = when {
                attrValue is VideoValue -> {
                    attrValue.apply {
                        // A directly stored VideoValue is changed in place so it reports no album
                        // position.
                        videoAlbumIndex = -1
                    }
                }

                attrValue is MobVideoNews -> {
                    // 为列表中的每个视频设置专辑索引，并取第一个视频
                    val videoValues = attrValue.videolist
                    if (videoValues == null || videoValues.isEmpty()) {
                        null
                    } else {
                        // Every list item is tagged with albumIndex, not just the first one
                        // returned, and null items are skipped by the safe call.
                        videoValues.forEach {
                            it?.videoAlbumIndex = albumIndex
                        }
                        videoValues[0]
                    }
                }

                else -> null
            }
        }
        return videoValue
    }

    /**
     * 获取attr中的值
     */
    fun getAttrValue(): Any? {
        // The attr is read fresh on every call, unlike the cached VideoValue, so isMobVideoNews
        // and getCid reflect the map's current entry.
        return newsDetail.attr.get(attrKey)
    }

    // ============== 其他辅助 ==============

    /**
     * 获取是否播放模式
     */
    fun isPlayModeEnabled(): Boolean {
        val videoValue = getVideoValue()
        // Play mode is enabled unless playMode is exactly "0"; a missing VideoValue or a null
        // playMode counts as enabled.
        return videoValue?.playMode != "0"
    }

    /**
     * 获取是否是MobVideoNews
     */
    fun isMobVideoNews(): Boolean {
        return getAttrValue() is MobVideoNews
    }

    /**
     * 获取是否可以播放,
     * sourceType=1 或 broadCast 可用时才能播放
     */
    fun isPlayable(): Boolean {
        val videoValue = getVideoValue() ?: return false
        // Source type "1" alone is enough to play; any other type depends on
        // broadCast.isAvailable.
        return "1" == videoValue.videoSourceType || videoValue.broadCast.isAvailable
    }

    /**
     * 获取是否是直播源
     */
    fun isLiveSource(): Boolean {
        val videoValue = getVideoValue()
        return "2" == videoValue?.videoSourceType
    }

    /**
     * sourceType=1 时封面优先使用news的imageurl
     */
    fun isSourceTypeOne(videoValue: VideoValue): Boolean {
        return "1" == videoValue.videoSourceType
    }
}
