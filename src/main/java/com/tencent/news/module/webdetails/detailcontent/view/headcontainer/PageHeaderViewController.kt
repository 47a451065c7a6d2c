/*
 * Builds the detail header from a set of presenters and tells listeners when its height changes.
 * init registers a pre-draw listener and fills modules. setData may clear the header, then feeds
 * the model to each presenter that should show and appends its view with the margins the view
 * declares, then picks a VIP or default background. On each pre-draw the current height is
 * compared with lastHeight, and listeners get (old, new) through onScrolled. getHeaderOffset and
 * scrollHeader look up single presenters by class, and onDestroy detaches the pre-draw listener.
 */
package com.tencent.news.module.webdetails.detailcontent.view.headcontainer

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboDetailViewFactory
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.view.ClassValueMap
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.DetailPresenter
import com.tencent.news.newsdetail.view.GreenBookChecker
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinViewUtils
import com.tencent.news.ui.view.AudioInfoViewFactory
import com.tencent.news.ui.view.BannerViewFactory
import com.tencent.news.ui.view.DetailOmViewFactory
import com.tencent.news.ui.view.DetailSeparatorProvider
import com.tencent.news.ui.view.DetailTitleProvider
import com.tencent.news.ui.view.DetailTopLinkBarProvider
import com.tencent.news.ui.view.HeaderMetrics
import com.tencent.news.ui.view.KeyPointsViewFactory
import com.tencent.news.ui.view.RelateEventEntranceFactory
import com.tencent.news.ui.view.SpoilerTipsProvider
import com.tencent.news.ui.view.ViewCreator
import com.tencent.news.ui.view.gallery.DetailTopGallery
import com.tencent.news.ui.view.gallery.DetailTopGalleryBlock
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.CpVipManager

/**
 * 头部初始化及管控
 *
 * 约束：headerView 的直接子View都是 [DetailItemView]
 */
class PageHeaderViewController(view: PageHeaderView) : HeaderMetrics, HeadController {

    private lateinit var headerView: PageHeaderView
    private lateinit var listeners: MutableList<HeadController.HeadScrollListener>
    /**
     * Last model given to setData; while null, getHeaderOffset takes the non-green-book branch.
     */
    private var headerData: DetailModel? = null
    /**
     * Presenters looked up by class in getHeaderOffset and scrollHeader, and walked with forEach
     * when views are added.
     */
    private lateinit var modules: ClassValueMap<DetailPresenter<*>>
    /**
     * Starts at 0, so the first pre-draw at a height of 300 dispatches (0, 300).
     */
    private var lastHeight: Int = 0
    private lateinit var sizeChangeCheck: () -> Boolean
    /**
     * Kept so onDestroy can remove exactly the instance that was registered.
     */
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(8311, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, view)
        } else {
            headerView = view
            listeners = mutableListOf()
            modules = ClassValueMap()
            // 绘制前检查高度，变化时通知监听者
            sizeChangeCheck = {
                val newSize = headerView.height
                if (newSize != lastHeight) {
                    // Example: when the height grows from 300 to 420, listeners get
                    // onScrolled(300, 420), and then 420 is stored.
                    dispatchHeightChange(lastHeight, newSize)
                    lastHeight = newSize
                }
                true
            }
            // Must run after headerView and modules are assigned, since it reads
            // headerView.context and fills modules.
            initModules()
        }
    }

    override fun setData(model: DetailModel) {
        val redirector = PatchRedirectCenter.getRedirector(8311, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, model)
            return
        }
        headerData = model
        // With the flag off, views from an earlier setData stay, and the new ones are appended
        // after them.
        if (AppConfig.getBoolean("news_detail_header_hot_reload", true)) {
            headerView.removeAllViews()
        }
        addModules(model)

        // With the switch off, the header background is left as it was.
        if (RDConfig.getSwitch("enable_cp_vip_header_bg", true)) {
            // The VIP background is used when either CpVipManager says payment is required or the
            // column payment info marks the article as paid.
            if (CpVipManager.isPaymentRequired(model.simpleNews.paymentInfo) || isPayArticle(model.simpleNews)) {
                SkinViewUtils.setViewBackgroundRes(headerView, ResIdsPrimary.vipHeaderBg)
            } else {
                SkinViewUtils.setViewBackgroundRes(headerView, ResDrawables.defaultHeaderBg)
            }
        }
        // The new children change the height, and the next pre-draw check reports it.
        headerView.requestLayout()
    }

    override fun getHeaderHeight(): Int {
        val redirector = PatchRedirectCenter.getRedirector(8311, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this) as Int
        }
        return headerView.height
    }

    override fun getHeaderOffset(): Int {
        val redirector = PatchRedirectCenter.getRedirector(8311, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), this) as Int
        }
        val offsetView =
            headerData?.let { GreenBookChecker.isGreenBookNews(it) }.isTrue().let {
                if (it) {
                    modules.get(DetailTitleProvider::class.java)?.retrieveView()
                } else {
                    modules.get(DetailOmViewFactory::class.java)?.retrieveView()
                }
            } as? View
        // Gives 0 when the presenter is absent, has no view, or its view is not a View.
        return offsetView?.bottom ?: 0
    }

    override fun onDestroy() {
        val redirector = PatchRedirectCenter.getRedirector(8311, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this)
            return
        }
        // A dead ViewTreeObserver throws IllegalStateException on removal, so removal is tried
        // only while it is alive.
        if (headerView.viewTreeObserver.isAlive) {
            preDrawListener?.let {
                headerView.viewTreeObserver.removeOnPreDrawListener(it)
            }
        }
    }

    override fun setScrollListener(listener: HeadController.HeadScrollListener) {
        val redirector = PatchRedirectCenter.getRedirector(8311, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, listener)
            return
        }
        // Listeners are never removed here, and adding the same one twice makes it fire twice per
        // change.
        listeners.add(listener)
    }

    override fun scrollHeader(index: Int) {
        val redirector = PatchRedirectCenter.getRedirector(8311, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this, index)
            return
        }
        // Does nothing unless the gallery presenter exists and its view is a DetailTopGallery.
        val blockView = modules.get(DetailTopGalleryBlock::class.java)?.retrieveView() as? DetailTopGallery
        blockView?.scrollToTargetImage(index)
    }

    private fun addViewWithMargins(view: DetailItemView?) {
        val redirector = PatchRedirectCenter.getRedirector(8311, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, view)
            return
        }
        if (view == null) {
            return
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the margins come from the item
        // view itself.
        val llp = LinearLayout.LayoutParams(-1, -2)
        llp.leftMargin = view.getMarginLeft()
        llp.rightMargin = view.getMarginRight()
        llp.topMargin = view.getMarginTop()
        llp.bottomMargin = view.getMarginBottom()
        // The cast relies on the class rule that every direct child is a DetailItemView that is
        // also a View.
        ViewUtils.addViewWithParams(headerView, view as View, llp)
    }

    private fun registerSizeListener() {
        val redirector = PatchRedirectCenter.getRedirector(8311, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this)
            return
        }
        // The check returns true, so drawing always goes on.
        val listener = ViewTreeObserver.OnPreDrawListener {
            sizeChangeCheck.invoke()
        }
        preDrawListener = listener
        // Called only from initModules, so each controller registers one listener.
        headerView.viewTreeObserver.addOnPreDrawListener(listener)
    }

    private fun addModules(model: DetailModel) {
        val redirector = PatchRedirectCenter.getRedirector(8311, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, model)
            return
        }
        forEachShownModule(model) { p ->
            p.setData(model)
            // setData runs before retrieveView so the view reflects the model; a null view is
            // skipped.
            p.retrieveView()?.let { view ->
                addViewWithMargins(view)
            }
        }
    }

    private fun forEachShownModule(model: DetailModel, action: (DetailPresenter<*>) -> (Unit)) {
        val redirector = PatchRedirectCenter.getRedirector(8311, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, model, action)
            return
        }
        modules.forEach { p ->
            if (p.shouldShown(model)) {
                action(p)
            }
        }
    }

    private fun initModules() {
        val redirector = PatchRedirectCenter.getRedirector(8311, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this)
            return
        }
        val context = headerView.context
        registerSizeListener()
        modules.put(DetailTopGalleryBlock(context))
        modules.put(BannerViewFactory(context))
        // The interface check guards the Services lookup; if it returns null, that module is
        // simply not added.
        if (!ViewCreator::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(ViewCreator::class.java, "_default_impl_", null)?.let {
            modules.put(it.create(context))
        }
        modules.put(DetailTitleProvider(context))
        modules.put(DetailOmViewFactory(context))
        modules.put(AudioInfoViewFactory(context))
        modules.put(DetailSeparatorProvider(context))
        modules.put(DetailTopLinkBarProvider(context))
        if (!WeiboDetailViewFactory::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(WeiboDetailViewFactory::class.java, "_default_impl_", null)?.let {
            modules.put(it.create(context))
        }
        modules.put(RelateEventEntranceFactory(context))
        modules.put(KeyPointsViewFactory(context))
        modules.put(SpoilerTipsProvider(context))
    }

    /**
     * Heights, not scroll offsets, are sent through onScrolled as old and new values.
     */
    private fun dispatchHeightChange(oldHeight: Int, newHeight: Int) {
        val redirector = PatchRedirectCenter.getRedirector(8311, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, oldHeight, newHeight)
            return
        }
        listeners.forEach {
            it.onScrolled(oldHeight, newHeight)
        }
    }

    private fun isPayArticle(detail: SimpleNewsDetail?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(8311, 14.toShort())
        if (redirector != null) {
            return redirector.redirect(14.toShort(), this, detail) as Boolean
        }
        // True only when detail is non-null and the payment column info reports a pay article.
        return detail != null && detail.paymentColumnInfo?.paymentInfo?.isNeedPayArticle().isTrue()
    }
}
