/*
 * Top-level Kotlin wrappers that forward background, image and text-color skinning calls to
 * SkinHelper, plus a SkinHelper3 object that gives Java callers a static setImageSrc. Functions
 * with a night value default it to the day value, so passing one value gives the same look in both
 * modes.
 */
package com.tencent.news.skin

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

// 皮肤化

/**
 * 设置背景
 */
fun setBackgroundRes(view: View, @ColorRes @DrawableRes colorRes: Int) {
    SkinHelper.setViewBackgroundRes(view, colorRes)
}

/**
 * Both drawables are captured in an anonymous DrawableProvider handed to
 * SkinHelper.setViewDrawable, which asks it for the day or night drawable.
 */
fun setBackgroundDrawables(view: View, dayDrawable: Drawable, nightDrawable: Drawable = dayDrawable) {
    SkinHelper.setViewDrawable(view, object : SkinHelper.DrawableProvider {
        override fun getDayDrawable(): Drawable {
            return dayDrawable
        }

        override fun getNightDrawable(): Drawable {
            return nightDrawable
        }
    })
}

/**
 * 设置 ImageView 资源
 */
fun setImageRes(imageView: ImageView, @DrawableRes drawableRes: Int) {
    SkinHelper.setImageViewRes(imageView, drawableRes)
}

/**
 * 设置文字颜色
 */
fun setTextColors(textView: TextView?, @ColorInt dayColor: Int, @ColorInt nightColor: Int = dayColor) {
    SkinHelper.setTextColors(textView, dayColor, nightColor)
}

/**
 * 设置 ImageView 资源
 */
fun ImageView.setImageViewRes(@DrawableRes drawableRes: Int) {
    SkinHelper.setImageViewRes(this, drawableRes)
}

/**
 * 设置文字颜色资源
 */
fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    SkinHelper.setTextColorRes(this, colorRes)
}

/**
 * The helpers above under the names that callers use on SkinHelper3.
 */
object SkinHelper3 {
    @JvmStatic
    fun setImageSrc(imageView: ImageView, @DrawableRes drawableRes: Int) = setImageRes(imageView, drawableRes)
}
