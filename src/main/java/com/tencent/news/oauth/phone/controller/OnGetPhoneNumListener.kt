/*
 * Receives the outcome of a phone-number lookup: the number, an error or a wrong provider code.
 */
package com.tencent.news.oauth.phone.controller

/**
 * 获取手机号码的回调，有可能回调很多次
 */
interface OnGetPhoneNumListener {
    fun onGetPhoneNum(phoneNum: String)
    fun onGetError(msg: String? = "")
    fun onProviderWrong(phoneProvider: Int)
}
