/*
 * Wraps a DrawableProvider in a weak reference, so this wrapper does not keep the provider alive.
 * Once the provider is collected, both getters return null instead of drawables. In debug builds a
 * toast warns when the provider is an anonymous class.
 */
package com.tencent.news.skin

import android.graphics.drawable.Drawable
import android.widget.Toast
import com.tencent.news.utils.AppUtil
import java.lang.ref.WeakReference

/**
 * 弱引用包装
 */
class WeakDrawableGetter(getter: SkinHelper.DrawableProvider) : SkinHelper.DrawableProvider {

    private val drawableGetterRef = WeakReference(getter)

    init {

        // The toast's warning says an anonymous provider may stop working once only this weak
        // reference holds it.
        if (AppUtil.isDebugMode() && getter.javaClass.isAnonymousClass) {
            val tips = "IDrawableGetter[${getter.javaClass}]使用了匿名内部类，可能会失效！！！"
            Toast.makeText(AppUtil.getGlobalApplication(), tips, Toast.LENGTH_LONG).show()
        }
    }

    override fun getDayDrawable(): Drawable? {
        return drawableGetterRef.get()?.getDayDrawable()
    }

    override fun getNightDrawable(): Drawable? {
        return drawableGetterRef.get()?.getNightDrawable()
    }
}
