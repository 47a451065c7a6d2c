/*
 * Shows a silent-push tip as a view with an image, a styled title-and-abstract text and a close
 * button. setData stores the payload, builds the text, loads the image and registers exposure
 * reports. Tapping close reports the close, asks OlympicPopViewManager to dismiss the view, sends
 * feedback and records the close time in OlympicLocalCountController. Tapping the body reports the
 * click. When the payload has silent info, it then resets the pop view through the manager and
 * opens the payload's scheme through the router. Both handlers read the stored payload, so before
 * setData they see null.
 */
package com.tencent.news.olympic.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.extension.TextViewHelper
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.olympic.controller.OlympicLocalCountController
import com.tencent.news.olympic.controller.OlympicPopViewManager
import com.tencent.news.olympic.report.OlympicTipReporter
import com.tencent.news.olympic.report.SilentPushFeedbackReporter
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinUtil
import com.tencent.news.ui.view.iconfont.resToIconText
import com.tencent.news.user.growth.GrowthIdRes
import com.tencent.news.user.growth.GrowthLayoutRes
import com.tencent.news.user.growth.olympic.PushSilentMsgModel
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.news.utils.view.DimenUtils

class OlympicPopView : FrameLayout {

    /**
     * Payload from the last setData call. Until then it is null: clicks report a null card id and
     * the body click returns early.
     */
    private var data: PushSilentMsgModel? = null

    private var root: View
    private var title: TextView
    private var close: ImageView
    private var leftIv: AsyncImageView
    private var titleMaxWidth = 0

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with this view as the parent attaches the layout, so root is this view itself.
        // The click listener on root therefore covers the whole tip, while close is one of its
        // children.
        root = LayoutInflater.from(context).inflate(GrowthLayoutRes.olympicPopView, this)
        title = findViewById(GrowthIdRes.olympicTitle)
        close = findViewById(GrowthIdRes.olympicClose)
        leftIv = findViewById(GrowthIdRes.olympicLeftImage)

        // Usable screen width minus the title's horizontal inset. It is used only to measure
        // whether the title and abstract fit on one line.
        titleMaxWidth = ScreenUtils.getUsableWidth() - DimenUtils.getPixelSize(ResourceIds.titleHorizontalInset)

        close.setOnClickListener {
            OlympicTipReporter.reportTipClose(data?.silentInfo?.cardId)
            OlympicPopViewManager.dismissPopView()
            SilentPushFeedbackReporter.reportFeedback(data)
            // Stores the moment of this manual close, in milliseconds.
            OlympicLocalCountController.manualCloseTime = System.currentTimeMillis()
        }
        root.setOnClickListener {
            OlympicTipReporter.reportTipClick(data?.silentInfo?.cardId)
            // Without silent info there is no scheme to open. Debug builds show a toast, and the
            // tap has already been reported as a click above.
            if (data?.silentInfo == null) {
                if (AppUtil.isDebugMode()) {
                    ToastHelper.getInstance().showWithDuration(
                            "Scheme is Wrong！！！",
                            Toast.LENGTH_SHORT
                    )
                }
                return@setOnClickListener
            }
            // The reset runs before the router opens the scheme. If silentInfo exists but its
            // scheme is null, addSchemeParams passes an empty string.
            OlympicPopViewManager.resetPopView()
            RouterFacade.requestFromString(context, addSchemeParams(data)).open()
        }
    }

    /**
     * Returns the scheme as is, or an empty string when the payload, its silent info or the scheme
     * is null. Nothing is appended to it.
     */
    private fun addSchemeParams(data: PushSilentMsgModel?): String {
        return data?.silentInfo?.scheme ?: ""
    }

    /**
     * Registers exposure reports for the whole view and for the close button. Both carry the
     * current scheme and the silent_push type and differ only in the element id and the boolean
     * argument.
     */
    private fun reportDaTong() {
        root.reportExposureOnce("em_scheme", true) {
            it.putParam("scheme_url", addSchemeParams(data))
            it.putParam("scheme_type", "silent_push")
        }
        close.reportExposureOnce("em_close", false) {
            it.putParam("scheme_url", addSchemeParams(data))
            it.putParam("scheme_type", "silent_push")
        }
    }

    /**
     * Builds the text as title, separator, abstract, then a trailing icon. A missing title becomes
     * empty, and a missing abstract uses a default label.
     */
    private fun setTitle(data: PushSilentMsgModel) {
        val title = data.silentInfo?.title ?: ""
        val abstract = data.silentInfo?.abstract ?: "查看详情"
        val icon = resToIconText(
                ResourceIdTable.titleTrailingIcon
        )
        // The separator between title and abstract depends on the measured line count
        val separate = if (TextViewHelper.measureLineCount(title + abstract, this.title.paint, titleMaxWidth) == 1) {
            "\n"
        } else {
            "  "
        }
        val ssb = SpannableStringBuilder()
        ssb.append(title)
        ssb.append(separate)
        ssb.append(abstract)
        // The title span covers 0 until title.length. For example, a 4-character title, the "\n"
        // separator and a 4-character abstract give a title span of [0,4) and an abstract span of
        // [4,9).
        ssb.setSpan(
                TextAppearanceSpan(
                        null,
                        Typeface.NORMAL,
                        DimenUtils.getPixelSize(ResourceIds.titleTextSize),
                        ColorStateList.valueOf(SkinUtil.getColor(
                                AppUtil.getGlobalApplication(),
                                ResColors.titleTextColor
                        )), null
                ),
                0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // This span starts at title.length, so it includes the separator, and it ends at the
        // current length, before the icon. With a two-space separator in the example above it
        // would be [4,10).
        ssb.setSpan(
                TextAppearanceSpan(
                        null,
                        Typeface.NORMAL,
                        DimenUtils.getPixelSize(ResourceIds.abstractTextSize),
                        ColorStateList.valueOf(SkinUtil.getColor(
                                AppUtil.getGlobalApplication(),
                                ResColors.abstractTextColor
                        )),
                        null
                ),
                title.length, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The icon is appended after both spans are set. Because their ends are exclusive, neither
        // span grows over it, so the icon keeps the TextView's own size and color.
        ssb.append(icon)
        this.title.text = ssb
    }

    /**
     * The payload is stored first because the click handlers and the exposure parameters read the
     * field. The image loads as a list image with the default placeholder.
     */
    fun setData(data: PushSilentMsgModel) {
        this.data = data
        setTitle(data)
        leftIv.setUrl(
                data.silentInfo?.imgUrl,
                ImageType.LIST_IMAGE,
                ResIdsPrimary.defaultImagePlaceholder
        )
        reportDaTong()
    }

    companion object {
        private const val TAG = "OlympicPopView"
    }
}
