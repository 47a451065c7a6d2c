/*
 * Emoji grid adapter variant that pads each emoji image on all sides by the D8 dimension,
 * shrinking the drawn icon inside its fixed cell.
 */
package com.tencent.news.ui.emojiinput.adapter

import android.widget.ImageView
import androidx.annotation.Px
import com.tencent.news.res.R
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class BorderedEmojiGridAdapter(@param:Px itemSize: Int) : EmojiGridAdapter(itemSize) {
    override fun styleImage(iv: ImageView) {
        ViewUtils.setPaddingAll(iv, DimenUtils.getDimen(R.dimen.D8))
    }
}
