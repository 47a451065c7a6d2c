/*
 * Album header for the video detail list. init inflates the layout, inserts a centered default
 * title and applies the theme. setData fills the album title, video count and header height from
 * an Item. The VideoListCell given to bindOpHandler supplies the count and playing state, so bind
 * it before setData; without a bound cell the count shows 0.
 */
package com.tencent.news.kkvideo.detail.itemview

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.news.AppStrings
import com.tencent.news.biz.video.VideoLayoutIds
import com.tencent.news.biz.video.VideoViewIds
import com.tencent.news.extension.inflateView
import com.tencent.news.kkvideo.KkVideoThemeColors
import com.tencent.news.kkvideo.player.PlayerLayoutHelper
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResStrings
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.SkinUtil
import com.tencent.news.ui.view.OffsetImageSpan
import com.tencent.news.ui.view.iconfont.resToIconText
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.list.cell.VideoDetailHeader
import com.tencent.news.video.list.cell.VideoListCell

class VideoAlbumHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), VideoDetailHeader.AlbumHeader {
    private lateinit var headerParent: View
    private var albumHeadTitle: TextView? = null
    private var albumCount: TextView? = null
    private var line: View? = null
    private var defTitle: TextView? = null

    // getter 另起名字，与 View.getHandler() 区分
    @get:JvmName("getOpHandler")
    var handler: VideoListCell? = null

    /**
     * The icon drawable, sized square to album_icon_size, is set as an image span over the first
     * of the three leading spaces; an icon-font glyph and the album label are appended after the
     * text.
     */
    private fun getDefTitle(): CharSequence {
        val sp = SpannableStringBuilder("   示例资讯")
        val iconDrawable = SkinHelper.getDrawableRes(ResDrawables.icon_url_icon)
        iconDrawable.setBounds(0, 0, DimenUtils.getDimensionPixelSize(ResDimens.album_icon_size),
                DimenUtils.getDimensionPixelSize(ResDimens.album_icon_size))
        val imageSpan = OffsetImageSpan(iconDrawable, 1)
        sp.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        //视频专辑icon
        sp.append(resToIconText(ResStrings.service_ation_video))
                .append("视频专辑")
        return sp
    }

    /**
     * Inflation must come before the lookups below, which search inside headerParent for every
     * view except headerParent itself.
     */
    init {
        inflateView(VideoLayoutIds.layout_video_album_header, context, this, true)
        headerParent = findViewById(ResIds.media_album_header_parent)
        albumHeadTitle = headerParent.findViewById(ResIds.album_title)
        albumCount = headerParent.findViewById<View>(VideoViewIds.album_count) as TextView
        line = headerParent.findViewById(ResIds.top_line)
        defTitle = TextView(context)
        // The default title is attached only when headerParent is a LinearLayout, at index 0 with
        // a top margin equal to the status-bar height; otherwise it still gets its text but is
        // never added to the layout.
        if (headerParent is LinearLayout) {
            val layout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenUtils.getDimensionPixelSize(ResDimens.album_def_title_height))
            layout.topMargin = PlayerLayoutHelper.getStatusBarHeight(context)
            defTitle?.gravity = Gravity.CENTER
            (headerParent as LinearLayout).addView(defTitle, 0, layout)
            SkinUtil.setTextSize(defTitle, DimenUtils.getDimensionPixelSize(ResDimens.album_def_title_text_size))
            SkinHelper.setTextColorRes(defTitle, ResColors.album_def_title_color)
        }
        ViewUtils.setTextValue(defTitle, getDefTitle())
        applyTheme()
    }

    /**
     * 由 handler 给出的视频数量
     */
    private fun getVideoCountString(item: Item): String {
        // Without a handler this returns "0"; a handler reporting 12 for the item gives "12".
        val count = if (handler != null) handler!!.getCellHeight(item) else 0
        return "" + count
    }

    /**
     * 优先使用专辑标题，为空时使用标题
     */
    private fun selectAlbumTitle(item: Item): String {
        // When zjTitle is empty and title is null, this yields "" rather than null.
        var title = item.title
        if (!TextUtils.isEmpty(item.zjTitle)) {
            title = item.zjTitle
        }
        return title ?: ""
    }

    override fun setData(item: Item) {
        if (albumHeadTitle != null) {
            albumHeadTitle!!.text = selectAlbumTitle(item)
        }
        val albumCountString: String
        // A handler that is bound, playing and reporting 1 for the item gives "1"; every other
        // case goes through getVideoCountString.
        albumCountString = if (handler != null && handler!!.isPlaying() && handler!!.getCellHeight(item) == 1) {
            "1"
        } else {
            getVideoCountString(item)
        }
        if (albumCount != null) {
            // The count string is passed through StringUtil.formatCount and placed in front of the
            // localized count suffix.
            albumCount!!.text = String.format("%s" + resources.getString(AppStrings.media_album_detail_count),
                    StringUtil.formatCount(albumCountString))
        }
        // The height is recomputed on every setData call; for example, a measured title height of
        // 300 px, an extra height of 40 and a status bar of 60 give a 400 px header.
        headerParent.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
            PlayerLayoutHelper.measureItemHeight(context, item, item.title, false)
                    + DimenUtils.getDimensionPixelSize(ResDimens.album_header_extra_height)
                    + PlayerLayoutHelper.getStatusBarHeight(context)
        ) //添加状态栏高度
    }

    /**
     * Passing null unbinds the cell, after which counts fall back to 0.
     */
    override fun bindOpHandler(handler: VideoListCell?) {
        this.handler = handler
    }

    /**
     * The title and the count each get a colour pair, the count's first colour being a fixed hex
     * value, and the top line is hidden on every call.
     */
    override fun applyTheme() {
        SkinHelper.setTextColors(albumHeadTitle, KkVideoThemeColors.titleColor, KkVideoThemeColors.subtitleColor)
        SkinHelper.setTextColors(albumCount, Color.parseColor("#848E98"), KkVideoThemeColors.hintColor)
        if (line != null) {
            line!!.visibility = View.GONE
        }
    }

}
