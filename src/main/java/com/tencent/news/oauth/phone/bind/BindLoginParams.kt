package com.tencent.news.oauth.phone.bind

/**
 * 绑定登录参数
 *
 * @param showTips 是否显示提示
 * @param supportType 登录支持的类型
 * @param guideWord 提示语
 * @param binding 是否是绑定登录
 */
class BindLoginParams(
    val showTips: Boolean,
    val supportType: Int = -1,
    val guideWord: String? = null,
    val binding: Boolean = false
)
