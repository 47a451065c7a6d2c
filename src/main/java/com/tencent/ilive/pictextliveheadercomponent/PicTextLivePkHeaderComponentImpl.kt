/*
 * Shows a match header in a live room. It inflates a layout from a ViewStub, keeps its child views
 * and fills them from LiveMatchInfo. Data arrives two ways: updateRoomInfo takes the room
 * snapshot, and onMatchInfoUpdate takes the updates that PkHeaderPresenter forwards once onCreate
 * has bound it. onMatchInfoUpdate calls separate updaters for names, description, scores,
 * separator, logos and status. Logo loading is skipped while the head flag and both urls stay
 * unchanged, and in head mode a postprocessor sizes each logo to its bitmap's aspect ratio.
 */
package com.tencent.ilive.pictextliveheadercomponent

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import com.tencent.fresco.imagepipeline.request.BasePostprocessor
import com.tencent.ilive.base.model.LiveMatchInfo
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.pictextliveheadercomponent_interface.MatchInfoListener
import com.tencent.ilive.pictextliveheadercomponent_interface.PicTextLiveHeader
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class PicTextLivePkHeaderComponentImpl : UIBaseComponent(), PicTextLiveHeader, MatchInfoListener {

    var contentView: View? = null
    /**
     * Set through setPresenter; it is only bound if setPresenter runs before onCreate.
     */
    private var presenter: PkHeaderPresenter? = null
    var descText: TextView? = null
    var vsText: TextView? = null
    var statusText: TextView? = null
    var leftNameText: TextView? = null
    var rightNameText: TextView? = null

    var leftLogo: RoundedAsyncImageView? = null
    var rightLogo: RoundedAsyncImageView? = null

    var leftScore: TextView? = null
    var rightScore: TextView? = null
    var container: View? = null
    /**
     * Null until the first updateLogos call, so that first call never matches the cache and always
     * loads both logos.
     */
    var interveneHead: Boolean? = null

    // 对干预可能性、以及头像url的缓存
    var leftUrl: String? = null
    var rightUrl: String? = null
    /**
     * Side length for square logos, and the fixed height for logos sized to their aspect ratio.
     */
    var logoSize: Int = DimenUtils.getDimenPxInt(ResourceIds.pkLogoSize)

    override fun onCreate(root: View) {
        super.onCreate(root)
        // If root is not a ViewStub or inflation returns null, every view field stays null and the
        // updaters' safe calls make them do nothing.
        val stub = root as? ViewStub ?: return
        stub.setLayoutResource(PicTextLiveHeaderIds.layoutId)
        val view = stub.inflate() ?: return
        contentView = view
        descText = view.findViewById(ResIds.descTextId)
        vsText = contentView?.findViewById(ResIds.vsTextId)
        statusText = contentView?.findViewById(ResIds.statusTextId)
        leftNameText = contentView?.findViewById(ResIds.leftNameId)
        rightNameText = contentView?.findViewById(ResIds.rightNameId)
        leftLogo = contentView?.findViewById(ResIds.leftLogoId)
        rightLogo = contentView?.findViewById(ResIds.rightLogoId)
        leftScore = contentView?.findViewById(ResIds.leftScoreId)
        rightScore = contentView?.findViewById(ResIds.rightScoreId)
        container = contentView?.findViewById(ResIds.containerId)
        // Binding comes after the views are looked up, so pushed updates already have views to
        // write into.
        presenter?.bind(this)
        ViewUtils.setBoldFont(descText)
        ViewUtils.setBoldFont(leftNameText)
        ViewUtils.setBoldFont(rightNameText)
    }

    /**
     * A null matchInfo only hides the container and leaves the previous texts in place.
     */
    override fun updateRoomInfo(data: NewsRoomInfoData) {
        data.matchInfo?.also {
            container?.visibility = View.VISIBLE
            onMatchInfoUpdate(it)
        } ?: kotlin.run {
            container?.visibility = View.GONE
            return
        }
    }

    override fun onMatchInfoUpdate(info: LiveMatchInfo) {
        ViewUtils.setTextOrGone(leftNameText, info.left_name)
        ViewUtils.setTextOrGone(rightNameText, info.right_name)
        updateDesc(info)
        updateGoals(info)
        updateVsText(info)
        updateLogos(info)
        updateQuarter(info)
    }

    /**
     * For statuses other than 2 and 7: quarter "Q3" with quarter_time "05:12" gives "Q3 05:12". If
     * only one is non-blank, that one is used, and if both are blank an empty text goes to
     * setTextOrGone.
     */
    fun updateQuarter(info: LiveMatchInfo) {
        val intro = when (info.live_status) {
            2 -> {
                "已结束"
            }
            7 -> {
                "图文直播"
            }
            else -> {
                var quarter = info.quarter
                val quarterTime = info.quarter_time
                if (!quarter.isNullOrBlank() || !quarterTime.isNullOrBlank()) {
                    if (!quarter.isNullOrBlank()) {
                        if (!quarterTime.isNullOrBlank()) {
                            "$quarter $quarterTime"
                        } else {
                            quarter
                        }
                    } else {
                        quarterTime.orEmpty()
                    }
                } else {
                    ""
                }
            }
        }
        ViewUtils.setTextOrGone(statusText, intro)
    }

    /**
     * Scores are written even while hidden, so they are current when a later status shows them
     * again.
     */
    fun updateGoals(info: LiveMatchInfo) {
        // 图文直播时不展示比分
        val isInterLive = info.live_status == 7
        ViewUtils.setVisibleOrGone(leftScore, !isInterLive)
        ViewUtils.setVisibleOrGone(rightScore, !isInterLive)
        ViewUtils.setText(leftScore, info.left_goal.toString())
        ViewUtils.setText(rightScore, info.right_goal.toString())
    }

    /**
     * Status 7 gives an italic "VS"; any other status gives ":" with the typeface set back to
     * normal. setBoldFont is applied afterwards in both cases.
     */
    fun updateVsText(info: LiveMatchInfo) {
        val vs = when (info.live_status) {
            7 -> {
                vsText?.setTypeface(vsText?.typeface, Typeface.ITALIC)
                "VS"
            }
            else -> {
                vsText?.setTypeface(Typeface.create(vsText?.typeface, Typeface.NORMAL))
                ":"
            }
        }
        ViewUtils.setText(vsText, vs)
        ViewUtils.setBoldFont(vsText)
    }

    /**
     * Example: left "A", right "B", desc "Final" gives "Final - AvsB". A blank desc gives "AvsB".
     * If either name is blank the pairing is dropped and only desc remains.
     */
    fun updateDesc(info: LiveMatchInfo) {
        val left = if (info.left_name.isNullOrBlank()) {
            ""
        } else {
            if (info.right_name.isNullOrBlank()) {
                ""
            } else {
                "${info.left_name}vs${info.right_name}"
            }
        }
        val text = when {
            info.desc.isNullOrBlank() && left.isBlank() -> {
                ""
            }
            info.desc.isNullOrBlank() -> {
                left
            }
            left.isBlank() -> {
                info.desc.orEmpty()
            }
            else -> {
                "${info.desc} - $left"
            }
        }

        ViewUtils.setTextOrGone(descText, text)
    }

    fun updateLogos(info: LiveMatchInfo) {
        // Any non-zero value selects head mode.
        val useHead: Boolean = info.intervene_head_url != 0

        // Skips the reload when nothing affecting the logos changed, so repeated pushes with the
        // same data don't restart image loads.
        if (interveneHead == useHead && leftUrl == info.left_url && rightUrl == info.right_url) {
            return
        }
        interveneHead = useHead
        leftUrl = info.left_url
        rightUrl = info.right_url
        // The corner radius follows the mode, so it is reset on every mode or url change.
        leftLogo?.setCornerRadius(if (useHead) ResourceIds.interveneLogoRadius else ResourceIds.logoRadius)
        rightLogo?.setCornerRadius(if (useHead) ResourceIds.interveneLogoRadius else ResourceIds.logoRadius)

        if (useHead) {
            // Each postprocessor is created once; its url and loaded state are refreshed on every
            // change so the new image is resized again.
            if (leftPostprocessor == null) {
                leftPostprocessor = LogoSizePostprocessor(info.left_url, logoSize, leftLogo)
            }
            if (rightPostprocessor == null) {
                rightPostprocessor = LogoSizePostprocessor(info.right_url, logoSize, rightLogo)
            }
            leftPostprocessor?.url = info.left_url
            leftPostprocessor?.loadedUrl = ""
            rightPostprocessor?.url = info.right_url
            rightPostprocessor?.loadedUrl = ""
            loadImage(info.left_url, leftLogo, leftPostprocessor)
            loadImage(info.right_url, rightLogo, rightPostprocessor)
        } else {
            // Non-head mode forces square logoSize views and loads without a postprocessor. This
            // undoes any aspect sizing left from head mode.
            resizeToLogoSize(leftLogo)
            resizeToLogoSize(rightLogo)
            leftLogo?.setUrl(info.left_url, ImageType.LARGE_IMAGE, 0)
            rightLogo?.setUrl(info.right_url, ImageType.LARGE_IMAGE, 0)
        }
    }

    /**
     * Created lazily by updateLogos and kept for the component's lifetime. They are reused across
     * changes.
     */
    var leftPostprocessor: LogoSizePostprocessor? = null
    var rightPostprocessor: LogoSizePostprocessor? = null
    /**
     * Runs on each decoded logo bitmap. It resizes the target view to the bitmap's aspect ratio at
     * a height of logoSize, and posts the layout change through SchedulerDispatch.postNow.
     */
    class LogoSizePostprocessor(
        var url: String?,
        var logoSize: Int,
        var target: AsyncImageView?,
    ) : BasePostprocessor() {
        // 缓存入参url的
        var loadedUrl = ""
        override fun process(bitmap: Bitmap?) {
            super.process(bitmap)
            // Without a target view there is nothing to resize.
            target ?: return
            if (loadedUrl == url) {
                return
            }
            SchedulerDispatch.postNow {
                applyAspectSize(bitmap, this)
            }
        }

        companion object {
            private fun applyAspectSize(bitmap: Bitmap?, self: LogoSizePostprocessor) {
                bitmap ?: return
                // Example: a 200x100 bitmap with logoSize 60 gives ratio 2.0, width 120 and height
                // 60.
                val ratio = bitmap.width / (bitmap.height * 1f)
                val width = self.logoSize * ratio
                val height = self.logoSize.toFloat()
                val view = self.target ?: return
                // The cast requires the logo's parent to be a ConstraintLayout; any other layout
                // params type throws here.
                val lp = view.layoutParams as ConstraintLayout.LayoutParams
                lp.width = width.toInt()
                lp.height = height.toInt()
                view.layoutParams = lp
                // loadedUrl is only recorded for a non-blank url, so a blank url never
                // short-circuits later calls.
                if (!self.url.isNullOrBlank()) {
                    self.loadedUrl = self.url!!
                }
            }
        }

    }

    fun resizeToLogoSize(view: View?) {
        view ?: return
        // measuredWidth is 0 before the first layout pass, so the first call always sets the size.
        if (view.measuredWidth == logoSize) {
            return
        }
        view.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = logoSize
            height = logoSize
        }
    }

    /**
     * A blank url or a null view returns without loading, so the previous image stays. The
     * postprocessor may be null, and a theme-colored drawable shows until the image arrives.
     */
    fun loadImage(url: String?, image: AsyncImageView?, pt: LogoSizePostprocessor?) {
        if (url.isNullOrBlank()) return
        image ?: return
        val defaultImg = ColorDrawable(AppUtil.getColor(AttrRes2.attrGroup4Sub16))
        image.setUrl(
            AsyncImageView.LoadParams.LoadParamsBuilder()
                .setPostprocessor(pt)
                .setDefaultDrawable(defaultImg)
                .setUrl(url)
                .build()
        )
    }

    override fun show() {
        contentView?.visibility = View.VISIBLE
    }

    override fun hide() {
        contentView?.visibility = View.GONE
    }

    override fun setHeaderHeight(@Px height: Int) {
        // The header height becomes the top margin, which places this content below that header.
        ViewUtils.setTopMargin(contentView, height)
    }

    fun setPresenter(presenter: PkHeaderPresenter?) {
        this.presenter = presenter
    }

    override fun onExitRoom() {
        // Only the push channel is released; the views keep their last content.
        presenter?.release()
    }
}
