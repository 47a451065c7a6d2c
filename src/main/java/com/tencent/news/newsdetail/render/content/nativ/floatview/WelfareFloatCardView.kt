/*
 * Shows a floating welfare card that inflates its own layout, fills its child views from a
 * RelateWelfare, and opens the welfare scheme when its background is tapped. The child views are
 * found lazily the first time they are used. After the first post they are scaled once. setData
 * stores the scheme and channel that jumpTo later reads, so a tap before a successful setData
 * routes with null values. The same setData call also ties exposure and click reporting to the
 * background view.
 */
package com.tencent.news.newsdetail.render.content.nativ.floatview

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.EmbedH5Info
import com.tencent.news.model.pojo.EmbedTagInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.RelateWelfare
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.normalizeAllSizes
import com.tencent.news.utils.view.scaleAllViews
import com.tencent.news.widget.nb.view.RoundedRelativeLayout

/**
 * Only the RelateWelfare overload of setData has its own logic here; the EmbedH5Info and
 * EmbedTagInfo overloads just call the FloatCard versions.
 */
class WelfareFloatCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FloatCard {
    /**
     * These two fields are written only when setData gets a welfare that can show. jumpTo reads
     * them.
     */
    private var channelId: String? = null
    private var scheme: String? = null

    private val root: ConstraintLayout get() = rootLazy.value
    private val image: RoundedAsyncImageView get() = imageLazy.value
    private val backGround: View get() = backGroundLazy.value
    private val button: RoundedRelativeLayout get() = buttonLazy.value
    private val buttonText: TextView get() = buttonTextLazy.value
    private val title: TextView get() = titleLazy.value
    private val subTitle: TextView get() = subTitleLazy.value

    /**
     * These lazies are declared before the init block, so they already exist when init touches
     * them through the getters above. If init were moved above them, its first getter call would
     * find them uninitialised.
     */
    private val rootLazy = lazy { findViewById<ConstraintLayout>(ResIds.rootId) }
    private val subTitleLazy = lazy { findViewById<TextView>(ResIds.subTitleId) }
    private val titleLazy = lazy { findViewById<TextView>(ResIds.titleId) }
    private val buttonTextLazy = lazy { findViewById<TextView>(ResIds.buttonTextId) }
    private val buttonLazy = lazy { findViewById<RoundedRelativeLayout>(ResIds.buttonId) }
    private val backGroundLazy = lazy { findViewById<View>(ResIds.backGroundId) }
    private val imageLazy = lazy { findViewById<RoundedAsyncImageView>(ResIds.imageId) }

    override fun getView(): View = this

    init {
        // The layout is attached to this view, which is why findViewById on the card itself can
        // find the children.
        LayoutInflater.from(context).inflate(DetailLayoutIds.welfareFloatCard, this, true)
        // The button consumes no clicks of its own; navigation is wired only through the listener
        // on backGround.
        button.isClickable = false
        // Scale the child views once the card has been attached and laid out
        post {
            listOf(root, backGround).scaleAllViews()
            // The image, the button and its text are normalized with false before scaling. The
            // other views are only scaled.
            listOf(image, button, buttonText).also { list ->
                list.normalizeAllSizes(false)
                list.scaleAllViews()
            }
            listOf(title, subTitle).scaleAllViews()
        }
        backGround.setOnClickListener {
            jumpTo()
        }
    }

    private fun jumpTo() {
        // force_single_stack is set to true on every navigation from this card.
        RouterFacade.requestFromUrlChannel(context, scheme, channelId)
            .withBoolean("force_single_stack", true)
            .navigate()
    }

    /**
     * Binds exposure and click reporting to backGround, with the scheme and ePos as parameters.
     */
    private fun report(welfareScheme: String?, ePos: String) {
        backGround.reportExposureFull("em_welfare_bar", clickReportAll = true, enableExposure = true) {
            it.putParam("scheme_url", welfareScheme)
            it.putParam("e_pos", ePos)
        }
    }

    override fun setData(item: Item, info: EmbedH5Info) {
        super.setData(item, info)
    }

    override fun setData(item: Item, info: EmbedTagInfo) {
        super.setData(item, info)
    }

    /**
     * Nothing is applied unless welfare is non-null and canShow() returns true. In that case the
     * texts, image, reporting and backgrounds are set in that order.
     */
    override fun setData(item: Item, welfare: RelateWelfare?, ePos: String) {
        if (null != welfare && welfare.canShow()) {
            scheme = welfare.getScheme()
            channelId = item.getChannel()
            // The title always gets a fixed prefix. The subtitle and the button text fall back to
            // fixed texts when the welfare returns null.
            title.text = "公益·${welfare.getTitle()}"
            subTitle.text = welfare.getSubTitle() ?: "示例公益·让我们“益”起做好事"
            buttonText.text = welfare.getActionbarTitle() ?: "捐一笔"
            val icon = welfare.getIcon()
            // A null or empty icon hides the image. Any other value shows it and loads it with
            // focus crop at point (0.5, 0), which keeps the horizontal centre and the top edge.
            if (icon.isNullOrEmpty()) {
                val imageView: View? = image
                if (imageView != null && imageView.visibility != View.GONE) {
                    imageView.visibility = View.GONE
                }
            } else {
                val imageView: View? = image
                if (imageView != null && imageView.visibility != View.VISIBLE) {
                    imageView.visibility = View.VISIBLE
                }
                image.getHierarchy()?.setActualImageFocusPoint(PointF(0.5f, 0f))
                image.setActualScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                image.setUrl(welfare.getIcon(), ImageType.MIDDLE_IMAGE, null)
            }
            // Reporting is bound again on every call that passes the canShow check.
            report(welfare.getScheme(), ePos)

            // Show type "1" picks the Type1 backgrounds. "2" and any other value, including null,
            // get the default backgrounds.
            when (welfare.getShowType()) {
                "1" -> {
                    SkinHelper.setViewBackgroundRes(root, ResIdsPrimary.floatCardRootBgType1)
                    SkinHelper.setViewBackgroundRes(backGround, ResIdsPrimary.floatCardBgType1)
                    SkinHelper.setViewBackgroundRes(button, AttrRes2.floatButtonBgType1)
                }

                "2" -> {
                    SkinHelper.setViewBackgroundRes(root, ResIdsPrimary.floatCardRootBg)
                    SkinHelper.setViewBackgroundRes(backGround, ResIdsPrimary.floatCardBg)
                    SkinHelper.setViewBackgroundRes(button, AttrRes2.floatButtonBg)
                }

                else -> {
                    SkinHelper.setViewBackgroundRes(root, ResIdsPrimary.floatCardRootBg)
                    SkinHelper.setViewBackgroundRes(backGround, ResIdsPrimary.floatCardBg)
                    SkinHelper.setViewBackgroundRes(button, AttrRes2.floatButtonBg)
                }
            }

        } else if (visibility != View.GONE) {
            visibility = View.GONE
        }
    }

}
