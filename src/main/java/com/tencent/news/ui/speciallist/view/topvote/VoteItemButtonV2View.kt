/*
 * Overrides only the stroke color of the vote item button, returning AttrRes2.attrGroup2Sub9 in
 * place of the base value.
 */
package com.tencent.news.ui.speciallist.view.topvote

import android.content.Context
import android.util.AttributeSet

import com.tencent.news.res.AttrRes2

class VoteItemButtonV2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VoteItemButtonView(context, attrs) {
    override fun getStrokeColor(): Int {
        return AttrRes2.attrGroup2Sub9
    }
}
