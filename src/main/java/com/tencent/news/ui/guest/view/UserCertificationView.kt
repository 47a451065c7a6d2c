/*
 * Shows a guest's IP location and MCN name, followed by a clickable "更多信息" link and an icon that
 * opens a remotely configured certification page. setData builds a SpannableStringBuilder and
 * records the index range of the link text. requestViewLayout later uses that range to recolor the
 * link and swap the icon. A skin listener, bound only while the view is attached, reruns setData
 * with the last stored userInfo so colors and drawables follow the current skin.
 */
package com.tencent.news.ui.guest.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.tencent.ams.adcore.view.SafeTextView
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.QNRouter
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResDrawables
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.ui.view.ColoredClickableSpan
import com.tencent.news.ui.view.OffsetImageSpan
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DimenUtils
import java.net.URLEncoder
import kotlin.properties.Delegates

open class UserCertificationView: SafeTextView {

    /**
     * Stays null until setData builds the text; requestViewLayout checks it before touching
     * anything else.
     */
    private var ssb: SpannableStringBuilder? = null

    var userInfo: GuestInfo? = null

    /**
     * Start and end of "  更多信息" inside ssb; these are assigned only in setData, and reading them
     * earlier throws.
     */
    private var startIndex: Int by Delegates.notNull()
    private var endIndex: Int by Delegates.notNull()


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null): super(context, attrs)


    private val skinUpdateListener = object : Skinnable {
        override fun applySkin() {
            val data: GuestInfo = userInfo ?: return
            setData(data)
        }
    }

    /**
     * Returns "" when the config value is blank. Otherwise it appends mediaId and the URL-encoded
     * suid (a null suid becomes empty), joining with "&" if the URL already has a query and "?" if
     * not.
     */
    private fun addParam(userInfo: GuestInfo): String {
        var url: String = RDConfig.getString("cp_certification_page_url")
        return if(url.isBlank()) {
            ""
        } else {
            val suid = URLEncoder.encode(userInfo.suid ?: "", "UTF-8")
            if (url.contains("?")) {
                url += "&mediaId=${userInfo.mediaid}&guestSuid=$suid"
            } else {
                url += "?mediaId=${userInfo.mediaid}&guestSuid=${suid}"
            }
            url
        }
    }

    private fun generateCpDrawable(): ImageSpan {
        val drawable = SkinHelper.getDrawableRes(ResDrawables.cpMoreInfoIcon)
        val imgSize = ResourceIds.moreInfoIconSize
        drawable.setBounds(0, 0, DimenUtils.getDimens(imgSize), DimenUtils.getDimens(imgSize))
        return OffsetImageSpan(drawable)
    }

    private fun generateDrawable(): ImageSpan {
        val drawable = SkinHelper.getDrawableRes(ResDrawables.moreInfoIcon)
        val imgSize = ResourceIds.moreInfoIconSize
        drawable.setBounds(0, 0, DimenUtils.getDimens(imgSize), DimenUtils.getDimens(imgSize))
        return OffsetImageSpan(drawable)
    }

    /**
     * Crossfades two icons. For example, rate 0.8 gives the normal icon alpha 204 and the cp icon
     * alpha 51; the normal span is returned because rate > 0.5, and the other span is discarded.
     */
    private fun getDrawable(rate: Float): ImageSpan {
        val cpSpan = generateCpDrawable()
        val normalSpan = generateDrawable()
        cpSpan.drawable.alpha = ((1 - rate) * 255).toInt()
        normalSpan.drawable.alpha = (rate * 255).toInt()
        return if (rate > 0.5) normalSpan else cpSpan
    }

    /**
     * "更多信息"点击跳转
     */
    private fun onMoreInfoClick(view: UserCertificationView, url: String, text: String, clickView: View) {
        view.context?.let { QNRouter.build(it, url).navigate() }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SkinHelper.bindSkin(this, skinUpdateListener)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SkinHelper.unbindSkin(this)
    }

    /**
     * 更新更多信息的颜色及图标
     */
    fun requestViewLayout(@ColorInt color: Int, rate: Float) {
        // The ssb null check comes first, so the indices are never read before setData. After
        // setData, endIndex equals the text length before the icon space, so it stays below
        // ssb.length.
        if (ssb == null || startIndex > endIndex || endIndex >= ssb?.length ?: 0) return
        // A color of 0 leaves the spans unchanged but still reapplies the text.
        if (color != 0) {
            ssb?.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Spans the trailing space that setData appended for the icon.
            ssb?.setSpan(getDrawable(rate), endIndex, ssb?.length ?: 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        setText(ssb)
    }

    /**
     * 更新内容
     */
    fun setData(userInfo: GuestInfo) {
        // Without a movement method the ClickableSpan would not receive taps.
        movementMethod = LinkMovementMethod()

        var mcnName: String? = userInfo.mcnName
        var userAddress: String? = userInfo.userAddress

        if (AppUtil.isDebug() && AppEnv.getDefaultPrefs().getBoolean("debug_video_pub_location", false)) {
            mcnName = "很十分非常超级超级新娱乐文化机构"
            userAddress = "新疆维吾尔族自治区"
        }

        // userInfo is still stored at the end even when the view is hidden.
        if (mcnName.isNullOrBlank() && userAddress.isNullOrBlank()) {
            visibility = GONE
        } else {
            // With only an address this gives "IP属地：X   更多信息"; with both it gives "IP属地：X  |
            // 所属MCN：Y   更多信息". The link label is appended in every branch.
            var desc = ""
            userAddress?.let {
                if (it.isNotBlank()) {
                    desc = "IP属地：$it"
                }
            }
            mcnName.let {
                if (!it.isNullOrBlank()) {
                    if (desc.isNotBlank()) {
                        desc += "  |  "
                    }
                    desc += "所属MCN：$it"
                    desc += "   更多信息"
                } else {
                    desc += "   更多信息"
                }
            }
            ssb = SpannableStringBuilder(desc)
            val textColor = SkinHelper.getContextColor(context, ResColors.moreInfoTextColor)
            val paramUrl = addParam(userInfo)

            // 设置 "更多信息" 点击事件
            startIndex = desc.length - 6
            endIndex = desc.length
            ssb?.setSpan(ColoredClickableSpan(textColor, "  更多信息") { text, view -> onMoreInfoClick(this@UserCertificationView, paramUrl, text, view) }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            // 设置图标
            ssb?.append(" ")
            ssb?.setSpan(generateDrawable(), desc.length, ssb?.length ?: 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            visibility = VISIBLE
            text = ssb
        }
        this.userInfo = userInfo
    }
}
