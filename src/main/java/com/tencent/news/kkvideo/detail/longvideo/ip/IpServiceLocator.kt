/*
 * Looks up the long-video panel and, optionally, a fragment view creator, which defaults to null.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanel

interface IpServiceLocator {
    fun getWidgetService() : LongVideoPanel?
    fun getFragmentViewCreator() : IpFragmentViewCreator? = null
}
