package com.tencent.news.mine.databar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.user.UserIdRes
import com.tencent.news.user.UserLayoutRes
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.view.ViewUtils

/**
 * Shows a single statistic as a number above a description, inflated from a fixed item layout.
 * Every constructor runs through the three-argument one, which inflates the layout and caches both
 * text views. setData fills both texts and makes the number bold on each call. setTextSize resizes
 * only the number.
 */
class MineDataBarItemView : FrameLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private lateinit var mRoot: View
    private lateinit var mNumView: TextView
    private lateinit var mDescView: TextView

    private fun initView() {
        mRoot = LayoutInflater.from(context).inflate(UserLayoutRes.mineDataBarItem, this, true)
        mNumView = mRoot.findViewById(UserIdRes.dataBarNum)
        mDescView = mRoot.findViewById(UserIdRes.dataBarDesc)

        // The custom font is applied once here, while setData reapplies bold on every update.
        mNumView.applyFont()
    }

    fun setData(numText: String, descText: String) {
        ViewUtils.setTextValue(mNumView, numText)
        ViewUtils.setTextValue(mDescView, descText)
        ViewUtils.setBoldFont(mNumView)
    }

    /**
     * size is in dp and is converted to pixels, so callers pass the design value unchanged.
     */
    fun setTextSize(size: Int) {
        ViewUtils.setTextSizePx(mNumView, AdaptStrategy.DensityUtils.dpToPx(size))
    }
}
