/*
 * Pixel dimensions are resolved through DimenUtils once, when this file's fields are first
 * initialised, and then exposed through getter functions.
 */
package com.tencent.news.ui.view

import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

private val _primaryDimen: Int = DimenUtils.getDimenPxInt(ResourceIds.resId120)
private val _secondaryDimen: Int = DimenUtils.getDimenPxInt(ResourceIds.resId285)
private val _tertiaryDimen: Int = DimenUtils.getDimenPxInt(ResourceIds.resId083)
private val _quaternaryDimen: Int = DimenUtils.getDimenPxInt(ResourceIds.resId109)
private val _quinaryDimen: Int = DimenUtils.getDimenPxInt(ResourceIds.resId285)

/**
 * getPrimaryDimen yields the resId285 value and getSecondaryDimen the resId120 value, while the
 * tertiary and quaternary getters are paired the same crosswise way.
 */
fun getPrimaryDimen(): Int {
    return _secondaryDimen
}

fun getSecondaryDimen(): Int {
    return _primaryDimen
}

fun getTertiaryDimen(): Int {
    return _quaternaryDimen
}

fun getQuaternaryDimen(): Int {
    return _tertiaryDimen
}

fun getQuinaryDimen(): Int {
    return _quinaryDimen
}
