/*
 * A plain TextView subclass that, during construction, stores true under
 * FontApiTextService.FONT_TAG_KEY and then lets the registered ViewSkinApplier process its XML
 * attributes. @JvmOverloads generates the one-, two- and three-argument constructors, so both Java
 * code and layout inflation can create it. A hotfix redirector at key 37449, index 1, replaces
 * both steps.
 */
package com.tencent.news.font.api.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.font.api.FontApiHelper
import com.tencent.news.font.api.FontApiTextService
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.skin.api.ViewSkinApplier

@SuppressLint("AppCompatCustomView")
open class StableTypeFaceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(
    context, attrs, defStyleAttr
) {
    init {
        val redirector = PatchRedirectCenter.getRedirector(37449, 1.toShort())
        // A loaded hotfix patch takes over the initialisation
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        } else {
            setTag(FontApiTextService.FONT_TAG_KEY, true)
            Services.get(ViewSkinApplier::class.java)?.apply(this, attrs);
        }
    }
}
