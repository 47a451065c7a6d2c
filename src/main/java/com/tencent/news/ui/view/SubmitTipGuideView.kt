/*
 * Shows a horizontal guide row with a description text and an icon. setData shows the text only
 * when it is non-blank and always hides the icon if the layout has one.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.biz.user.growth.GrowthLayoutIds
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.ResIds

class SubmitTipGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        this.orientation = LinearLayout.HORIZONTAL
        LayoutInflater.from(context).inflate(GrowthLayoutIds.submitTipGuideLayout, this, true)
    }

    /**
     * Nullable because the inflated layout may lack the icon; the null case is skipped by the safe
     * call in setData.
     */
    private val iconView: AsyncImageView? by lazy { findViewById<AsyncImageView>(ResIds.tipIcon) }
    private val textView: TextView by lazy { findViewById<TextView>(GrowthViewIds.submitTipText) }

    private fun setupText(description: String) {
        // Blank includes empty or whitespace-only strings, which hide the text instead of showing
        // an empty row.
        if (description.isBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = description
        }
    }

    fun setData(description: String) {
        setupText(description)
        // The icon is hidden on every call, whatever the description.
        iconView?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
    }

}
