/*
 * Serializable task config response; isValid accepts it only when code is "0" and CollectionUtils
 * reports the task list as non-empty.
 */
package com.tencent.news.cubetask

import com.tencent.news.utils.lang.CollectionUtils
import java.io.Serializable

data class CubeConfig(val code: String?,
                      val msg: String?,
                      val data: List<TaskConfig>?) : Serializable {

    companion object {
        private const val serialVersionUID = 1045357973701593781L
    }

    fun isValid(): Boolean {
        return code == "0" && !CollectionUtils.isEmpty(data)
    }
}
