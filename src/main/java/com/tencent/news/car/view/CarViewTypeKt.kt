/*
 * Selects the car view type by screen height. getCarNewsViewType simply delegates to
 * getCarViewType.
 */
package com.tencent.news.car.view

import com.tencent.news.car.CarDrawableRes
import com.tencent.news.car.utils.isTallScreen

fun getCarNewsViewType(): Int {
    return getCarViewType()
}

fun getCarViewType(): Int {
    return if (isTallScreen()) CarDrawableRes.drawableCarFocused else CarDrawableRes.drawableCarNormal
}
