/*
 * Switches an ImageView's image between the day and night drawables of the inherited skinDrawable.
 * applyImage picks the mode from isDayMode on the view's context and passes it to applySkinMode,
 * which posts resolveAndSetDrawable to a background thread. That method picks the day or night
 * drawable, runs it through GreyModeHelper.applyGreyToDrawable, and posts setImageDrawable back
 * through the dispatcher. Every member first asks PatchRedirectCenter under id 37213, and when a
 * redirector exists, that redirector runs instead of the body.
 */
package com.tencent.news.skin.core

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.theme.GreyModeHelper

/**
 * 描述：ImageView 的换肤处理器
 */
class ImageSkinHandler(view: ImageView) : ImageSkin2(view) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(37213, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, view)
        }
    }

    override fun applyImage() {
        val redirector = PatchRedirectCenter.getRedirector(37213, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this)
            return
        }

        // A null view ends the call quietly, so nothing is posted.
        val imageView = view ?: return
        if (isDayMode(imageView.context)) {
            applySkinMode(true)
        } else {
            applySkinMode(false)
        }
    }

    /**
     * isDay true selects the day drawable later, in resolveAndSetDrawable.
     */
    fun applySkinMode(isDay: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(37213, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, isDay)
            return
        }

        val imageView = view ?: return
        // 在工作线程取 Drawable，再回到主线程设置
        TaskBridge.getDispatcher().postToBackground(
            Runnable { resolveAndSetDrawable(isDay, this, imageView) })
    }

    companion object {
        @JvmStatic
        fun resolveAndSetDrawable(isDay: Boolean, handler: ImageSkinHandler, imageView: ImageView) {
            val redirector = PatchRedirectCenter.getRedirector(37213, 5.toShort())
            if (redirector != null) {
                redirector.redirect(5.toShort(), *arrayOf<Any?>(isDay, handler, imageView))
                return
            }

            // With a null skinDrawable, the argument passed to the grey helper is null.
            val drawable = GreyModeHelper.applyGreyToDrawable(
                if (isDay) handler.skinDrawable?.getDayDrawable() else handler.skinDrawable?.getNightDrawable()
            )
            TaskBridge.getDispatcher().post(Runnable { setImageDrawable(imageView, drawable) })
        }

        @JvmStatic
        fun setImageDrawable(imageView: ImageView, drawable: Drawable?) {
            val redirector = PatchRedirectCenter.getRedirector(37213, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort(), imageView, drawable)
                return
            }

            // A null drawable clears the image.
            imageView.setImageDrawable(drawable)
        }
    }
}
