/*
 * Holds day and night background image values and their height-to-width ratio, serializable with a
 * fixed version.
 */
package com.tencent.news.qa.model

import java.io.Serializable

/**
 * 背景图片对象
 * [ratio] 图片的高宽比例,高/宽=ratio
 */
data class QaBgData(val day: String = "", val night: String = "", val ratio: Float = 0F): Serializable {
    companion object {
        private const val serialVersionUID = -99L
    }
}
