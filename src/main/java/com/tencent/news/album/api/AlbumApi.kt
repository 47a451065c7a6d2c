/*
 * Declares album operations: opening a preview, comparing two Long values, and picking images.
 */
package com.tencent.news.album.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface AlbumApi {
    fun openPreview(context: Context?, path: String?)
    fun compareTimes(t1: Long, t2: Long): Int
    fun pickImages(context: Context, images: ArrayList<String>, count: Int)
}
