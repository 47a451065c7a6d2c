/*
 * Serializable trace id, source and word, any of which may be null.
 */
package com.tencent.news.ui.search.guide

import java.io.Serializable

/**
 * 当前Guide页面信息
 */
data class HippySearchWordParam(
    val traceId: String?,
    val from: String?,
    val word: String?
) : Serializable {
    companion object{
        /**
         * A fixed serial version id lets serialized instances stay readable after the class is
         * recompiled.
         */
        private const val serialVersionUID = -5028L
    }
}
