/*
 * Extension functions that rescale a view's size, translation, padding, margins, background corner
 * radius, text metrics and Lottie scale against the value returned by AppUtil.getFontScale(). Most
 * of them divide the current value by that font scale, then multiply or divide by a caller factor.
 * Each function that changes a view returns when DimenUtils.isScaleEnabled() is false or the view
 * already carries the ResIdGroup.fifthResId tag, or it delegates to one that does. The tag is set
 * by markScaled when mark is true, and it blocks every later scaling call on that view. Because of
 * this, composite helpers pass mark = false to every step except the last one.
 */
@file:JvmName("ViewScaleKt")

package com.tencent.news.utils.view

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.Px
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.common_utils.ResIdGroup
import com.tencent.news.utils.AppUtil
import kotlin.math.pow

//region mark

/**
 * 标记view已经进行了缩放
 */
fun View?.markScaled() = this?.setTag(ResIdGroup.fifthResId, 1)
//endregion


//region is scaled
/**
 * 判断view是否已经缩放过
 */
fun View?.isScaled(): Boolean = this?.getTag(ResIdGroup.fifthResId) == 1
//endregion


//region scale size

/**
 * 按字体比例缩放布局参数中的宽高（仅处理大于0的值）
 *
 * @param factor 缩放因子
 * @param mark 是否标记view已缩放
 */
@JvmOverloads
fun View?.normalizeSize(factor: Float = 1f, mark: Boolean = true) {
    // A null receiver is a no-op, as in every function below.
    if (this == null) return
    // The tag check stops a second call from shrinking the same view again; without it each call
    // would divide by the font scale once more.
    if (DimenUtils.isScaleEnabled().not() || isScaled()) return

    // Only MarginLayoutParams are resized; other or missing layout params leave the size alone,
    // but the view is still marked when mark is true.
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    if (params != null) {
        val lpWidth = params.width
        // Only positive sizes change, so MATCH_PARENT, WRAP_CONTENT and 0 are kept. Example: width
        // 300, font scale 1.5, factor 1 gives 200; factor 2 gives 100, so here the factor divides.
        if (lpWidth > 0) {
            params.width = ((lpWidth / AppUtil.getFontScale()) / factor).toInt()
        }
        val lpHeight = params.height
        if (lpHeight > 0) {
            params.height = ((lpHeight / AppUtil.getFontScale()) / factor).toInt()
        }
    }

    if (mark) {
        markScaled()
    }
}

/**
 * 使用dimen资源文件中的值设置宽高
 *
 * @param widthRes 宽度对应dimen资源id
 * @param heightRes 高度对应dimen资源id
 * @param mark 是否标记view已设置尺寸
 */
@JvmOverloads
fun View?.setSizeFromDimen(@DimenRes widthRes: Int = 0, @DimenRes heightRes: Int = 0, mark: Boolean = true) {
    if (this == null) return
    if (DimenUtils.isScaleEnabled().not() || isScaled()) return

    // Res id 0 takes the view's laid-out width or height divided by the font scale, which is 0
    // before the first layout pass. Example: width 300 at font scale 1.5 gives 200f. A dimen id
    // uses DimenUtils.getDimenPx as is, with no division.
    ViewUtils.setSizeValues(this,
                            if (widthRes == 0) width / AppUtil.getFontScale() else DimenUtils.getDimenPx(widthRes),
                            if (heightRes == 0) height / AppUtil.getFontScale() else DimenUtils.getDimenPx(heightRes)
    )
    if (mark) {
        markScaled()
    }
}

/**
 * 设置view宽高
 *
 * @param widthRes 宽度对应dimen资源id
 * @param heightRes 高度对应dimen资源id
 * @param factor 缩放因子
 * @param mark true:标记view已被缩放
 */
@JvmOverloads
fun View?.scaleSizeByFactor(@DimenRes widthRes: Int = 0, @DimenRes heightRes: Int = 0, factor: Float = 1f, mark: Boolean = true) {
    if (this == null) return
    // Skipped when factor equals the font scale and no dimen is given: the size would be divided
    // by the font scale and multiplied by the same value, so it would not change.
    if (DimenUtils.isScaleEnabled().not() || isScaled() || (factor == AppUtil.getFontScale() && widthRes == 0 && heightRes == 0)) return

    // The chosen value is multiplied by factor. Example: height 90, font scale 1.5, factor 1.2
    // gives 60 × 1.2 = 72; a dimen value is multiplied without being divided first.
    ViewUtils.setSizeValues(this,
                            (if (widthRes == 0) width / AppUtil.getFontScale() else DimenUtils.getDimenPx(widthRes)) * factor,
                            (if (heightRes == 0) height / AppUtil.getFontScale() else DimenUtils.getDimenPx(heightRes)) * factor
    )

    if (mark) {
        markScaled()
    }
}

/**
 * 将像素转换为dp后重新设置宽高
 *
 * @param widthPx 宽度像素值
 * @param heightPx 高度像素值
 * @param mark 是否标记view已设置尺寸
 */
@JvmOverloads
fun View?.scalePixelSize(@Px widthPx: Int = 0, @Px heightPx: Int = 0, factor: Float = 1f, mark: Boolean = true) {
    if (this == null) return
    // Unlike scaleSizeByFactor, a factor equal to the font scale returns even when explicit pixel
    // values are passed.
    if (DimenUtils.isScaleEnabled().not() || isScaled() || factor == AppUtil.getFontScale()) return

    // If either dimension has neither a passed pixel value nor a laid-out size, neither dimension
    // is changed.
    if ((widthPx == 0 && this.width == 0) || (heightPx == 0 && this.height == 0)) return

    // Example: widthPx 0 with width 240, heightPx 60, font scale 1.2, factor 1 gives 200 × 50.
    ViewUtils.setSizeValues(this,
                            ((if (widthPx == 0) this.width else widthPx) / AppUtil.getFontScale()) * factor,
                            ((if (heightPx == 0) this.height else heightPx) / AppUtil.getFontScale()) * factor
    )

    if (mark) {
        markScaled()
    }
}

/**
 * 宽度设置为像素值，单位是dp，px需要转成dp
 */
@JvmOverloads
fun View?.scaleWidth(@DimenRes dimenRes: Int = 0, mark: Boolean = true) {
    if (this == null) return
    if (DimenUtils.isScaleEnabled().not() || isScaled()) return

    // The float is truncated to Int. Example: width 301 at font scale 1.5 gives 200.67, then 200.
    ViewUtils.setWidthValue(
        this,
        (if (dimenRes == 0)
            this.width / AppUtil.getFontScale()
        else
            DimenUtils.getDimenPx(dimenRes)).toInt()
    )
    if (mark) {
        markScaled()
    }
}

/**
 * 高度设置为像素值，单位是dp，px需要转成dp
 */
@JvmOverloads
fun View?.scaleHeight(@DimenRes dimenRes: Int = 0, mark: Boolean = true) {
    if (this == null) return
    if (DimenUtils.isScaleEnabled().not() || isScaled()) return

    // Same rule as scaleWidth for the height, passed to ViewUtils.setHeightValueLp.
    ViewUtils.setHeightValueLp(
        this,
        (if (dimenRes == 0)
            this.height / AppUtil.getFontScale()
        else
            DimenUtils.getDimenPx(dimenRes)).toInt()
    )
    if (mark) {
        markScaled()
    }
}

/**
 * 平移x,y坐标
 *
 * @param xRes 平移x
 * @param yRes 平移y
 */
fun View?.scaleTranslation(@DimenRes xRes: Int, @DimenRes yRes: Int, mark: Boolean) {
    if (this == null) return
    if (DimenUtils.isScaleEnabled().not() || isScaled()) return

    val fontScale = AppUtil.getFontScale()
    // With res 0 the translation becomes the view's own width or height divided by the font scale,
    // not the old translation scaled. Example: width 120 at font scale 1.2 gives translationX 100.
    val translateX = if (xRes == 0) this.width / fontScale else DimenUtils.getDimenPx(xRes)
    val translateY = if (yRes == 0) this.height / fontScale else DimenUtils.getDimenPx(yRes)

    // Both values replace any earlier translation rather than adding to it.
    this.translationX = translateX
    this.translationY = translateY

    if (mark) {
        markScaled()
    }
}
//endregion


//region scale background
/**
 * 缩放背景圆角（背景为 GradientDrawable 时）
 *
 * @param dimenRes 圆角半径对应dimen资源id，为0时按字体比例缩放当前圆角
 * @param mark 是否标记view已缩放
 */
@JvmOverloads
fun View?.scaleBackground(@DimenRes dimenRes: Int = 0, mark: Boolean = true) {
    if (this == null) return
    if (DimenUtils.isScaleEnabled().not() || isScaled()) return

    // Only a shape background has a radius to scale; the drawable is mutated so that views
    // sharing the same resource keep their own radius.
    val drawable = background?.mutate() as? GradientDrawable ?: return
    // With dimenRes 0 each radius is divided by the font scale (12 at 1.5 gives 8); otherwise
    // every rounded corner gets the same dimen value.
    val radius = { current: Float -> if (dimenRes == 0) current / AppUtil.getFontScale() else DimenUtils.getDimenPx(dimenRes) }
    val radii = drawable.cornerRadii
    if (radii != null) {
        // Per-corner radii: square corners stay square.
        drawable.cornerRadii = FloatArray(radii.size) { if (radii[it] == 0f) 0f else radius(radii[it]) }
    } else {
        // Used when no per-corner array is set, so the single cornerRadius is the one in effect.
        drawable.cornerRadius = radius(drawable.cornerRadius)
    }

    if (mark) {
        markScaled()
    }
}
//endregion


//region scale padding
/**
 * 缩放内边距
 * @param mark 是否标记已缩放
 */
@JvmOverloads
fun View?.scalePadding(mark: Boolean = true) {
    if (this == null) return
    if (DimenUtils.isScaleEnabled().not() || isScaled()) return

    // Each side is truncated separately. Example: padding 16 at font scale 1.5 gives 10.67, then
    // 10.
    setPadding(
        (this.paddingLeft / AppUtil.getFontScale()).toInt(),
        (this.paddingTop / AppUtil.getFontScale()).toInt(),
        (this.paddingRight / AppUtil.getFontScale()).toInt(),
        (this.paddingBottom / AppUtil.getFontScale()).toInt()
    )

    if (mark) {
        markScaled()
    }
}
//endregion


//region scale margins
/**
 * 缩放外边距
 * @param factor 缩放因子
 * @param mark 是否标记已缩放
 */
@JvmOverloads
fun View?.scaleMargins(factor: Float = 1f, mark: Boolean = true) {
    if (this == null) return
    if (DimenUtils.isScaleEnabled().not() || isScaled()) return

    // Only MarginLayoutParams have margins; any other type is left alone, but the view is still
    // marked.
    when (val params = layoutParams) {
        is ViewGroup.MarginLayoutParams -> {
            // As in normalizeSize, the factor divides. Example: leftMargin 24, font scale 1.2,
            // factor 1 gives 20. Negative margins are divided too and truncate toward zero.
            params.leftMargin = ((params.leftMargin / AppUtil.getFontScale()) / factor).toInt()
            params.rightMargin = ((params.rightMargin / AppUtil.getFontScale()) / factor).toInt()
            params.topMargin = ((params.topMargin / AppUtil.getFontScale()) / factor).toInt()
            params.bottomMargin = ((params.bottomMargin / AppUtil.getFontScale()) / factor).toInt()
        }
    }

    if (mark) {
        markScaled()
    }
}

/**
 * 只缩放上下外边距（同 [scaleMargins]，左右外边距不变）
 */
@JvmOverloads
fun View?.scaleVerticalMargins(factor: Float = 1f, mark: Boolean = true) {
    if (this == null) return
    if (DimenUtils.isScaleEnabled().not() || isScaled()) return

    when (val params = layoutParams) {
        is ViewGroup.MarginLayoutParams -> {
            // Left and right margins are untouched.
            params.topMargin = ((params.topMargin / AppUtil.getFontScale()) / factor).toInt()
            params.bottomMargin = ((params.bottomMargin / AppUtil.getFontScale()) / factor).toInt()
        }
    }

    if (mark) {
        markScaled()
    }
}

/**
 * 按字体比例的乘方缩放外边距
 */
@JvmOverloads
fun View?.scaleMarginsByPower(factor: Float = 1f, mark: Boolean = true) {
    val scale = AppUtil.getFontScale()
    // Here factor is an exponent on the font scale. Example: font scale 1.44 and factor 0.5 give
    // 1.2, so a margin of 24 becomes 24 / 1.44 / 1.2 = 13.9, then 13. The floor of 1 means a font
    // scale below 1 adds no extra divisor.
    val actualScale = scale.toDouble().pow(factor.toDouble()).toFloat()
        .run { this.coerceAtLeast(1f) }
    scaleMargins(actualScale, mark)
}

/**
 * 对多个view按字体比例的乘方缩放外边距
 */
@JvmOverloads
fun List<View>?.scaleAllMarginsByPower(factor: Float = 1f, mark: Boolean = true) {
    // Each view is handled on its own; views already tagged are skipped inside scaleMargins.
    this?.forEach {
        it.scaleMarginsByPower(factor, mark)
    }
}
//endregion


//region scale text

/**
 * 缩放字体
 *
 * @param factor 缩放因子
 * @param mark 是否标记textView已缩放
 */
@JvmOverloads
fun TextView?.scaleTextSize(factor: Float = 1f, mark: Boolean = true) {
    if (this == null) return
    // A factor equal to the font scale would divide and multiply by the same value, so the call
    // returns without marking.
    if (DimenUtils.isScaleEnabled().not() || isScaled() || factor == AppUtil.getFontScale()) return

    // textSize is in pixels. Example: 36 px at font scale 1.5, factor 1, gives 24 px.
    val newTextSizePx = this.textSize / AppUtil.getFontScale() * factor

    // A non-positive result leaves the text size unchanged and the view unmarked.
    if (newTextSizePx <= 0) return

    ViewUtils.setTextSizePx(this, newTextSizePx.toInt())
    if (mark) {
        markScaled()
    }
}

/**
 * 按字体比例缩放字间距（与字号同样除以字体比例）
 *
 * @param factor 缩放因子
 * @param mark 是否标记已经缩放
 */
@JvmOverloads
fun TextView?.scaleLetterSpacing(factor: Float = 1f, mark: Boolean = true) {
    if (this == null) return
    if (DimenUtils.isScaleEnabled().not() || isScaled() || factor == AppUtil.getFontScale()) return

    // letterSpacing is in ems. Example: 0.1 at font scale 1.25, factor 1, gives 0.08.
    letterSpacing = letterSpacing / AppUtil.getFontScale() * factor
    if (mark) {
        markScaled()
    }
}

/**
 * 缩放行间距
 *
 * @param factor 缩放因子
 * @param mark 是否标记已经缩放
 */
fun TextView?.scaleLineSpacing(factor: Float = 1f, mark: Boolean = true) {
    if (this == null) return
    if (DimenUtils.isScaleEnabled().not() || isScaled() || factor == AppUtil.getFontScale()) return

    // Only the extra spacing is scaled; the multiplier is passed back unchanged. Example: extra 12
    // at font scale 1.5 gives 8.
    this.setLineSpacing(
        (this.lineSpacingExtra / AppUtil.getFontScale()) * factor,
        this.lineSpacingMultiplier
    )
    if (mark) {
        markScaled()
    }
}

/**
 * 设置当前控件的最大宽度
 * @param mark 是否标记已经缩放
 */
fun TextView?.scaleMaxWidth(factor: Float = 1f, mark: Boolean = true) {
    if (this == null) return
    if (DimenUtils.isScaleEnabled().not() || isScaled() || factor == AppUtil.getFontScale()) return

    // Example: maxWidth 600 at font scale 1.5, factor 1, gives 400.
    this.maxWidth = ((this.maxWidth / AppUtil.getFontScale()) * factor).toInt()
    if (mark) {
        markScaled()
    }
}
//endregion


//region scale animation
fun LottieAnimationView?.scaleAnimation(scale: Float?, mark: Boolean = true) {
    if (this == null) return
    // A null scale returns before any change or tag.
    if (scale == null || DimenUtils.isScaleEnabled().not() || isScaled()) return

    // The given scale replaces the current one; it is not multiplied into it. Example: 1.5 at font
    // scale 1.25 gives 1.2.
    this.scale = scale / AppUtil.getFontScale()
    if (mark) {
        markScaled()
    }
}
//endregion


//region scale all
/**
 * 缩放根布局自身的内边距和外边距，不标记：其子 view 随后各自缩放（字体、高度）。
 */
@JvmOverloads
fun View?.scaleRoot(factor: Float = 1f) {
    // Neither step marks, so the root's children and the root itself stay open to later scaling.
    // Margins use the caller's factor, padding none.
    scalePadding(false)
    scaleMargins(factor, false)
}

/**
 * 缩放容器的子 view（字体、行间距、内边距、外边距）；includeSelf 时容器自身的内外边距也一并缩放
 */
fun ViewGroup?.scaleContainer(includeSelf: Boolean = true) {
    if (this == null) return
    if (includeSelf) {
        // Calls scaleRoot with factor 1, leaving the container untagged.
        scaleRoot()
    }
    (0 until childCount).map { getChildAt(it) }.scaleAllViews()
}

/**
 * 缩放内边距和外边距
 */
fun View?.adaptView() {
    // Padding goes first and unmarked; if scaleMargins ran first its tag would make scalePadding
    // return early.
    scalePadding(false)
    scaleMargins()
}

/**
 * 按字体比例缩放文字大小并标记已缩放（TextView 的 adaptView）
 */
fun TextView?.adaptTextSize() = scaleTextSize()

/**
 * 对多个view进行缩放统一设置
 */
@JvmOverloads
fun List<View>?.normalizeAllSizes(mark: Boolean) {
    this?.forEach {
        // Both res ids are 0, so each view is resized from its current laid-out size divided by
        // the font scale.
        it.setSizeFromDimen(mark = mark)
    }
}

/**
 * 对列表中的view按字体比例缩放宽高（normalizeSize）
 */
fun List<View?>?.scaleAllSizes(factor: Float = 1f) {
    // Null entries are allowed because normalizeSize ignores a null receiver.
    this?.forEach { it.normalizeSize(factor) }
}

/**
 * 对列表中的view统一缩放字体、行间距、内边距和外边距
 */
@JvmOverloads
fun List<View>?.scaleAllViews(factor: Float = 1f) {
    this?.forEach {
        // When factor equals the font scale, the text size and line spacing steps return early,
        // while padding and margins still change.
        if (it is TextView) {
            it.scaleTextSize(factor, false)
            it.scaleLineSpacing(factor, false)
        }

        it.scalePadding(false)
        // Margins run last with the default mark = true, so the tag is set only after all earlier
        // steps have run.
        it.scaleMargins(factor)
    }
}
//endregion

// Other names under which callers use the list helpers above (a list may hold views not found).

/**
 * 对列表中的view统一缩放（scaleAllViews）
 */
fun List<View?>?.scaleViews(factor: Float = 1f) = this?.filterNotNull().scaleAllViews(factor)

/**
 * 对列表中的文字控件统一缩放（scaleAllViews）：字体、行间距、内边距和外边距
 */
fun List<TextView?>?.scaleTextViews(factor: Float = 1f) = this?.filterNotNull().scaleAllViews(factor)

/**
 * 对单个view缩放（scaleAllViews）
 */
fun View?.scaleView(factor: Float = 1f) = listOfNotNull(this).scaleAllViews(factor)

/**
 * 对列表中的view按字体比例的乘方缩放外边距（scaleAllMarginsByPower）
 */
fun List<View?>?.scaleViewsByPower(factor: Float = 1f) = this?.filterNotNull().scaleAllMarginsByPower(factor)

/**
 * 缩放根布局自身的内边距和外边距（scaleRoot）
 */
fun View?.scaleDensity() = scaleRoot()

/**
 * 缩放文字的内边距，不标记（scalePadding）：文字大小随后另行缩放
 */
fun TextView?.scaleTextPadding() = scalePadding(false)

/**
 * 按字体比例缩放文字大小并标记已缩放（scaleTextSize）
 */
fun TextView?.scaleTextHeight() = scaleTextSize()

/**
 * 使用dimen资源文件中的值设置图片宽高（setSizeFromDimen）
 */
fun View?.setImageSizeFromDimen(@DimenRes widthRes: Int, @DimenRes heightRes: Int) = setSizeFromDimen(widthRes, heightRes)

/**
 * 对列表中的view逐个 adaptView
 */
fun List<View?>?.adaptViews() = this?.forEach { it.adaptView() }

/**
 * 按字体比例缩放图片控件的宽高（normalizeSize）
 */
fun View?.adaptImageView() = normalizeSize()

/**
 * 使用dimen资源文件中的值设置宽高（setSizeFromDimen）
 */
fun View?.setViewSize(@DimenRes widthRes: Int, @DimenRes heightRes: Int) = setSizeFromDimen(widthRes, heightRes)

/**
 * 按字体比例缩放宽高并标记（normalizeSize）
 */
fun View?.scaleToDefault() = normalizeSize()

/**
 * 紧凑缩放：外边距与宽高一并按字体比例缩小（scaleMargins + normalizeSize）
 */
fun View?.scaleToCompact() {
    // Margins first and unmarked, then normalizeSize tags the view; in the other order the margins
    // would be skipped.
    scaleMargins(1f, false)
    normalizeSize()
}

/**
 * 按字体比例缩放（scaleView）：字体、行间距、内边距和外边距
 */
fun View?.applyFontScale(factor: Float = 1f) = scaleView(factor)

/**
 * 按字体比例缩放（scaleView）：字体、行间距、内边距和外边距
 */
fun View?.scaleByFontScale(factor: Float = 1f) = scaleView(factor)
