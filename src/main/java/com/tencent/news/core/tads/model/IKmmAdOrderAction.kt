/*
 * Jump data of an ad order: action types, landing URLs with and without added query parameters,
 * deeplink scheme and package, and optional button, mini program, form, appointment and
 * half-screen card. landingUrl is writable, while originLandingUrl is read-only.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.tads.constants.AdJumpAction

/**
 * kmm 版的 OrderAction
 */
interface IKmmAdOrderAction {
    /**
     * 跳转action类型
     * @see AdJumpAction
     */
    var jumpActions: List<AdJumpAction>?

    /**
     * 跳转链接
     * 落地页直接跳转链接，会拼接query参数
     */
    var landingUrl: String

    /**
     * 原始的跳转链接，未添加query参数的
     */
    val originLandingUrl: String

    /**
     * deeplink的scheme部分
     */
    var openScheme: String

    /**
     * 是否隐藏广告图标
     */
    val hideAdIcon: Boolean

    /**
     * 打开包名
     */
    var openPkg: String

    /**
     * Nullable, like the other optional components below.
     */
    var actionBtn: AdActionBtn?

    /**
     * 微信小程序
     */
    var wxMiniProgram: IWxMiniProgram?

    /**
     * 预约表单样式
     */
    var formComponent: AdFormComponentInfo?

    /**
     * 预约数据
     */
    var appointData: AdAppointData?

    /**
     * 广告半屏下载卡
     */
    val adHalfScreenCardInfo: AdHalfScreenCardInfo?
}
