/*
 * Serializable wrapper that holds an optional PublishData article.
 */
package com.tencent.news.model

import java.io.Serializable

data class Data(val article: PublishData?) : Serializable
