/*
 * Shows an icon-font button for video settings and picks its glyph from a client experiment value.
 * When that value maps to no glyph, the view hides itself and the setVisibility override keeps it
 * gone. Clicks and exposure reports read the manager and item fields only when they happen, so
 * setManager and setItem can be called after construction.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.autoreport.api.AutoReportData
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.kkvideo.shortvideo.VerticalVideoPage
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.R
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

class VideoSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : IconFontView(context, attrs, defStyleAttr) {

    /**
     * Overwritten by res in init, and stays INVALID when the experiment value is not 1, 2 or 3.
     */
    private var resId = INVALID

    private var item: Item? = null
    private var manager: VerticalVideoPage? = null

    init {
        resId = res
        if (resId == INVALID) {
            ViewUtils.setVisibleOrGone(this, false)
        } else {
            setText(resId)
            ViewUtils.setVisibleOrGone(this, true)
        }
        // The manager is read at click time, so a click before setManager sends no event.
        setOnClickListener {
            manager?.setExtraData("event_show_video_setting", null)
        }
        reportExposureFull("em_video_setting", true, false) {
            // The params are built on each report, so the article id and type follow the latest
            // setItem call rather than the item at construction.
            it.setDynamicParams(object : AutoReportData {
                override fun getExtraParams(): Map<String, Any> {
                    val id     = StringUtil.emptyIfNull(item?.id)
                    val type   = StringUtil.emptyIfNull(item?.articleType)
                    return mapOf(
                        "article_id"   to id,
                        "article_type" to type
                    )
                }
            })
        }
    }

    fun setItem(item: Item?) {
        this.item = item
    }

    fun setManager(manager: VerticalVideoPage?) {
        this.manager = manager
    }

    // Stays hidden when the experiment gives no icon
    override fun setVisibility(visibility: Int) {
        if (resId == INVALID) {
            super.setVisibility(GONE)
        } else {
            super.setVisibility(visibility)
        }
    }

    // Icon text for the experiment's variant, INVALID when none applies
    private val res: Int
        get() {
            // For example, a value of 2 gives R.string.videoSetting2, while 0 or any other
            // unlisted value gives INVALID and hides the view.
            return when (ClientExpHelper.getVideoSettingIcon()) {
                2 -> R.string.videoSetting2
                3 -> R.string.videoSetting3
                1 -> R.string.videoSetting1
                else -> INVALID
            }
        }

    companion object {
        private const val INVALID = -1
    }
}
