/*
 * Serializable response envelope with a nullable code, a nullable message and a nullable wrapped
 * news payload.
 */
package com.tencent.news.audio.module

import java.io.Serializable

data class NewsListRet(val code: Int?, val msg: String?, val data: NewsListWrapper?) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -510L
    }
}
