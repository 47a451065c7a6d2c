/*
 * Builds the event timeline card used in news lists. Construction inflates the card's layout into
 * the view itself, and the child views are looked up lazily after that. setItem hands the item and
 * channel to EventTimeLineView, then fills the day and month labels from the item's timestamp. The
 * owning holder switches between mixed and plain styling through applyMixed and
 * refreshTitleViewTextSize.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.hot.view.EventTimeLineView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.SkinUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedFrameLayout
import java.text.SimpleDateFormat
import kotlin.jvm.JvmOverloads

/**
 * 事件 TimeLine 卡
 */
class NewsListEventTimeLineView @JvmOverloads constructor(context: Context, attrs:AttributeSet? = null, defStyleAttr:Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Each child is found on first access, so nothing may read these before init has inflated the
     * layout; init only touches imageCover after inflating.
     */
    internal val imageCover: RoundedFrameLayout by lazy { findViewById<RoundedFrameLayout>(HotViewIds.imageCover)  }
    internal val eventTimeLineView: EventTimeLineView by lazy { findViewById<EventTimeLineView>(HotViewIds.eventTimeLineView) }
    internal val timeDay: TextView by lazy { findViewById<TextView>(HotViewIds.timeDay) }
    internal val timeMonth: TextView by lazy { findViewById<TextView>(HotViewIds.timeMonth) }
    internal val titleText: TextView by lazy { findViewById<TextView>(ResIds.Da) }
    internal val singleImage: RoundedAsyncImageView by lazy { findViewById<RoundedAsyncImageView>(ResIds.R8) }
    internal val more: IconFontView by lazy { findViewById<IconFontView>(ResIds.B3) }

    /**
     * layoutId has only a getter and no backing field, so init can read it no matter where it sits
     * in the class.
     */
    val layoutId: Int
        get() = HotLayoutIds.newsListEventTimeLineView

    /**
     * Sets the title text size and the corner radii from either the mixed or the plain resources.
     * singleImage takes the resource id directly, while imageCover takes a pixel value read
     * through DimenUtils.
     */
    fun applyMixed(isMixed: Boolean) {
        if (isMixed) {
            SkinUtil.setTextSize(titleText, DimenUtils.getDimenPxInt(ResourceIds.mixedTitleTextSize))
            singleImage.setCornerRadius(ResourceIds.mixedCornerRadius)
            imageCover.setCornerRadius(DimenUtils.getDimenPx(ResourceIds.mixedCornerRadius))
        } else {
            SkinUtil.setTextSize(titleText, DimenUtils.getDimenPxInt(ResourceIds.titleTextSize))
            singleImage.setCornerRadius(ResourceIds.cornerRadius)
            imageCover.setCornerRadius(DimenUtils.getDimenPx(ResourceIds.cornerRadius))
        }
    }

    /**
     * Applies the same title size choice as applyMixed but leaves the corners alone.
     */
    fun refreshTitleViewTextSize(isMixed: Boolean){
        if (isMixed) {
            SkinUtil.setTextSize(titleText, DimenUtils.getDimenPxInt(ResourceIds.mixedTitleTextSize))
        } else {
            SkinUtil.setTextSize(titleText, DimenUtils.getDimenPxInt(ResourceIds.titleTextSize))
        }
    }

    /**
     * For a null item the day and month labels keep whatever text they already show.
     */
    fun setDayInfo(item: Item?) {
        if (null == item) {
            return
        }
        // The timestamp string is read as seconds and scaled to milliseconds, so "1700000000"
        // becomes 1700000000000. A value that doesn't parse yields 0, which shows the epoch date.
        val date = StringUtil.parseLongOrZero(item!!.getTimestamp()) * 1000
        // The two-digit patterns zero-pad the numbers, so the 5th shows as "05". Both formats use
        // the default locale and time zone.
        val day: String = SimpleDateFormat("dd").format(date)
        val month = SimpleDateFormat("MM").format(date)
        ViewUtils.setTextValue(timeDay, day)
        ViewUtils.setTextValue(timeMonth, month)
    }

    fun setItem(item: Item?, channel: String?, index: Int) {
        eventTimeLineView.bindData(item, channel)
        setDayInfo(item)
    }

    /**
     * The inflated children are attached to this view. The cover then gets coverCornerRadius until
     * applyMixed replaces it, and skin attributes are applied last.
     */
    init {
        LayoutInflater.from(context).inflate(layoutId, this, true)
        imageCover.setCornerRadius(DimenUtils.getDimenPx(ResourceIds.coverCornerRadius))
        SkinHelper.applySkinAttrs(this, attrs)
    }
}
