package com.tencent.news.button.api

import androidx.annotation.DimenRes
import com.tencent.news.R
import com.tencent.news.utils.view.DimenUtils

/**
 * The sizes a button comes in: its height, left and right padding, icon size and text size, in
 * pixels. They are read from the resources when asked for.
 */
enum class ButtonSize(
    private val heightOf: () -> Int,
    private val paddingOf: () -> Int,
    private val iconSizeOf: () -> Int,
    @DimenRes private val textSizeRes: Int,
) {
    S({ ButtonDimens.heightS }, { ButtonDimens.paddingS }, { ButtonDimens.iconSizeS }, R.dimen.button_text_size_s),
    M({ ButtonDimens.heightM }, { ButtonDimens.paddingM }, { ButtonDimens.iconSizeM }, R.dimen.button_text_size_m),
    L({ ButtonDimens.heightL }, { ButtonDimens.paddingL }, { ButtonDimens.iconSizeM }, R.dimen.button_text_size_l),
    XL({ ButtonDimens.heightXl }, { ButtonDimens.paddingXl }, { ButtonDimens.iconSizeM }, R.dimen.button_text_size_xl),
    XXL({ ButtonDimens.heightXxl }, { ButtonDimens.paddingXl }, { ButtonDimens.iconSizeM }, R.dimen.button_text_size_xxl),
    PLUS({ ButtonDimens.heightXxl }, { ButtonDimens.paddingL }, { ButtonDimens.iconSizeM }, R.dimen.button_text_size_plus),
    ;

    val height: Int get() = heightOf()

    val horizontalPadding: Int get() = paddingOf()

    val iconSize: Int get() = iconSizeOf()

    val textSize: Int get() = DimenUtils.getDimensionPixelSize(textSizeRes)
}
