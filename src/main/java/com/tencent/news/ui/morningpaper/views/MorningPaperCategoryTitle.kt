/*
 * A clickable title for one morning-paper category. It inflates its layout, and bindViewPager
 * stores a pager and a page index. A tap then calls setCurrentPosition on that pager with the
 * stored index. updateSelectedState switches the background and text color through SkinHelper.
 */
package com.tencent.news.ui.morningpaper.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting

import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager

class MorningPaperCategoryTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tv: TextView
    private var contentViewPager: RecyclerViewPager? = null
    /**
     * Stays -1 until bindViewPager runs; before then a tap does nothing, because contentViewPager
     * is still null.
     */
    private var index: Int = -1

    init {
        inflate(context, HotLayoutIds.layoutId35, this)
        tv = findViewById(ResIds.titleTv)
        // The listener reads the fields at click time, so a later bindViewPager call retargets it
        // without registering it again.
        tv.setOnClickListener {
            contentViewPager?.apply {
                setCurrentPosition(index, false)
            }
        }
    }

    fun bindViewPager(index: Int, contentViewPager: RecyclerViewPager) {
        this.index = index
        this.contentViewPager = contentViewPager
    }

    @VisibleForTesting
    fun getText(): CharSequence? {
        return tv.text
    }

    fun setText(text: String?) {
        tv.text = text
    }

    fun updateSelectedState(selected: Boolean) {
        if (selected) {
            SkinHelper.setViewBackgroundRes(this, ResDrawables.color_f12020_alpha_10)
            SkinHelper.setTextColorRes(tv, AttrRes2.attrGroup4Sub6)
        } else {
            // Clearing the background removes the tint that the selected state set.
            background = null
            SkinHelper.setTextColorRes(tv, AttrRes2.attrGroup4Sub9)
        }
    }
}
