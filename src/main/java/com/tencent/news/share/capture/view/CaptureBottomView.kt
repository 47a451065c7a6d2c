/*
 * Bottom strip drawn beneath a captured image. It inflates its layout into itself during
 * construction, then shows or hides a QR code and its side description depending on whether a
 * bitmap is supplied.
 */
package com.tencent.news.share.capture.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.extension.findChildView
import com.tencent.news.res.ResIds
import kotlin.jvm.JvmOverloads

open class CaptureBottomView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {
    /**
     * Children are looked up lazily on first use, after init has inflated the layout into this
     * view.
     */
    private val logo by lazy { findChildView<ImageView>(ResIds.logo, this) }
    private val qrCode by lazy { findChildView<ImageView>(ResIds.qrCode, this) }
    private val rightDesc by lazy { findChildView<View>(ResIds.rightDesc, this) }
    /**
     * Subclasses can override this to inflate another layout. The base init reads it before any
     * subclass fields are initialised, so an override must not rely on subclass state.
     */
    open val layoutId: Int
        get() {
            val redirector = PatchRedirectCenter.getRedirector(23273, 6.toShort())
            return redirector?.let { it.redirect(6.toShort(), this) as Int } ?: ShareLayoutIds.CAPTURE_BOTTOM
        }

    init {
        // Hot-patch hook: hands the call to an installed patch, if any.
        val redirector = PatchRedirectCenter.getRedirector(23273, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attributeSet)
        } else {
            LayoutInflater.from(context).inflate(layoutId, this)
        }
    }

    fun setQrImageBitmap(bitmap: Bitmap?) {
        val redirector = PatchRedirectCenter.getRedirector(23273, 7.toShort())
        // A non-null bitmap sets the image and shows both the QR code and the description. A null
        // bitmap sets both to GONE, so they take no layout space.
        redirector?.let { it.redirect(7.toShort(), this, bitmap); return } ?: run {
            bitmap?.let {
                qrCode.setImageBitmap(it)
                qrCode.visibility = View.VISIBLE
                rightDesc.visibility = View.VISIBLE
            } ?: run { qrCode.visibility = View.GONE; rightDesc.visibility = View.GONE }
        }
    }
}
