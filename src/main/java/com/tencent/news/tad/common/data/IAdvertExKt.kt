/*
 * Reads image URLs from the advert's originAdOrder; a null advert or order gives null.
 */
package com.tencent.news.tad.common.data

val IAdvert?.image2Url: String?
    get() = getOrderStr("image2_url")

val IAdvert?.image3Url: String?
    get() = getOrderStr("image3_url")

private fun IAdvert?.getOrderStr(strKey: String): String? = this?.originAdOrder?.optString(strKey)
