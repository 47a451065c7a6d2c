/*
 * Mutable launch fields for a WeChat mini program, including ad trace and invoke data.
 */
package com.tencent.news.core.tads.model

/**
 * 微信小程序
 */
interface IWxMiniProgram {
    var wxAppId: String
    var token: String
    var path: String
    var userName: String
    var adTraceData: String
    var invokeData: String
}
