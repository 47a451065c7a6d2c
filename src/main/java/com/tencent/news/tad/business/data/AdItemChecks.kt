/*
 * Each check casts the value to IAdvert and tests one field; a null value or one that is not an
 * IAdvert gives false rather than throwing. For example, null.isTake4Video() compares a null
 * richMediaId with a non-null key and so returns false.
 */
package com.tencent.news.tad.business.data

import com.tencent.news.model.pojo.Item
import com.tencent.news.tad.common.data.IAdvert

/** 1take4 视频关键字 */
private const val M_RICH_MEDIA_ID_1TAKE4 = "1take4_video"

/**
 * 判断当前对象是不是 1take4 视频广告（按 richMediaId 忽略大小写比较）
 */
fun Any?.isTake4Video(): Boolean = (this as? IAdvert)?.richMediaId.equals(M_RICH_MEDIA_ID_1TAKE4, true)

/** 是否是一次性广告 */
fun Item?.isOneShotAd() = (this as? IAdvert)?.isOneShot() == true

internal val Item?.isSubType45Ad get() = (this as? IAdvert)?.subType == 45
