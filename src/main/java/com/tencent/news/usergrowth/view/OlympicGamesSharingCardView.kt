/*
 * Builds a share card for an Olympic poster: the constructor inflates the card layout and caches
 * its child views, and setData then fills them from the poster info, the shared item and
 * remote-config image URLs. setData also makes the red-packet banner open a link and close the
 * share dialog. As a ScreenCaptureDoodleView.DoodleSource, the card gives the capture code a
 * doodle subview and a bitmap of the whole card. setData must follow construction, since it writes
 * to the views cached there.
 */
package com.tencent.news.usergrowth.view

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.share.ShareIds
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.capture.ScreenCaptureDoodleView
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.news.share.view.poster.PosterShareQrView
import com.tencent.news.usergrowth.api.model.OlympicCardInfo
import com.tencent.news.usergrowth.api.model.OlympicPosterInfo
import com.tencent.news.usergrowth.report.reportOlympicEntryClick
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class OlympicGamesSharingCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ScreenCaptureDoodleView.DoodleSource {

    /**
     * Each view field below is assigned in init from the inflated card layout, and only setData
     * writes to them after that.
     */
    private lateinit var qrView: PosterShareQrView

    private lateinit var newsImageView: AsyncImageView

    private lateinit var totalNumTextView: TextView

    private lateinit var subTitleTextView: TextView

    private lateinit var mainTitleTextView: TextView

    private lateinit var redPackTextView: TextView

    private lateinit var redPackImageView: AsyncImageView

    private lateinit var gainedMedalTextView: TextView

    private lateinit var posterContainerImageView: AsyncImageView

    init {
        // When a redirector is registered for this id and index, it takes over and the inflate and
        // lookups below are skipped. Every method here opens with the same check-then-return
        // shape.
        val redirector = PatchRedirectCenter.getRedirector(12465, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        } else {
            // Attaching the inflated card to this FrameLayout is what lets the findViewById calls
            // below search its tree.
            LayoutInflater.from(getContext()).inflate(ShareLayoutIds.cardLayout, this, true)
            qrView = findViewById(ShareIds.qrView)
            newsImageView = findViewById(ResIds.newsImage)
            totalNumTextView = findViewById(ResIds.totalNum)
            subTitleTextView = findViewById(ResIds.subTitle)
            mainTitleTextView = findViewById(ResIds.mainTitle)
            redPackTextView = findViewById(ShareIds.redPackText)
            redPackImageView = findViewById(ShareIds.redPackImage)
            gainedMedalTextView = findViewById(ShareIds.gainedMedalText)
            posterContainerImageView = findViewById(ShareIds.subBgImage)
        }
    }

    /**
     * Writes the support count into the total line with only the digits coloured.
     */
    private fun setCheersText(count: Long) {
        val redirector = PatchRedirectCenter.getRedirector(12465, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, count)
            return
        }
        // Example: count 12 makes a five-character string, so the span runs from index 0 to 2 and
        // covers just the digits. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
        val str = count.toString() + "\u6b21\u559d\u5f69"
        val spannableStringBuilder = SpannableStringBuilder(str)
        // Colour only the number, not the three-character suffix
        spannableStringBuilder.setSpan(ForegroundColorSpan(AppUtil.getGlobalApplication().resources.getColor(AttrRes2.attrGroup3Sub16)), 0, str.length - 3, 17)
        totalNumTextView.text = spannableStringBuilder
    }

    private fun setMainTitle(olympicCardInfo: OlympicCardInfo) {
        val redirector = PatchRedirectCenter.getRedirector(12465, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, olympicCardInfo)
            return
        }
        // Long titles get a smaller font
        if (StringUtil.safeLength(olympicCardInfo.title) > 8) {
            // The cut-off is safeLength: a 9-character title is set at 20 sp, and one of 8 or
            // fewer characters at 30 sp. Unit 2 is TypedValue.COMPLEX_UNIT_SP.
            mainTitleTextView.setTextSize(2, 20.0f)
        } else {
            mainTitleTextView.setTextSize(2, 30.0f)
        }
        mainTitleTextView.text = olympicCardInfo.title
    }

    /**
     * Gives the capture code the doodle subview from the card layout, or null if findViewById
     * finds none.
     */
    override fun getDoodleView(): View? {
        val redirector = PatchRedirectCenter.getRedirector(12465, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this) as View?
        }
        return findViewById<View>(ShareIds.doodleView)
    }

    /**
     * Supplies a bitmap of the whole card, which ScreenCaptureHelper2 captures from this view.
     * Unlike the other methods, it has no redirect check.
     */
    override fun getSupplyBitmap(): Bitmap? {
        return ScreenCaptureHelper2.captureView(this)
    }

    /**
     * Fills the card and returns this, so the call can be chained after construction. A null
     * poster info or a null cardInfo returns at once, leaving every view as inflated and no click
     * listener set.
     */
    fun setData(olympicPosterInfo: OlympicPosterInfo?, item: Item?, shareDialog: ShareDialog): OlympicGamesSharingCardView {
        val redirector = PatchRedirectCenter.getRedirector(12465, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, olympicPosterInfo, item, shareDialog) as OlympicGamesSharingCardView
        }
        if (olympicPosterInfo == null) {
            return this
        }
        val cardInfo = olympicPosterInfo.cardInfo ?: return this
        // The background and red-packet images come from remote config. Only the news image uses a
        // URL from the card info.
        posterContainerImageView.setUrl(RemoteConfigValues.getOlympicGamesPosterBgUrl(), ImageType.LARGE_IMAGE, 0)
        redPackImageView.setUrl(RemoteConfigValues.getOlympicGamesRedPocketBgUrl(), ImageType.LIST_LARGE_IMAGE, 0)
        newsImageView.setUrl(cardInfo.image, ImageType.LARGE_IMAGE, 0)
        gainedMedalTextView.text = cardInfo.goldDesc
        setMainTitle(cardInfo)
        subTitleTextView.text = cardInfo.sports
        setCheersText(olympicPosterInfo.supportCount)
        // If redPackInfo or its title is null, the banner shows a fixed built-in text instead.
        redPackTextView.text = olympicPosterInfo.redPackInfo?.title
            ?: "\u96c6\u5965\u8fd0\u82f1\u96c4\u5361 \u74dc\u5206\u767e\u4e07\u7ea2\u5305"
        ViewUtils.setBoldFont(redPackTextView)
        // The listener reads redPackInfo.link at click time, not now. After routing to that link,
        // it reports the entry click for the item and dismisses the share dialog, with
        // EventCollector's before and after calls bracketing that work.
        redPackImageView.setOnClickListener { view ->
            val clickRedirector = PatchRedirectCenter.getRedirector(12465, 9.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(9.toShort(), this, olympicPosterInfo, item, shareDialog, view)
                return@setOnClickListener
            }
            EventCollector.getInstance().onViewClickedBefore(view)
            RouterFacade.requestFromString(context, olympicPosterInfo.redPackInfo?.link).start()
            reportOlympicEntryClick(item)
            shareDialog.dismiss()
            EventCollector.getInstance().onViewClicked(view)
        }
        // The QR code is sized from the qr_code_size dimension.
        qrView.setData(item, DimenUtils.getDimensionPixelSize(ResourceIds.qr_code_size))
        // The QR view gets its code size and then hides its text, so only the code itself
        // appears.
        qrView.hideText()
        return this
    }
}
