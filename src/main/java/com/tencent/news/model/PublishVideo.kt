/*
 * Holds the metadata for one published video: its ids, md5, duration, title, and cover-image and
 * video dimensions, as an immutable Serializable value.
 */
package com.tencent.news.model

import java.io.Serializable

/**
 * Every field is a non-null val, so all ten must be supplied when it is built.
 */
data class PublishVideo( val vid: String,
                         val videoId: String,
                         val md5: String,
                         val duration: Long,
                         val title: String,
                         val imgUrl: String,
                         val imgHeight: Int,
                         val imgWidth: Int,
                         val videoHeight: Int,
                         val videoWidth: Int) : Serializable
