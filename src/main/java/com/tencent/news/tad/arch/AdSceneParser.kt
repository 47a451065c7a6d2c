/*
 * Each registered parser reports an ad type string and a numeric scene type.
 */
package com.tencent.news.tad.arch

interface AdSceneParser {
    fun getAdType(): String
    fun getSceneType(): Int
}
