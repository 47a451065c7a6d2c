/*
 * Extension functions that turn an action-button style or config into a concrete view and then
 * size, space and color it. resType picks the branch: 1 is an icon-font glyph, 2 is a Lottie
 * animation, and 3 is an async image. Any other value creates no view and leaves the container
 * unsized. Sizes are configured in dp and converted to pixels, and a non-positive result falls
 * back to a dimension resource. Colors come in day/night pairs: the configured color is used when
 * usable, otherwise a theme color, and selected colors fall back to the resolved normal colors.
 */
package com.tencent.news.actionbar.actionButton

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDimens
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 根据 ActionButtonStyle.resType 创建对应类型的视图（IconFont/Lottie/Image）。
 */
fun ActionButtonStyle.createActionView(context: Context?): View? {
	// Only 1, 2 and 3 produce a view; any other resType returns null, so callers must handle a
	// missing view.
	return when(resType) {
		1 -> iconfontConfig.createIconFontView(context)
		2 -> lottieConfig.createLottieView(context)
		3 -> imageConfig.createImageView(context)
		else -> null
	}
}

/**
 * 创建 IconFont 样式的视图。
 */
fun ActionButtonConfig.IconfontConfig.createIconFontView(context: Context?): IconFontView {
	return IconFontView(context).apply {
		text = iconCode
		// iconSize 以 dp 配置，转换为像素后设置字号。
		ViewUtils.setTextSizePx(
			this,
			if (iconSize > 0) AdaptStrategy.DensityUtils.dpToPx(iconSize) else DimenUtils.getDimensionPixelSize(ResDimens.action_icon_size)
		)
		// Day and night colors are set together, with the theme attributes passed as the defaults
		// when iconColor or nightIconColor is not usable.
		SkinHelper.setTextColors(
			this,
			SkinHelper.getColorOrDefault(iconColor, getColorById(ResColors.attr_group4_sub_6)),
			SkinHelper.getColorOrDefault(nightIconColor, getColorById(ResColors.attr_group1_sub_5))
		)
	}
}

/**
 * 创建普通图片样式视图。
 */
fun ActionButtonConfig.ImageConfig.createImageView(context: Context?): AsyncImageView {
	return AsyncImageView(context).also {
		// Here dp is converted before the positive check, so an imageWidth of 0 gives 0 px and
		// falls back to action_icon_size; each axis falls back independently.
		val width = AdaptStrategy.DensityUtils.dpToPx(imageWidth).takeIf { value -> value > 0 }
			?: DimenUtils.getDimensionPixelSize(ResDimens.action_icon_size)
		val height = AdaptStrategy.DensityUtils.dpToPx(imageHeight).takeIf { value -> value > 0 }
			?: DimenUtils.getDimensionPixelSize(ResDimens.action_icon_size)
		// Loads the day or night URL, with attr_group4_sub_16 as the default color while the image
		// is absent.
		SkinHelper.loadImageWithDefault(it, url, nightUrl, ResColors.attr_group4_sub_16)
		ViewUtils.setSizeValues(it, width.toFloat(), height.toFloat())
	}
}

/**
 * 创建 Lottie 动效视图，并完成尺寸与边距设置。
 */
fun ActionButtonConfig.LottieConfig.createLottieView(context: Context?): LottieAnimationView {
	return LottieAnimationView(context).also {
		// 按照配置读取 Lottie 的宽高，并扣除内边距。
		val lottieDrawableSize = AdaptStrategy.DensityUtils.dpToPx(lottieWidth - lottiePaddingLeft - lottiePaddingRight)
			.takeIf { value -> value > 0 } ?: DimenUtils.getDimensionPixelSize(ResDimens.action_lottie_size)
		// Height subtracts the top and bottom padding. For example, lottieHeight 30 with paddings
		// 3 and 3 converts 24 dp; if the paddings meet or exceed the height, action_lottie_size is
		// used instead.
		val lottieDrawableHeight = AdaptStrategy.DensityUtils.dpToPx(lottieHeight - lottiePaddingTop - lottiePaddingBottom)
			.takeIf { value -> value > 0 } ?: DimenUtils.getDimensionPixelSize(ResDimens.action_lottie_size)
		ViewUtils.setSizeValues(it, lottieDrawableSize.toFloat(), lottieDrawableHeight.toFloat())
		// All four margins use action_lottie_margin, whereas applyLayoutSize gives the container a
		// distinct top margin.
		ViewUtils.setMarginsFromDimens(
			it,
			ResDimens.action_lottie_margin,
			ResDimens.action_lottie_margin,
			ResDimens.action_lottie_margin,
			ResDimens.action_lottie_margin
		)
		SkinHelper.setLottieImageFolder(it, this.lottieUrl, this.lottieUrl)
	}
}

/**
 * 将样式里的尺寸信息同步到外层容器。
 */
fun ActionButtonStyle.applyLayoutSize(group: ViewGroup?) {
	// A null container makes this a no-op.
	if (group == null) {
		return
	}
	when (resType) {
		1 -> {
			// 图标字体模式直接设置正方形尺寸。
			val fontSize = iconfontConfig.iconSize.takeIf { value -> value > 0 }
				?.let { value -> AdaptStrategy.DensityUtils.dpToPx(value) }
				?: DimenUtils.getDimensionPixelSize(ResDimens.action_icon_size)
			// The check runs on the dp value before conversion, and the container is forced square
			// at the glyph size.
			ViewUtils.setSizeValues(group, fontSize.toFloat(), fontSize.toFloat())
		}
		2 -> {
			// 高度减去 0.5 像素。
			val lottieSize = AdaptStrategy.DensityUtils.dpToPx(lottieConfig.lottieWidth).takeIf { value -> value > 0 }
				?: DimenUtils.getDimensionPixelSize(ResDimens.action_icon_size)
			val lottieHeight = AdaptStrategy.DensityUtils.dpToPx(lottieConfig.lottieHeight).takeIf { value -> value > 0 }
				?: DimenUtils.getDimensionPixelSize(ResDimens.action_icon_size)
			// The container uses the full lottieWidth/lottieHeight without subtracting padding, so
			// it is larger than the drawable made by createLottieView. Its fallback is
			// action_icon_size, not action_lottie_size. At density 2, a 30×24 dp config gives
			// 60×47.5 px.
			ViewUtils.setSizeValues(group, lottieSize.toFloat(), lottieHeight.toFloat() - 0.5f)
			// Only the top margin uses action_lottie_margin_top; the other three sides use
			// action_lottie_margin.
			ViewUtils.setMarginsFromDimens(
				group,
				ResDimens.action_lottie_margin,
				ResDimens.action_lottie_margin_top,
				ResDimens.action_lottie_margin,
				ResDimens.action_lottie_margin
			)
		}
		3 -> {
			// 普通图片模式按配置设置宽高。
			val imgSize = AdaptStrategy.DensityUtils.dpToPx(imageConfig.imageWidth).takeIf { value -> value > 0 }
				?: DimenUtils.getDimensionPixelSize(ResDimens.action_icon_size)
			val imgHeight = AdaptStrategy.DensityUtils.dpToPx(imageConfig.imageHeight).takeIf { value -> value > 0 }
				?: DimenUtils.getDimensionPixelSize(ResDimens.action_icon_size)
			ViewUtils.setSizeValues(group, imgSize.toFloat(), imgHeight.toFloat())
		}
	}
}

/**
 * 应用文字/标签场景的文字属性（字号、默认色）。
 */
fun ActionButtonStyle.applyTextStyle(textView: TextView?) {
	if (textView == null) {
		return
	}
	// A textFontSize of 0 or below skips conversion and uses action_text_size.
	val textSize = this.textFontSize.takeIf { value -> value > 0 }
		?.let { value -> AdaptStrategy.DensityUtils.dpToPx(value) }
		?: getDimenPixels(ResDimens.action_text_size)
	val color = SkinHelper.getColorOrDefault(this.textColor, getColorById(ResColors.attr_group4_sub_6))
	val nightColor = SkinHelper.getColorOrDefault(this.textNightColor, getColorById(ResColors.attr_group1_sub_5))
	ViewUtils.setTextSizePx(textView, textSize)
	SkinHelper.setTextColors(textView, color, nightColor)
}

/**
 * 根据选中状态更新文字颜色。
 */
fun ActionButtonStyle.applyTextColorState(textView: TextView?, isSelected: Boolean) {
	if (textView == null) {
		return
	}
	val color = SkinHelper.getColorOrDefault(this.textColor, getColorById(ResColors.attr_group4_sub_6))
	val nightColor = SkinHelper.getColorOrDefault(this.textNightColor, getColorById(ResColors.attr_group1_sub_5))
	// Selected colors fall back to the already-resolved normal colors, so with none configured,
	// selection causes no visible color change.
	val selectedColor = SkinHelper.getColorOrDefault(this.selectedTextColor, color)
	val selectedNightColor = SkinHelper.getColorOrDefault(this.selectedTextNightColor, nightColor)
	if (isSelected) {
		SkinHelper.setTextColors(textView, selectedColor, selectedNightColor)
	} else {
		SkinHelper.setTextColors(textView, color, nightColor)
	}
}

/**
 * 根据图标选中态替换或恢复图标文字与颜色。
 */
fun ActionButtonConfig.IconfontConfig.applyIconColorState(textView: TextView?, isSelected: Boolean) {
	if (textView == null) {
		return
	}
	val color = SkinHelper.getColorOrDefault(iconColor, getColorById(ResColors.attr_group4_sub_6))
	val nightColor = SkinHelper.getColorOrDefault(nightIconColor, getColorById(ResColors.attr_group1_sub_5))
	// Replacement colors fall back to the normal icon colors, so a config with only
	// replaceIconCode changes the glyph but not its color.
	val replaceColor = SkinHelper.getColorOrDefault(replaceIconColor, color)
	val replaceNightColor = SkinHelper.getColorOrDefault(replaceIconNightColor, nightColor)
	if (isSelected) {
		SkinHelper.setTextColors(textView, replaceColor, replaceNightColor)
		// Selection swaps both the color and the glyph; deselecting restores iconCode, so the two
		// states toggle cleanly on repeated calls.
		textView.text = replaceIconCode
	} else {
		SkinHelper.setTextColors(textView, color, nightColor)
		textView.text = iconCode
	}
}
