/*
 * Serializable post input: text, image strings, optional gif and location, plus chosen videos,
 * which default to an empty list.
 */
package com.tencent.news.publish

import com.tencent.news.location.model.LocationItem
import com.tencent.news.model.ChooseVideoData2
import com.tencent.news.module.comment.commentgif.model.CommentGifItem
import java.io.Serializable

class PublishSource(
    val text: String,
    val img: MutableList<String>,
    val gif: CommentGifItem?,
    val location: LocationItem? = null,
    val video: ArrayList<ChooseVideoData2> = ArrayList()
) : Serializable
