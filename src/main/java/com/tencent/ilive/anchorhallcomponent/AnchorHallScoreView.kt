/*
 * A custom frame view that inflates the anchor hall score layout into itself and shows an entry's
 * section text as its title.
 */
package com.tencent.ilive.anchorhallcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.ilive.base.model.SingleAnchorPublishInfo
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils

class AnchorHallScoreView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Lazy so the lookup runs after init has inflated the layout; a plain initializer declared
     * here would run first, before any child exists.
     */
    private val sectionTitle: TextView by lazy { findViewById(ResIds.section_title) }

    init {
        LayoutInflater.from(context)
            .inflate(AnchorHallIds.item_anchor_hall_score, this, true)
    }

    fun setData(info: SingleAnchorPublishInfo) {
        // A blank section hides the title, so no earlier text stays visible.
        ViewUtils.setTextOrGone(sectionTitle, info.section?.takeIf { it.isNotBlank() })
    }

}
