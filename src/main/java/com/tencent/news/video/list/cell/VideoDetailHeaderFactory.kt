/*
 * Factory annotated @Api that creates VideoDetailHeader.AlbumHeader instances and reports the cell
 * type used to reuse them.
 */
package com.tencent.news.video.list.cell

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoDetailHeaderFactory {
    /**
     * 根据传参工厂不同返回的 header 类型，用于复用
     */
    fun getCellType(): Int

    /**
     * 创建 header
     */
    fun createDetailHeader(context: Context): VideoDetailHeader.AlbumHeader
}
