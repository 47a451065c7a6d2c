/*
 * Loads the button heights, paddings and icon sizes from dimension resources as pixel sizes and
 * exposes them as read-only properties. All the values are read in the init block the first time
 * the object is touched, and the getters only return those cached fields. Each getter is marked
 * @JvmStatic, so Java callers can use a static method instead of going through INSTANCE.
 */
package com.tencent.news.button.api

import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

object ButtonDimens {

    private val HEIGHT_S: Int
    private val HEIGHT_M: Int
    private val HEIGHT_L: Int
    private val HEIGHT_XL: Int
    private val HEIGHT_XXL: Int
    private val PADDING_S: Int
    private val PADDING_M: Int
    private val PADDING_L: Int
    private val PADDING_XL: Int
    private val ICON_SIZE_S: Int
    private val ICON_SIZE_M: Int

    /**
     * Each value is resolved once per process, when the object first initialises. The fields are
     * vals, so later resource or configuration changes never reach these cached sizes.
     */
    init {
        HEIGHT_S = DimenUtils.getDimensionPixelSize(ResourceIds.buttonHeightS)
        HEIGHT_M = DimenUtils.getDimensionPixelSize(ResourceIds.buttonHeightM)
        HEIGHT_L = DimenUtils.getDimensionPixelSize(ResourceIds.buttonHeightL)
        HEIGHT_XL = DimenUtils.getDimensionPixelSize(ResourceIds.buttonHeightXl)
        HEIGHT_XXL = DimenUtils.getDimensionPixelSize(ResourceIds.buttonHeightXxl)
        PADDING_S = DimenUtils.getDimensionPixelSize(ResourceIds.buttonPaddingS)
        PADDING_M = DimenUtils.getDimensionPixelSize(ResourceIds.buttonPaddingM)
        PADDING_L = DimenUtils.getDimensionPixelSize(ResourceIds.buttonPaddingL)
        PADDING_XL = DimenUtils.getDimensionPixelSize(ResourceIds.buttonPaddingXl)
        ICON_SIZE_S = DimenUtils.getDimensionPixelSize(ResourceIds.buttonIconSizeS)
        ICON_SIZE_M = DimenUtils.getDimensionPixelSize(ResourceIds.buttonIconSizeM)
    }

    @JvmStatic
    val heightS get() = HEIGHT_S

    @JvmStatic
    val heightM get() = HEIGHT_M

    @JvmStatic
    val heightL get() = HEIGHT_L

    @JvmStatic
    val heightXl get() = HEIGHT_XL

    @JvmStatic
    val heightXxl get() = HEIGHT_XXL

    @JvmStatic
    val paddingS get() = PADDING_S

    @JvmStatic
    val paddingM get() = PADDING_M

    @JvmStatic
    val paddingL get() = PADDING_L

    @JvmStatic
    val paddingXl get() = PADDING_XL

    @JvmStatic
    val iconSizeS get() = ICON_SIZE_S

    @JvmStatic
    val iconSizeM get() = ICON_SIZE_M
}
