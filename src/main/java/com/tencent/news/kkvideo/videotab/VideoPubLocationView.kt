/*
 * A horizontal row that shows where an item was published, inflated from its own layout into
 * itself. setData decides visibility from a remote switch and the item's userAddress, then styles
 * the text for vertical or normal mode through checkShowBg. setTextColor and applyNoScale adjust
 * the same text view afterwards. The constructor and every method first hand off to a redirector
 * from PatchRedirectCenter when one is returned.
 */
package com.tencent.news.kkvideo.videotab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.view.scaleMaxWidth
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds

class VideoPubLocationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Assigned in init from the inflated layout; the methods below read it.
     */
    private lateinit var showTextView: TextView

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16999, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs)
        } else {
            // attachToRoot is true, so the layout's views become children of this view and
            // findViewById below can reach the text.
            LayoutInflater.from(context).inflate(VideoResIds.pubLocationLayout, this, true)
            showTextView = findViewById(VideoResourceIds.pubLocationText)
            orientation = HORIZONTAL
        }
    }

    /**
     * Vertical mode uses its own text color and a shadow of radius 1 with a vertical offset from a
     * dimension resource. Normal mode uses the normal color and radius 0, which removes the shadow
     * layer on Android.
     */
    private fun checkShowBg(isVertical: Boolean) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16999, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, isVertical)
            return
        }
        if (isVertical) {
            SkinHelper.setTextColorRes(showTextView, AttrRes2.pubLocationTextVertical)
            showTextView.setShadowLayer(1.0f, 0f, getDimenFloat(ResourceIds.pubLocationShadowDy), getColorById(AttrRes2.pubLocationShadow))
        } else {
            SkinHelper.setTextColorRes(showTextView, AttrRes2.pubLocationTextNormal)
            showTextView.setShadowLayer(0.0f, 0f, 0f, Color.parseColor("#33000000"))
        }
    }

    /**
     * Hides the view when the remote switch is off. A non-empty userAddress is shown after a
     * published-at prefix. An empty one hides the view unless debug mode and the
     * debug_video_pub_location preference are both on, in which case a long fixed sample text is
     * shown.
     */
    fun setData(item: Item, isVertical: Boolean = false) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16999, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, item, isVertical)
            return
        }
        if (!RemoteValueConfig.isShowIpLocationEnabled()) {
            visibility = GONE
            return
        }
        // A null userAddress becomes an empty string, so the single empty check below covers both
        // cases.
        val ipLocation = item?.userAddress ?: ""
        if (!ipLocation.isNullOrEmpty()) {
            visibility = VISIBLE
            showTextView.text = "发布于$ipLocation"
            checkShowBg(isVertical)
        } else {
            val debugMode = AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("debug_video_pub_location", false)
            if (!debugMode) {
                visibility = GONE
                return
            }
            visibility = VISIBLE
            showTextView.text = "发布于上海发布于上海发布于上海发布于上海发布于上海发布于上海发布于上海发布于上海发布于上海"
            checkShowBg(isVertical)
        }
    }

    /**
     * Returns this so the call can be chained; it only changes the text view's maximum-width
     * scaling through scaleMaxWidth.
     */
    fun applyNoScale(): VideoPubLocationView {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16999, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this) as VideoPubLocationView
        }
        showTextView.scaleMaxWidth()
        return this
    }

    /**
     * Applies a skin-aware color resource through SkinHelper. A later setData that shows the view
     * calls checkShowBg, which sets its own color over this one.
     */
    fun setTextColor(resId: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16999, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, resId)
            return
        }
        SkinHelper.setTextColorRes(showTextView, resId)
    }
}
