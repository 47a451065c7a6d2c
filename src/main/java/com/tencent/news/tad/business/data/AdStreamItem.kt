/*
 * Gives any value, even null, a stream type taken from IStreamItem.getStreamItemType.
 */
package com.tencent.news.tad.business.data

val Any?.type: Int get() = IStreamItem.getStreamItemType(this)
