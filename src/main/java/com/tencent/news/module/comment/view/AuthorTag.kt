/*
 * A horizontal row with skin attributes that inflates a tag layout into itself and shows one text
 * label. setShowText sets that label and, by default, hides the row when the text is null or
 * empty. updateAuthorTagStyle recolors the label's text and background for the "sticktop" and
 * "like" keys.
 */
package com.tencent.news.module.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.extension.isTrue
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper

class AuthorTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): LinearLayout(context, attrs){
    /**
     * Looked up once after inflation; every later call uses a safe call, so if the id is missing
     * the setters do nothing.
     */
    var showTextView: TextView? = null
    init {
        SkinHelper.applySkinAttrs(this, attrs)
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(CommentListStrings.commentAuthorTagLayout, this, true).let {
            showTextView = it.findViewById(ResIdsPrimary.authorTagText)
        }
    }

    /**
     * With fixHide false, visibility is left to the caller, and an empty text keeps whatever label
     * was shown before.
     */
    fun setShowText(text: String?, fixHide: Boolean = true) {
        if(text.isNullOrEmpty()) {
            if(fixHide.isTrue()) {
                visibility = GONE
            }
        } else {
            if(fixHide.isTrue()) {
                visibility = VISIBLE
            }
            showTextView?.text = text
        }
    }

    fun updateAuthorTagStyle(key: String? = "") {
        // Any other key, including the default empty string or null, keeps the current colors.
        when(key) {
            "sticktop" -> {
                SkinHelper.setTextColorRes(showTextView, AttrRes2.stickTopTagTextColor)
                SkinHelper.setViewBackgroundRes(showTextView, ResIds.stickTopTagBackground)
            }
            "like" -> {
                SkinHelper.setTextColorRes(showTextView, AttrRes2.likeTagTextColor)
                SkinHelper.setViewBackgroundRes(showTextView, ResIds.likeTagBackground)
            }
        }
    }
}
