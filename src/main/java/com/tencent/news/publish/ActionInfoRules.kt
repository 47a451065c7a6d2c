/*
 * Validates the action info that comes with user data. isContentValid checks that each known
 * action has its required fields non-empty, and isToastAction also requires the action to be one
 * of the two toast kinds. So a toast only passes when its fields are complete. isHideAction is a
 * plain string compare with no field checks.
 */
package com.tencent.news.publish

import com.tencent.news.model.UserInfoModel

object ActionInfoRules {

    /**
     * toast和double_toast这2种action都是有效的
     */
    fun isToastAction(info: UserInfoModel.Data.ActionInfo?): Boolean {
        // For example, action "register" with a url passes isContentValid but still returns false
        // here.
        return isContentValid(info)
            && (info?.action == "toast" || info?.action == "double_toast")
    }

    fun isHideAction(info: UserInfoModel.Data.ActionInfo?): Boolean = info?.action == "hide"

    /**
     * 校验不同action下的字段。不同action参数不同，其中continue不需要任何字段，其他的需要字段不能为空
     * 本函数仅校验字段，不区分action类型
     * 1. register需要传url,
     * 2. toast需要传content和button_text
     * 3. double_toast需要传content、url、title、button_text、refuse_button_text
     * 4. continue不需要任何字段，其他action均不合法
     * @return true表示数据合法
     */
    fun isContentValid(info: UserInfoModel.Data.ActionInfo?): Boolean {
        if (info == null) return false
        return when (info.action) {
            "register" -> info.url.isNullOrEmpty().not()
            "continue" -> true
            "toast" -> {
                !info.content.isNullOrEmpty() && !info.buttonText.isNullOrEmpty()
            }
            "double_toast" -> {
                !info.content.isNullOrEmpty() && !info.url.isNullOrEmpty()
                    && !info.title.isNullOrEmpty() && !info.buttonText.isNullOrEmpty()
                    && !info.refuseButtonText.isNullOrEmpty()
            }
            else -> false
        }
    }
}
