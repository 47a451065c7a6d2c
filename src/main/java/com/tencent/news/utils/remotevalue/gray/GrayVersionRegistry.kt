/*
 * Stores each experiment's version-match result and answers whether an experiment is on. An
 * experiment counts only when the startup version also falls in the gray bucket.
 */
package com.tencent.news.utils.remotevalue.gray

import android.text.TextUtils
import com.tencent.news.utils.AppEnv

/**
 *  灰度版本实验注册表
 */
internal object GrayVersionRegistry {

    val expResults  = mutableMapOf<String, Boolean>()

    @JvmStatic
    fun isExpEnabled(expName: String?): Boolean {
        if (!isInGrayBucket()) {
            return false
        }
        if (expName == null) {
            return false
        }
        // Unregistered names give false, so an experiment stays off until its config row has been
        // registered.
        return if (expResults.containsKey(expName)) {
            expResults[expName] == true
        } else {
            false
        }
    }

    fun register(exp: WuWeiGrayVersionExpConfig.ExpConfig?) {
        exp ?: return
        if (TextUtils.isEmpty(exp.exp_name)) {
            return
        }
        expResults[exp.exp_name] = exp.isMatchVersion()
    }

    /**
     * 使用版本号个位数字判断是否命中灰度
     */
    fun isInGrayBucket(): Boolean {
        // Example: version code 6047 has last digit 7 and is in gray, while 6046 has last digit 6
        // and is not.
        val buildVersion: Int = AppEnv.getStartupVersionCode()

        // 取版本号个位数字
        val bucketNum = buildVersion % 10

        // 个位为7-9时命中
        return bucketNum in 7..9
    }
}
