/*
 * Builds the header of a tag page whose look depends on whether the tag has a video: without one
 * it sizes the title area to the screen width and shows the tag name and rounded top, with one it
 * hides both. A focus controller is created when the page model is injected and is given the basic
 * header data after a successful update. Focus change events and focus-cache syncs both forward to
 * that controller's action click. Tag colour events recolour the rounded top and rebind the tag
 * info.
 */
package com.tencent.news.tag.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.extension.TextViewHelper
import com.tencent.news.extension.findChildView
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.api.event.TagColorEvent
import com.tencent.news.tag.controller.TagFocusController
import com.tencent.news.tag.loader.TagPageDataHolder
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.topic.topic.controller.ChangeFocusEvent
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.utils.ScreenSizeUtils
import com.tencent.news.utils.view.ViewUtils
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent

class Tag724PageHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TagHeaderView(context, attrs), MyFocusCache.SubSyncListener {

    private val mainTitle: TextView by lazy { findChildView(ResIds.mainTitle, this) as TextView }
    private val tagContainer: View by lazy { findChildView(TagViewIds.tagContainer, this) }
    private val bigFocusBtn: CustomFocusBtn by lazy { findChildView(ResIds.bigFocusBtn, this) as CustomFocusBtn }
    private val bigTitleContainer: View by lazy { findChildView(ResIds.bigTitleContainer, this) }
    private val topRoundCorner: View by lazy { findChildView(ResIds.topRoundCorner, this) }
    // 底部扩展栏
    private val headerBottomExpendView: ViewGroup by lazy { findChildView(ResIds.headerBottomExpendView, this) as ViewGroup }

    private var bigFocusHandler: TagFocusController? = null

    init {
        mainTitle.applyFont()

        // The cast needs the hosting context to be a LifecycleProvider of ActivityEvent, or
        // construction throws; the subscription ends on activity destroy.
        RxBus.getDefault().toObservable(ChangeFocusEvent::class.java)
            .compose((context as LifecycleProvider<ActivityEvent>).bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe {
                // The controller is null until onInjectPageModel runs, so events that arrive
                // earlier are dropped.
                bigFocusHandler?.onActionClick()
            }

        // 监听tag的颜色变化
        val colorEventObs = RxBus.getDefault().toObservable(TagColorEvent::class.java)
        // Relies on the cast above having smart-cast context to the lifecycle provider.
        colorEventObs.compose(context.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe {
                SkinHelper.setViewBackgroundRes(topRoundCorner, it.colorRes)
                getUiLogic().bindTagInfo(getTagInfo(), it.colorRes)
                // 标签描述线
                getDescDivider().visibility = VISIBLE
            }
    }

    private fun resizeHeader() {
        // title区域宽高比
        val width = ScreenSizeUtils.getScreenWidth(context)
        // Title area height is the screen width divided by 1.72; for a 1080 px wide screen that is
        // 627.9, truncated to 627.
        ViewUtils.setHeightValueLp(tagContainer, (width / 1.72).toInt())
    }

    override val hangingView: View?
        get() {
            val videoView = getVideoHangingView()
            // The video view hangs only while it is visible and the page hangs without the top nav
            // bar; in every other case the hanging layout is used.
            if (videoView?.visibility == VISIBLE && hangWithoutTopNavBar()) {
                return getVideoHangingView()
            }
            return getHangingLayout()
        }

    override fun addExpandView(view: View, params: ViewGroup.LayoutParams) {
    }

    override fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) {
        // Clearing first leaves the passed view as the only child of the bottom bar.
        headerBottomExpendView.removeAllViews()
        headerBottomExpendView.addView(view, params)
    }

    override fun getLayoutId(): Int {
        return TagLayoutIds.tag724PageHeaderView
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with removal on detach, so the cache only calls back a view that
        // is in a window.
        MyFocusCache.getInstance().addSubListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MyFocusCache.getInstance().removeSubListener(this)
    }

    override fun onInjectPageModel(pageChannelModel: IChannelModel) {
        super.onInjectPageModel(pageChannelModel)
        // Each injection builds a new controller and replaces the previous one.
        bigFocusHandler = TagFocusBinder(pageChannelModel).bindFocusButton(bigFocusBtn)
    }

    override fun onPageDataUpdate(success: Boolean, pageData: Any?) {
        super.onPageDataUpdate(success, pageData)

        // Failed updates, other model types or a missing basic block leave the previous data
        // provider in place.
        if (success && pageData is TagHeaderModel) {
            pageData.data?.basic?.let {
                bigFocusHandler?.setDataProvider(it)
            }
        }
    }

    override fun syncSubItem(sub: SubSimpleItem) {
        super.syncSubItem(sub)
        bigFocusHandler?.onActionClick()
    }

    override fun onScrollPercentChange(firstVisibleItem: Int, percent: Float) {
        super.onScrollPercentChange(firstVisibleItem, percent)
        if (!getHasVideo()) {
            // At 90% scroll or more the big title is hidden; video headers are skipped because
            // setHeaderData already hid it.
            if (percent >= 0.9) {
                bigTitleContainer.visibility = GONE
            } else {
                bigTitleContainer.visibility = VISIBLE
            }
        }
    }

    override fun setDescData(desc: String?) {
        getDescText()?.let {
            TextViewHelper.setTextOrHide(it, desc)
        }
        // With a video the description layout is always shown and its top margin depends on
        // whether there is text; without one it uses the default margin and appears only for a
        // non-blank description.
        if (getHasVideo()) {
            // 有视频标签的,描述默认展开,并置顶
            getDescLayout()?.visibility = VISIBLE
            val hasDesc = !desc.isNullOrBlank()
            val topMargin = if (hasDesc) ResourceIds.descTopMarginWithText else ResourceIds.descTopMarginDefault
            ViewUtils.setTopMarginFromDimen(getDescText(), topMargin)
        } else {
            ViewUtils.setTopMarginFromDimen(getDescText(), ResourceIds.descTopMarginDefault)
            val hasDesc = !desc.isNullOrBlank()
            // 默认不展开,通过简介控制
            ViewUtils.setVisibleOrGone(getDescLayout(), hasDesc)
        }
    }

    /**
     * 加载了头部信息
     */
    override fun setHeaderData(data: TagHeaderModel.TagHeaderData, holder: TagPageDataHolder, jumpScheme: String) {
        super.setHeaderData(data, holder, jumpScheme)
        // The video branch skips resizeHeader, so the title area keeps its height from the layout.
        if (getHasVideo()) {
            topRoundCorner.visibility = GONE
            bigTitleContainer.visibility = GONE
        } else {
            resizeHeader()
            mainTitle.text = data.basic?.name
            topRoundCorner.visibility = VISIBLE
            bigTitleContainer.visibility = VISIBLE
        }
    }
}
