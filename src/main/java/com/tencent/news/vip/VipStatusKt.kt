/*
 * Derives pay-debug state, and CP vip payment counts only while the debug switch is on.
 */
package com.tencent.news.vip

/**
 * 是否处于支付测试模式
 */
fun isPayDebugEnabled(): Boolean {
    return VipPayPrefs.isPayDebugSwitch()
}

/**
 * 支付测试模式下，文章需要支付且是CP会员
 */
fun isCpVipPayNeeded(): Boolean {
    // With the switch off the result is false whatever the article and CP vip flags hold.
    return if (isPayDebugEnabled()) {
        VipPayPrefs.isNeedPayArticle() && VipPayPrefs.isCpVip()
    } else {
        false
    }
}
