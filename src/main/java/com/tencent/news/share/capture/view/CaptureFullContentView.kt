/*
 * Builds a day-mode screenshot layout for sharing. Callers fill the header, body and bottom
 * containers of an inflated layout with title, user-info, content, rear and QR views. Or they call
 * showCaptureImage, which hides those containers and shows one supplied bitmap instead. The
 * containers are looked up lazily, so they resolve only after the constructor has inflated the
 * layout. As a doodle source it returns itself as the view and returns the stored bitmap, which
 * only showCaptureImage sets.
 */
package com.tencent.news.share.capture.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.extension.applySkinTag
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenInt
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.DetailBitmapViewFactory
import com.tencent.news.newsdetail.DetailViewFactory
import com.tencent.news.qa.api.QaViewFactory
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.qnrouter.service.get
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.ShareCallbackHolder
import com.tencent.news.share.capture.ScreenCaptureDoodleView.DoodleSource
import com.tencent.news.share.capture.model.CaptureWebViewHeaderModel
import com.tencent.news.skin.view.SkinTag
import com.tencent.news.utils.text.UrlUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedFrameLayout

/**
 * Description: CaptureView
 */
open class CaptureFullContentView : RelativeLayout, DoodleSource, SkinTag {

    /**
     * Holds the bitmap passed to showCaptureImage. It stays null until that call finds the factory
     * service, and it is what getSupplyBitmap returns.
     */
    private var recordBitmap: Bitmap? = null

    private val topBgImg: View? by lazy {
        findChildView(ResIds.topBgImg, this)
    }
    private val rootContainer: ViewGroup by lazy {
        findChildView<ViewGroup>(ResIds.rootContainer, this)
    }
    private val captureWaterMark: View? by lazy {
        findChildView(ResIds.captureWaterMark, this)
    }
    private val bodyContainer: LinearLayout by lazy {
        findChildView<LinearLayout>(ResIds.bodyContainer, this)
    }
    private val headerContainer: LinearLayout by lazy {
        findChildView<LinearLayout>(ResIds.headerContainer, this)
    }
    private val bottomContainer: LinearLayout by lazy {
        findChildView<LinearLayout>(ResIds.bottomContainer, this)
    }
    private val shellContainer: RoundedFrameLayout by lazy {
        findChildView<RoundedFrameLayout>(ResIds.shellContainer, this)
    }

    constructor(context: Context) : this(context, null)

    /**
     * layoutId is an open property read here during construction, so an override runs before the
     * subclass's own fields are initialised and must not depend on them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(layoutId, this)
        applySkinTag(ForceDayMode())
    }

    open val layoutId: Int
        get() {
            return ShareLayoutIds.captureView
        }

    private fun addBodyView(view: View, params: LinearLayout.LayoutParams) {
        bodyContainer.addView(view, params)
    }

    private fun addHeaderView(view: View, params: LinearLayout.LayoutParams) {
        headerContainer.addView(view, params)
    }

    private fun addRearView(view: View, params: LinearLayout.LayoutParams) {
        bottomContainer.addView(view, params)
    }

    /**
     * Uses the question-answer factory when isQa is set, else the detail factory. If the service
     * is absent or returns null, no view is added. The added view fills the width and gets a top
     * padding from the same dimension passed to the factory.
     */
    private fun addUserInfoContainer(item: CaptureWebViewHeaderModel, isQa: Boolean) {
        val view = if (isQa) {
            Services.get<QaViewFactory>()?.createView(context, item, ResourceIds.resId280, false)
        } else {
            Services.get<DetailViewFactory>()?.createView(context, item, ResourceIds.resId280, false)
        }
        view?.apply {
            addBodyView(view, LinearLayout.LayoutParams(-1, -2))
            ViewUtils.setPaddingTop(view, DimenUtils.getDimen(ResourceIds.resId280))
        }
    }

    /**
     * Strips uid and then suid. Each step falls back to its input when removal yields null, so the
     * result is never null.
     */
    private fun reduceUrlParameters(url: String): String {
        //移除帖子URL的uid/suid参数
        val withoutUid = UrlUtils.removeQueryParam(url, "uid") ?: url
        return UrlUtils.removeQueryParam(withoutUid, "suid") ?: withoutUid
    }

    /**
     * Nothing is added when simple is null.
     */
    fun addHeadView(item: Item, title: String?, simple: SimpleNewsDetail?, isQa: Boolean) {
        simple?.apply {
            addUserInfoContainer(CaptureWebViewHeaderModel(item, simple, title), isQa)
        }
    }

    fun addMainContent(view: View) {
        addBodyView(view, LinearLayout.LayoutParams(-1, -2))
    }

    /**
     * bindReplyId learns whether a usable QR bitmap arrived: a null or recycled bitmap clears the
     * image and passes false, and any other bitmap passes true. The QR is loaded for the item url
     * with uid and suid removed.
     */
    fun addQrBottomView(item: Item, simpleStyle: Boolean, bindReplyId: (Boolean) -> Unit) {
        val captureBottomView = if (simpleStyle) CaptureBottomView(context) else NewsDetailCaptureBottomView(context)
        addRearView(captureBottomView, LinearLayout.LayoutParams(-1, -2))
        val qrSize = getDimenInt(ResourceIds.resId085)
        ShareCallbackHolder.getCallback().loadImage(reduceUrlParameters(item.url), qrSize, true, true) {
            if (it == null || it.isRecycled) {
                captureBottomView.setQrImageBitmap(null)
                bindReplyId.invoke(false)
            } else {
                captureBottomView.setQrImageBitmap(it)
                bindReplyId.invoke(true)
            }
        }
    }

    /**
     * A zero approve count gives an empty label while the approve area still shows. Any other
     * count is put before a fixed suffix, so 12 becomes "12" followed by that text.
     */
    fun addRearView(item: Item, hideApprove: Boolean, rearView: CaptureRearView) {
        if (hideApprove) {
            rearView.updateRearUi(false)
        } else {
            val approveStr = if (item.qaInfo.approve_num == 0) "" else "${item.qaInfo.approve_num}人赞同此回答"
            rearView.updateRearUi(true, approveStr)
        }
        // updateRearView may pass the same rear view again, and adding a view that already has
        // this parent would throw, so an existing one is only refreshed in place.
        if (!isBodyContain(rearView)) {
            addBodyView(rearView, LinearLayout.LayoutParams(-1, -2))
        }
    }

    fun addTitleView(title: String, isBorder: Boolean) {
        val titleView = CaptureTitleView(context)
        titleView.updateUi(isBorder)
        titleView.setData(title)
        addHeaderView(titleView, LinearLayout.LayoutParams(-1, -2))
    }

    fun updateRearView(item: Item, hideApprove: Boolean, rearView: CaptureRearView) {
        addRearView(item, hideApprove, rearView)
    }

    open fun showCardStyle() {
        bodyContainer.setBackgroundResource(ResIdsPrimary.resId2130905613)
        ViewUtils.setMarginsByFlags(bodyContainer, 4113, DimenUtils.getDimen(ResourceIds.resId131))
    }

    fun isBodyContain(view: View): Boolean {
        return bodyContainer.indexOfChild(view) != -1
    }

    /**
     * A recycled bitmap is ignored. Without the bitmap-view factory service nothing changes and
     * recordBitmap stays null. Otherwise the shell is rounded and inset, and the root gets its
     * background. The header, body, bottom, top background and watermark are hidden, so only the
     * new full-width image view remains.
     */
    fun showCaptureImage(captureImage: Bitmap, defHeight: Int, completed: () -> Unit) {
        if (captureImage.isRecycled) return
        Services.get<DetailBitmapViewFactory>()?.apply {
            shellContainer.setCornerRadius(getDimenInt(ResourceIds.resId202).toFloat())
            ViewUtils.setMarginsValues(shellContainer, getDimenInt(ResourceIds.resId084), 0, getDimenInt(ResourceIds.resId084), getDimenInt(ResourceIds.resId086))
            recordBitmap = captureImage
            rootContainer.setBackgroundResource(AttrRes2.attrGroup4Sub16)
            ViewUtils.setTopMargin(this@CaptureFullContentView, getDimenInt(ResourceIds.resId049))
            topBgImg?.visibility = View.GONE
            bodyContainer.visibility = View.GONE
            headerContainer.visibility = View.GONE
            bottomContainer.visibility = View.GONE
            captureWaterMark?.visibility = View.GONE
            val imageView = createView(context, captureImage, defHeight, completed)
            rootContainer.addView(imageView, ViewGroup.LayoutParams(-1, -2))
        }
    }

    /**
     * Reports forced day mode for this view itself, alongside the ForceDayMode tag applied in the
     * constructor.
     */
    override fun forceDayMode(): Boolean {
        return true
    }

    override fun forceNightMode(): Boolean {
        return super.forceNightMode()
    }

    override fun getSupplyBitmap(): Bitmap? {
        return recordBitmap
    }

    override fun getDoodleView(): View = this
}
