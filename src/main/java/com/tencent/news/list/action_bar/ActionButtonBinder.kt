/*
 * Applies an ActionButtonStyle to action-bar button views, one bind step per aspect. bindButton
 * styles a simple button with padding, network image, icon font, text and input box, and
 * bindLottie styles a lottie placeholder with padding, lottie URL, sizes, background, margins and
 * text color. Each step reads the style and writes to the view, and most steps skip themselves
 * when their config block is null. Sizes given in dp become pixels through dpToPx, and a zero or
 * negative size falls back to a resource dimension.
 */
package com.tencent.news.list.action_bar

import android.text.TextUtils
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.view
import com.tencent.news.actionbutton.ButtonData as IButtonData
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView
import com.tencent.news.actionbutton.lottieplaceholder.Placement
import com.tencent.news.actionbutton.simple.SimpleButtonView
import com.tencent.news.actionbutton.simple.SimpleSuperButton
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils
import com.tencent.news.utils.view.DimenUtils

object ActionButtonBinder {

fun <Data : IButtonData> bindButton(view: SimpleButtonView<Data>, style: ActionButtonStyle) {
    // The whole style is kept on the view as well as being applied field by field by the steps
    // below.
    view.buttonConfig = style
    bindPadding(view, style)
    bindNetImage(view, style)
    bindIconFont(view, style)
    bindText(view, style)
    bindInputBox(view, style)
}

fun <Data : IButtonData> bindLottie(view: LottiePlaceholderView<Data>, style: ActionButtonStyle) {
    bindPadding(view, style)
    // When there is no lottie config, both setters receive the same empty fallback URL.
    view.setRealLottieViewUrl(style.lottieConfig?.lottieUrl ?: "")
    view.setActionBarConfigLottieUrl(style.lottieConfig?.lottieUrl ?: "")
    bindPlaceholderText(view, style)
    bindPlaceholderSize(view, style)
    bindLottieBackground(view, style)
    bindLottieMargin(view, style)
    bindLottieViewSize(view, style)
    bindTextColor(view, style)
}

fun <Data : IButtonData> bindTextColor(view: LottiePlaceholderView<Data>, style: ActionButtonStyle) {
    val textColor = style.textColor
    val textNightColor = style.textNightColor
    val selectedTextColor = style.selectedTextColor
    val selectedTextNightColor = style.selectedTextNightColor
    // All four color strings must be present; if any one is null or empty, no color is set and the
    // view keeps whatever colors it already has.
    if (textColor.isNullOrEmpty() || textNightColor.isNullOrEmpty() || selectedTextColor.isNullOrEmpty() || selectedTextNightColor.isNullOrEmpty()) return
    val colorAttr = AttrRes2.defaultTextColor
    val color = SkinHelper.getColorOrResource(textColor, colorAttr)
    val nightColor = SkinHelper.getColorOrResource(textNightColor, colorAttr)
    // The selected colors are resolved with the already resolved day and night colors as their
    // defaults.
    val selectedColor = SkinHelper.getColorOrDefault(selectedTextColor, color)
    val selectedNightColor = SkinHelper.getColorOrDefault(selectedTextNightColor, nightColor)
    view.setTextColor(color, nightColor, selectedColor, selectedNightColor)
}

fun <Data : IButtonData> bindLottieViewSize(view: LottiePlaceholderView<Data>, style: ActionButtonStyle) {
    val lottieConfig = style.lottieConfig?: return
    view.setLottieViewSize(
        DensityUtils.dpToPx(lottieConfig.lottieWidth),
        DensityUtils.dpToPx(lottieConfig.lottieHeight)
    )
}

fun <Data : IButtonData> bindPlaceholderSize(view: LottiePlaceholderView<Data>, style: ActionButtonStyle) {
    val lottieConfig = style.lottieConfig?:return

    // The placeholder fills the lottie area minus its paddings
    val width = DensityUtils.dpToPx(lottieConfig.lottieWidth - lottieConfig.lottiePaddingLeft - lottieConfig.lottiePaddingRight).let {
        // Example: lottieWidth 24 with left and right paddings of 12 gives dpToPx(0) = 0, so the
        // width falls back to the placeholderIconSize dimension.
        if (it > 0) it else DimenUtils.resToPx(ResourceIds.placeholderIconSize)
    }

    val height = DensityUtils.dpToPx(lottieConfig.lottieHeight - lottieConfig.lottiePaddingTop - lottieConfig.lottiePaddingBottom).let {
        if (it > 0) it else DimenUtils.resToPx(ResourceIds.placeholderIconSize)
    }
    view.setIconPlaceholderSize(width, height)
}

fun <Data : IButtonData> bindLottieMargin(view: LottiePlaceholderView<Data>, style: ActionButtonStyle) {
    val lottieConfig = style.lottieConfig?:return
    // Both margins are the negated paddings, so a left padding of 4 dp becomes a left margin of
    // -dpToPx(4); the right and top paddings are not used here.
    view.setLottieViewMarginLeft(-DensityUtils.dpToPx(lottieConfig.lottiePaddingLeft))
    view.setLottieViewMarginBottom(-DensityUtils.dpToPx(lottieConfig.lottiePaddingBottom))

}

fun <Data : IButtonData> bindLottieBackground(view: LottiePlaceholderView<Data>, style: ActionButtonStyle) {
    val lottieConfig = style.lottieConfig?:return
    // The Placement fields carry the background settings: offsetX holds backgroundType, offsetY
    // holds the corner radius in px, startIndex holds the day color and endIndex holds the night
    // color. A field is left at its default when the radius is not positive or its color string is
    // empty.
    val placementBackground = Placement()
    placementBackground.offsetX = lottieConfig.backgroundType
    if (lottieConfig.cornerRadius > 0) {
        placementBackground.offsetY = DensityUtils.dpToPx(lottieConfig.cornerRadius)
    }
    val backgroundColor = lottieConfig.backgroundColor
    if (backgroundColor.isNullOrEmpty().not()) {
        placementBackground.startIndex = SkinHelper.getColorOrResource(backgroundColor, AttrRes2.lottieBackgroundColor)
    }
    val backgroundNightColor = lottieConfig.backgroundNightColor
    if (backgroundNightColor.isNullOrEmpty().not()) {
        placementBackground.endIndex = SkinHelper.getColorOrResource(backgroundNightColor, AttrRes2.lottieBackgroundColor)
    }
    view.setLottieBackLayoutBackground(placementBackground)
}

fun <Data : IButtonData> bindPlaceholderText(view: LottiePlaceholderView<Data>, style: ActionButtonStyle) {
    // A non-positive font size falls back to the iconTextSize dimension.
    val textSize = if (style.textFontSize > 0) {
        DensityUtils.dpToPx(style.textFontSize)
    } else {
        DimenUtils.resToPx(ResourceIds.iconTextSize)
    }
    view.setPlaceholderTextSize(textSize)
}

fun <Data : IButtonData> bindPadding(view: ButtonView<Data>, style: ActionButtonStyle) {
    view.setButtonPadding(
        style.paddingLeft,
        style.paddingRight,
        style.paddingTop,
        style.paddingBottom
    )
    // Both bindButton and bindLottie go through this step, so both kinds of view get their content
    // description from the style.
    view.view.contentDescription = style.viewDescription
}

fun <Data : IButtonData> bindNetImage(view: SimpleButtonView<Data>, style: ActionButtonStyle) {
    val config = style.imageConfig ?: return
    view.setNetImageSize(config.imageWidth, config.imageHeight)
    // When darkMode is 1, the day slot receives the night URL as well, so both slots show the
    // night image.
    val nightUrl = if (1 == style.darkMode) {
        config.nightUrl
    } else {
        config.url
    }
    view.setNetImageUrl(
        nightUrl,
        config.nightUrl,
        config.selectedUrl,
        config.selectedNightUrl
    )
}

fun <Data : IButtonData> bindIconFont(view: SimpleButtonView<Data>, style: ActionButtonStyle) {
    view.setIconFontRes(buildIconFont(style))
}


fun <Data : IButtonData> bindText(view: SimpleButtonView<Data>, style: ActionButtonStyle) {
    val defaultTextSize = DimenUtils.resToPx(ResourceIds.buttonTextSize)
    view.setTextSize(
        if (style.textFontSize > 0) DensityUtils.dpToPx(style.textFontSize) else defaultTextSize
    )
    val colorAttr = AttrRes2.defaultTextColor
    // Unlike bindTextColor, there is no empty check here, so all four colors are always set from
    // whatever the style holds.
    val textColor = SkinHelper.getColorOrResource(style.textColor, colorAttr)
    val textNightColor = SkinHelper.getColorOrResource(style.textNightColor, colorAttr)
    val selectedTextColor = SkinHelper.getColorOrDefault(style.selectedTextColor, textColor)
    val selectedTextNightColor = SkinHelper.getColorOrDefault(style.selectedTextNightColor, textNightColor)
    view.setTextColor(
        textColor,
        textNightColor,
        selectedTextColor,
        selectedTextNightColor
    )
}

/**
 * Always returns an IconRes; when iconfontConfig is null, every field keeps its default value. The
 * four blocks below run in order on the same IconRes: base icon and colors, selected replacements,
 * forbidden icon, then size.
 */
fun buildIconFont(style: ActionButtonStyle): SimpleSuperButton.IconRes {
    return SimpleSuperButton.IconRes().also {
        style.iconfontConfig?.let { iconfontConfig ->
            val colorAttr = AttrRes2.defaultTextColor
            val iconColor = SkinHelper.getColorOrResource(iconfontConfig.iconColor, colorAttr)
            val iconNightColor = SkinHelper.getColorOrResource(iconfontConfig.nightIconColor, colorAttr)
            it.iconText = iconfontConfig.iconCode
            // With darkMode 1 the day color is replaced by the night color, matching bindNetImage.
            if (1 == style.darkMode) {
                it.color = iconNightColor
            } else {
                it.color = iconColor
            }
            it.nightColor = iconNightColor
        }
        // The selected icon and its colors are set only when their replacement strings are
        // non-empty; otherwise those fields keep their defaults.
        style.iconfontConfig?.let { iconfontConfig ->
            if (!TextUtils.isEmpty(iconfontConfig.replaceIconCode)) {
                iconfontConfig.replaceIconCode.apply { it.selectedIconText = this }
            }
            if (!TextUtils.isEmpty(iconfontConfig.replaceIconColor)) {
                iconfontConfig.replaceIconColor.apply {
                    it.selectedColor = SkinHelper.getColorOrResource(this, AttrRes2.defaultTextColor)
                }
            }
            if (!TextUtils.isEmpty(iconfontConfig.replaceIconNightColor)) {
                iconfontConfig.replaceIconNightColor.apply { it.selectedNightColor = SkinHelper.getColorOrResource(this, AttrRes2.defaultTextColor) }
            }
        }
        style.iconfontConfig?.let { iconfontConfig ->
            if (!TextUtils.isEmpty(iconfontConfig.forbidIconCode)) {
                iconfontConfig.forbidIconCode.apply {
                    it.forbidIconText = this
                }
            }
        }
        style.iconfontConfig?.let { iconfontConfig ->
            iconfontConfig.iconSize.apply {
                // An iconSize of 0 or less uses the iconTextSize dimension; a positive size goes
                // through dpToPx.
                it.iconSizePx = (if (this > 0) DensityUtils.dpToPx(this) else DimenUtils.resToPx(ResourceIds.iconTextSize))
            }
        }
    }
}

fun <Data : IButtonData> bindInputBox(view: SimpleButtonView<Data>, style: ActionButtonStyle) {
    // The input box is styled only when inputboxConfig exists, and its hint size falls back the
    // same way as the other sizes.
    val inputboxConfig = style.inputboxConfig ?: return
    view.setInputBgColor(inputboxConfig.bgColor, inputboxConfig.nightBgColor)
    view.setHintText(inputboxConfig.hint)
    val hintTextSize = if (inputboxConfig.hintTextSize > 0) {
        DensityUtils.dpToPx(inputboxConfig.hintTextSize)
    } else {
        DimenUtils.resToPx(ResourceIds.hintTextSize)
    }
    view.setHintTextSize(hintTextSize)
    view.setHintTextColor(inputboxConfig.hintColor, inputboxConfig.hintNightColor)
    val imageConfig = style.imageConfig
    // An imageConfig takes precedence, so when one is present the left icon-font settings of the
    // input box are ignored.
    if (imageConfig != null) {
        view.setInputLeftPic(imageConfig.url, imageConfig.nightUrl, imageConfig.imageWidth, imageConfig.imageHeight)
    } else {
        view.setInputLeftIcon(
            inputboxConfig.leftIconCode,
            inputboxConfig.leftIconColor,
            inputboxConfig.leftIconNightColor,
            DensityUtils.dpToPx(inputboxConfig.leftIconSize)
        )
    }
    // The radius is passed as given, without the dpToPx conversion applied to the other sizes.
    view.setInputVgRadius(inputboxConfig.radius)
}
}
