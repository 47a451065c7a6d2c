/*
 * Shows image URLs by loading each one into the hidden child view and then switching to it, so a
 * new image replaces the old one through the switcher's transition. Every member first asks
 * PatchRedirectCenter for a redirector under this class's number and a per-member number. When one
 * is returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.news.widget.nb.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewSwitcher
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType

class AsyncImageViewSwitcher @JvmOverloads constructor(
    context: Context?,
    attr: AttributeSet? = null
) : ViewSwitcher(context, attr) {
    override fun getAccessibilityClassName(): CharSequence? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31903, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(
                4.toShort(), this
            ) as CharSequence?
        } else AsyncImageViewSwitcher::class.simpleName
    }

    fun setUrl(
        url: String?,
        imageType: ImageType,
        errorDrawableId: Int
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(31903, 3.toShort())
        if (redirector != null) {
            redirector.redirect(
                3.toShort(), arrayOf<Any?>(this, url, imageType, errorDrawableId)
            )
            return
        }
        // getNextView is the child not on screen, and the cast fails unless that child is an
        // AsyncImageView. The URL is bound before showNext reveals the view.
        val view: AsyncImageView = getNextView() as AsyncImageView
        view.setUrl(url, imageType, errorDrawableId)
        showNext()
    }

    init {
        val patch: IPatchRedirector? = PatchRedirectCenter.getRedirector(31903, 1.toShort())
        if (patch != null) {
            patch.redirect(
                1.toShort(), this, context, attr
            )
        }
    }
}
