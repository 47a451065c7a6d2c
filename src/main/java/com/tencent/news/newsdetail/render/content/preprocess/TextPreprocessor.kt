/*
 * Contract for a step that rewrites html text and may attach keyed data.
 */
package com.tencent.news.newsdetail.render.content.preprocess

interface TextPreprocessor {

    fun process(text: String): Result

    data class Result(val text: String, val data: Map<String, Any>?)

}
