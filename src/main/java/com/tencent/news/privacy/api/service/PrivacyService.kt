package com.tencent.news.privacy.api.service

/**
 * 隐私服务
 */
interface PrivacyService {

    /**
     * 加密
     */
    fun encrypt(src: String, password: String): String

    /**
     * 解密
     */
    fun decrypt(src: String, password: String): String
}
