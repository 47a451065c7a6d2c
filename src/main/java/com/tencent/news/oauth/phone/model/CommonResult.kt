/*
 * Serves as the serializable base for the result models, with a toString that shows only ret and
 * info.
 */
package com.tencent.news.oauth.phone.model

import com.tencent.news.model.pojo.TNBaseModel

import java.io.Serializable

open class CommonResult : Serializable {
    var ret: String? = ""

    var info: String? = ""

    /**
     * Typed as TNBaseModel.ErrorTips, not the ErrorTips class declared in this package.
     */
    var errorTips: TNBaseModel.ErrorTips? = null

    override fun toString(): String {
        return "ret=$ret, info=$info"
    }

    /**
     * 返回错误提示的文案，没有时返回空串
     */
    fun getErrorTipsInfo(): String {
        return errorTips?.info ?: ""
    }
}
