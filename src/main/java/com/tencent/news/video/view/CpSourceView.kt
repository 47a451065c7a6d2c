/*
 * Shows a content-provider source label with an optional icon inside the video player. The layout
 * is inflated in init and its three child views are cached. setData then sets their visibility and
 * content from a GuestInfo, and the color and size setters restyle only the label text.
 */
package com.tencent.news.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.biz.qnplayer.PlayerLayoutIds
import com.tencent.news.biz.qnplayer.PlayerViewIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.skin.SkinUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

/**
 * 内容来源
 */
class CpSourceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /*cp来源*/
    private var mLlCpSource: LinearLayout? = null
    private var mTvCpSource: TextView? = null
    private var mIvCpSourceIcon: AsyncImageView? = null

    init {
        // The inflated layout is attached to this view, so the findViewById calls below look
        // inside it.
        LayoutInflater.from(getContext()).inflate(PlayerLayoutIds.cp_source_view, this, true)
        mLlCpSource = findViewById(PlayerViewIds.ll_cp_source)
        mTvCpSource = findViewById(PlayerViewIds.tv_cp_source)
        mIvCpSourceIcon = findViewById(PlayerViewIds.iv_cp_source_icon)
    }

    /**
     * Takes a color resource id and applies it through SkinUtil, not as a raw color value.
     */
    fun setCpSourceTextColor(id: Int) {
        SkinUtil.setTextColorRes(mTvCpSource, id)
    }

    /**
     * The value is a size in pixels.
     */
    fun setCpSourceTextSize(result: Int) {
        ViewUtils.setTextSizePx(mTvCpSource, result)
    }

    fun setData(guestInfo: GuestInfo) {
        // An empty source hides the whole row, icon included, whatever the icon fields hold.
        if (!StringUtil.isEmpty(guestInfo.cp_source)) {
            ViewUtils.setVisibleOrGone(mLlCpSource, true)
            ViewUtils.setTextValue(mTvCpSource, guestInfo.cp_source)

            // The icon appears only when both icon URLs are present; if either is empty, it is
            // hidden.
            if (!StringUtil.isEmpty(guestInfo.cp_source_icon) && !StringUtil.isEmpty(guestInfo.cp_source_icon_night)) {
                ViewUtils.setVisibleOrGone(mIvCpSourceIcon, true)
                SkinUtil.loadImageWithDefault(
                    mIvCpSourceIcon,
                    guestInfo.cp_source_icon,
                    guestInfo.cp_source_icon_night,
                    0
                )
            } else {
                ViewUtils.setVisibleOrGone(mIvCpSourceIcon, false)
            }
        } else {
            ViewUtils.setVisibleOrGone(mLlCpSource, false)
        }
    }
}
