/*
 * Holds option switches read from JSON: Gson maps each @SerializedName key onto a private field,
 * and the getters are the only public way to read them. The no-argument constructor delegates to
 * the full one, so any key missing from the JSON keeps that constructor's default. Each
 * constructor and getter first asks PatchRedirectCenter for a redirector under key 16881 and its
 * own index. When one is returned, the call is handed over and its result is cast and returned
 * instead of the field.
 */
package com.tencent.news.kkvideo.shortvideo.config

import com.google.gson.annotations.SerializedName
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

internal class Tab2OptimizeOptionConfig : Serializable {
    // 插入数据时是否延迟刷新列表
    @SerializedName("delay_refresh_list_when_insert")
    private var delayRefreshList: Boolean = false

    // 插入数据时延迟刷新列表的时间
    @SerializedName("delay_refresh_list_time")
    private var delayRefreshListTime: Int = 0

    // 从频道页进入无缝连播开关
    @SerializedName("seamless_play_from_channel")
    private var seamlessPlayFromChannel: Boolean = false

    // 从频道页进入Tab2详情页无缝连播开关
    @SerializedName("seamless_play_2_detail")
    private var seamlessPlay2Detail: Boolean = false

    // 从频道页重新进入无缝连播开关
    @SerializedName("seamless_replay_from_channel")
    private var seamlessReplayFromChannel: Boolean = false

    // 从详情页返回频道页无缝连播开关
    @SerializedName("seamless_play_back_channel")
    private var seamlessPlayBackChannel: Boolean = false

    /**
     * Read through getEnableSmallPicPreRender and toString; both constructors leave it false by
     * default.
     */
    @SerializedName("enable_small_pic_pre_render")
    private var enableSmallPicPreRender: Boolean = false

    /**
     * These defaults differ from the field initializers: the delay time is 2 rather than 0, and
     * the four seamless switches are true. Kotlin default arguments fill any parameter a caller
     * leaves out.
     */
    constructor(
        delayRefreshList: Boolean = false,
        delayRefreshListTime: Int = 2,
        seamlessPlayFromChannel: Boolean = true,
        seamlessPlay2Detail: Boolean = true,
        seamlessReplayFromChannel: Boolean = true,
        seamlessPlayBackChannel: Boolean = true,
        enableSmallPicPreRender: Boolean = false
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16881, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(), this, delayRefreshList, delayRefreshListTime, seamlessPlayFromChannel,
                seamlessPlay2Detail, seamlessReplayFromChannel, seamlessPlayBackChannel, enableSmallPicPreRender
            )
            return
        }
        // Reached only when no redirector exists; otherwise these assignments are skipped, and the
        // fields keep their initializer values (false, and 0 for the time) unless the redirector
        // sets them.
        this.delayRefreshList = delayRefreshList
        this.delayRefreshListTime = delayRefreshListTime
        this.seamlessPlayFromChannel = seamlessPlayFromChannel
        this.seamlessPlay2Detail = seamlessPlay2Detail
        this.seamlessReplayFromChannel = seamlessReplayFromChannel
        this.seamlessPlayBackChannel = seamlessPlayBackChannel
        this.enableSmallPicPreRender = enableSmallPicPreRender
    }

    // 供 Gson 反序列化时使用默认值
    constructor() : this(false, 2, true, true, true, true, false) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16881, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this)
        }
    }

    /**
     * Each getter checks the redirector under its own index (3 to 9 across the getters) and
     * otherwise returns the private field unchanged.
     */
    fun getDelayRefreshList(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16881, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }
        return delayRefreshList
    }

    /**
     * Returned as stored, with no unit conversion or range check, so 0 or a negative JSON value
     * comes back as is.
     */
    fun getDelayRefreshListTime(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16881, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Int
        }
        return delayRefreshListTime
    }

    fun getEnableSmallPicPreRender(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16881, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), this) as Boolean
        }
        return enableSmallPicPreRender
    }

    fun getSeamlessPlay2Detail(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16881, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this) as Boolean
        }
        return seamlessPlay2Detail
    }

    fun getSeamlessPlayBackChannel(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16881, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this) as Boolean
        }
        return seamlessPlayBackChannel
    }

    fun getSeamlessPlayFromChannel(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16881, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Boolean
        }
        return seamlessPlayFromChannel
    }

    fun getSeamlessReplayFromChannel(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16881, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this) as Boolean
        }
        return seamlessReplayFromChannel
    }

    /**
     * Builds the text from the current field values through a raw string template; a redirected
     * call returns the redirector's string instead.
     */
    override fun toString(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16881, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this) as String
        }
        return """Tab2OptimizeOptionConfig(delayRefreshList=$delayRefreshList, delayRefreshListTime=$delayRefreshListTime, seamlessPlayFromChannel=$seamlessPlayFromChannel, seamlessReplayFromChannel=$seamlessReplayFromChannel, seamlessPlayBackChannel=$seamlessPlayBackChannel, enableSmallPicPreRender=$enableSmallPicPreRender)"""
    }
}
