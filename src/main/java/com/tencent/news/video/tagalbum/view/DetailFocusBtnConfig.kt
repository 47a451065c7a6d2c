/*
 * Focus-button behavior set for the detail user bars. It extends AltBehaviorConfigTen and, in
 * init, replaces three parts with nested subclasses. The background takes its size from dimension
 * resources, the text keeps font padding, and the pre-icon text gets a right padding. Each nested
 * class calls its parent's handler first and then applies its change.
 */
package com.tencent.news.video.tagalbum.view

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.focus.FocusBtnPreTextProvider
import com.tencent.news.focus.FocusBtnViews
import com.tencent.news.focus.behavior.bg.ThemeAccentFocusBackground
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTen
import com.tencent.news.focus.behavior.preicon.FocusPreIconAlt
import com.tencent.news.focus.behavior.text.FocusTextTertiary
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils

class DetailFocusBtnConfig : AltBehaviorConfigTen() {
    class DetailFocusBgBehavior : ThemeAccentFocusBackground() {
        /**
         * Width and height come from dimension resources in pixels, not from the parent's
         * defaults.
         */
        override fun getFocusWidth(): Int {
            return getDimenPixels(ResourceIds.focusBtnWidth)
        }

        override fun getFocusHeight(): Int {
            return getDimenPixels(ResourceIds.focusBtnHeight)
        }
    }

    class DetailFocusTextBehavior : FocusTextTertiary() {
        override fun onFocusChanged(provider: FocusBtnViews?, hasFocus: Boolean) {
            super.onFocusChanged(provider, hasFocus)
            // This runs after super, so font padding stays on whatever the parent set; the safe
            // calls skip a null provider or text view.
            provider?.focusBtnText?.includeFontPadding = true
        }
    }

    class DetailFocusPreIconBehavior : FocusPreIconAlt() {
        override fun bindFocusState(provider: FocusBtnPreTextProvider?, hasFocus: Boolean) {
            super.bindFocusState(provider, hasFocus)

            // This is applied after the parent's binding on every focus-state change, so the
            // resource padding is the one that remains.
            ViewUtils.setPaddingRight(provider?.getFocusBtnPreText(), getDimenPixels(ResourceIds.focusBtnPreTextPaddingRight))
        }
    }

    /**
     * Runs after the parent constructor, so these assignments replace the parent's background,
     * text and pre-icon behaviors.
     */
    init {
        background = DetailFocusBgBehavior()
        text = DetailFocusTextBehavior()
        preIcon = DetailFocusPreIconBehavior()
    }

}
