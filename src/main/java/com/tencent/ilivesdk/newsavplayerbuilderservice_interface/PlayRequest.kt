/*
 * Describes a play request as PlayerParams plus news-specific fields, with its own rules for
 * identity and copying. Two requests are equal when pid and vid match. Changing either field after
 * the request is used as a hash key or set member therefore breaks lookups. apply never changes
 * the receiver: it copies first and runs the block on the copy. copyTo writes a fixed set of
 * fields onto an existing target and returns that target.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice_interface

import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams
import java.util.HashMap

/**
 * 播放参数
 */
open class PlayRequest : PlayerParams() {

    var pid: String = ""

    /**
     * 播放来源
     */
    var config: DetailConfig = DetailConfig()
        /**
         * Only this class can replace it, as copyTo does, and the copy shares the same
         * DetailConfig instance.
         */
        private set

    /**
     * 清晰度
     */
    var definitionKey: String = ""

    var videoId: String = ""

    /**
     * 封面
     */
    var cover: String? = null

    /**
     * 文章 id
     */
    var articleId: String? = null

    /**
     * 标题
     */
    var title: String? = null

    var showControls: Boolean = true

    var playMode: Int = 1

    /**
     * 是否体育播放
     * */
    var sport: Boolean = false

    /**
     * 是否自动播放
     * */
    var autoPlay: Boolean = false

    var adEnabled: Boolean = false

    /**
     * 不随 copyTo 复制
     */
    var localFlag: Boolean = false

    /**
     * 是否限制清晰度
     */
    var definitionLimit = false

    /**
     * 扩展参数
     */
    val extras: HashMap<String, Any> = HashMap()


    override fun toString(): String =
        "roomId: $roomId | vid: $vid | pid: $pid | title: $title | videoType: $videoType" +
                "| offsetY: $offsetY | isSport: $sport | cover: $cover | articleId: $articleId" +
                " | definitionKey: $definitionKey | isDefinitionLimit:$definitionLimit"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayRequest) return false
        return pid == other.pid && vid == other.vid
    }

    /**
     * Uses the same two fields as equals, so equal requests hash alike; for example, pid "a" and
     * vid "b" give 31 * "a".hashCode() + "b".hashCode().
     */
    override fun hashCode(): Int {
        var result = pid.hashCode()
        result = 31 * result + vid.hashCode()
        return result
    }

    /**
     * 链式配置
     */
    inline fun apply(block: PlayRequest.() -> Unit): PlayRequest {
        // The receiver stays untouched, so callers must keep the returned copy.
        val newConfig = copy()
        newConfig.block()
        return newConfig
    }

    fun copy(): PlayRequest = copyTo(PlayRequest())

    /**
     * localFlag, playMode and extras are not copied, so the target keeps its own values for them,
     * which are the defaults when called from copy().
     */
    fun copyTo(target: PlayRequest): PlayRequest = with(target) {
        this.cover = this@PlayRequest.cover
        this.articleId = this@PlayRequest.articleId
        this.sport = this@PlayRequest.sport
        this.pid = this@PlayRequest.pid
        this.config = this@PlayRequest.config
        this.definitionKey = this@PlayRequest.definitionKey
        this.videoId = this@PlayRequest.videoId
        this.definitionLimit = this@PlayRequest.definitionLimit
        this.showControls = this@PlayRequest.showControls
        this.autoPlay = this@PlayRequest.autoPlay
        this.adEnabled = this@PlayRequest.adEnabled
        this.vid = this@PlayRequest.vid
        this.url = this@PlayRequest.url
        this.roomId = this@PlayRequest.roomId
        this.programId = this@PlayRequest.programId
        this.offsetY = this@PlayRequest.offsetY
        this.scene = this@PlayRequest.scene
        this.videoType = this@PlayRequest.videoType
        this.title = this@PlayRequest.title
        this
    }
}
