/*
 * Draws the thumbs-down control of a comment, using the entity and the icon and num views from the
 * CommentUpDownView base. process hides the whole view unless showPoke allows it. Otherwise it
 * picks the icon's colour and glyph from hasInteracted and hides the count.
 */
package com.tencent.news.newarch.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.extension.isTrue
import com.tencent.news.module.comment.utils.isPaymentRequired
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.IconFonts
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

open class CommentDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CommentUpDownView(context, attrs, defStyleAttr) {

    override fun hasInteracted(): Boolean {
        // hasPoke is a function that is called on each check; a null entity or a null result
        // counts as not poked.
        return commentEntity?.hasPoke?.invoke().isTrue()
    }

    override fun process() {
        // This early return is what makes the non-null assertion in showPoke hold.
        commentEntity ?: return
        if (!showPoke()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            SkinHelper.setTextColorRes(
                icon,
                if (hasInteracted()) {
                    AttrRes2.attrGroup3Sub20
                } else {
                    AttrRes2.attrGroup4Sub9
                }
            )
            ViewUtils.setTextResource(
                icon,
                if (hasInteracted()) {
                    IconFonts.thumbDownSelected()
                } else {
                    IconFonts.thumbDown()
                }
            )
            // When the control is shown, its count is hidden.
            num.visibility = View.GONE
        }
    }

    private fun showPoke(): Boolean {
        val commentEntity = commentEntity!!
        // Group type 5 and comments with a qaGuide never show the poke; in all other cases
        // isPaymentRequired on the item decides.
        return if (commentEntity.commentGroupType == 5) {
            false
        } else if (commentEntity.qaGuide != null) {
            false
        } else isPaymentRequired(commentEntity.item)
    }
}
