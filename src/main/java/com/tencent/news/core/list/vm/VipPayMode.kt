package com.tencent.news.core.list.vm

/**
 * Marks a String parameter that holds a video's pay mode (vip_pay_mode; "0" is none), as the server sends it.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class VipPayMode
