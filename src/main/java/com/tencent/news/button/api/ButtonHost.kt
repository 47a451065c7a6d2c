/*
 * Gives the presenter its button view and optional label, and calls back into the view to set
 * background, alpha and compound drawables.
 */
package com.tencent.news.button.api

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

interface ButtonHost {

    val hostView: View

    val textView: TextView?

    fun callSuperSetBackgroundDrawable(drawable: Drawable?)

    fun callSuperSetAlpha(alpha: Float)

    fun callSetCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?)
}
