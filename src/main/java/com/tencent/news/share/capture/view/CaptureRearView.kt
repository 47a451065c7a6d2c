/*
 * Builds the tail section of a screenshot share image by inflating its own layout and turning off
 * child and padding clipping. updateRearUi then switches between a question block in full-content
 * mode and a rear container in the other mode. The child views are looked up lazily, so each
 * lookup runs on first use, after init has inflated the layout.
 */
package com.tencent.news.share.capture.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils

/**
 * [截屏分享] 尾部 view
 */
class CaptureRearView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Lazy, so the lookup waits until first access, which comes after the init block has inflated
     * the children.
     */
    private val qaViewDelegate = lazy {
        findChildView<View>(ResIds.qaView, this)
    }
    private val rearContainerDelegate = lazy {
        findChildView<View>(ResIds.rearContainer, this)
    }

    private val qaTextViewDelegate = lazy {
        findChildView<TextView>(ResIds.qaTextView, this)
    }

    private val qaTextView by qaTextViewDelegate

    private val qaView by qaViewDelegate
    private val rearContainer by rearContainerDelegate

    init {
        LayoutInflater.from(context).inflate(ShareLayoutIds.captureRearLayout, this)
        clipChildren = false
        clipToPadding = false
    }

    fun updateRearUi(isFullContent: Boolean, questionText: String = "") {
        // The question block needs both full-content mode and non-blank text, so a question of "
        // " keeps it hidden.
        ViewUtils.setVisibleOrGone(qaView, isFullContent && questionText.isNotBlank())
        ViewUtils.setVisibleOrGone(rearContainer, !isFullContent)
        // Outside full-content mode the question text is left untouched, since its block is hidden
        // anyway.
        if (isFullContent) {
            qaTextView.setTextOrHide(questionText)
        }
    }
}
