/*
 * Shows the title of a screenshot share image in a layout it inflates into itself. setData only
 * sets the text. updateUi restyles the same TextView for one of two modes. Full-content mode gives
 * it equal margins, extra bottom padding and a drawable background. The other mode zeroes margins
 * and padding and uses a skin-driven background, so the view can be switched back and forth.
 */
package com.tencent.news.share.capture.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenInt
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

class CaptureTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val captureTitleDelegate = lazy {
        // Resolved on first use, after init has inflated the layout that holds this TextView.
        findChildView<TextView>(ResIds.captureTitle, this)
    }
    private val captureTitle: TextView by captureTitleDelegate

    init {
        LayoutInflater.from(context).inflate(ShareLayoutIds.captureTitleLayout, this)
    }

    fun setData(title: String) {
        captureTitle.text = title
    }

    fun updateUi(isFullContent: Boolean) {
        if (isFullContent) {
            // All four sides take the same dimension resource, so the title is inset evenly inside
            // its background.
            ViewUtils.setMarginsValues(
                captureTitle,
                getDimenInt(ResDimens.captureTitleMargin),
                getDimenInt(ResDimens.captureTitleMargin),
                getDimenInt(ResDimens.captureTitleMargin),
                getDimenInt(ResDimens.captureTitleMargin),
            )
            ViewUtils.setPaddingBottom(
                captureTitle,
                getDimenInt(ResDimens.captureTitlePaddingBottom),
            )
            SkinHelper.setViewBackgroundRes(captureTitle, ResDrawables.integrity_tips_bg)
        } else {
            // Padding and margins are reset to zero, so values set by an earlier full-content call
            // don't carry over after switching modes.
            ViewUtils.setPaddingBottom(
                captureTitle,
                0,
            )
            ViewUtils.setMarginsValues(
                captureTitle,
                0,
                0,
                0,
                0,
            )
            // The background comes from a theme attribute through SkinHelper, so it follows the
            // current skin.
            SkinHelper.setViewBackgroundRes(
                captureTitle,
                AttrRes2.titleBackground,
            )
        }
    }
}
