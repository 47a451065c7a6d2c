/*
 * Text behavior that styles a title by calling ListItemUtils.appendUpLabelWithMargin. The margin
 * comes from the dimension resource held in textStyle, converted to pixels. The constructor stores
 * textStyle unless a PatchRedirectCenter redirector takes the call.
 */
package com.tencent.news.ui.listitem.behavior

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.view.DimenUtils

/**
 * 文本样式格式化行为
 */
class TextStyleFormatter : ItemTextBehavior {
    constructor(textStyle: Int) : super() {
        val redirector = PatchRedirectCenter.getRedirector(27079, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, textStyle)
        } else {
            this.textStyle = textStyle
        }
    }


   /**
    * This initializer runs before the constructor body, so the 0 is replaced by the constructor
    * argument.
    */
   var textStyle: Int = 0

    override fun styleText(text: String?, item: Item?, choiceText: CharSequence?): CharSequence? {
        val redirector = PatchRedirectCenter.getRedirector(27079, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, text, item, choiceText) as CharSequence?
        }
        return ListItemUtils.appendUpLabelWithMargin(choiceText, text, item, DimenUtils.getDimensionPixelSize(this.textStyle))
    }
}
