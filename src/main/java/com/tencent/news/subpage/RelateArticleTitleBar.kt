/*
 * A title bar for a related-article panel: it shows a plain title and a close icon, and can swap
 * the title for the author's avatar, name and follow button with a fade-in. setItemData drops back
 * to title mode, fills the author row through updateCpLayout and updateFocusBtn, and picks the
 * title text. showCp later switches between the two modes. Visibility of the follow button depends
 * on enableShowFocusBtn, which only updateFocusBtn sets. The stored paramItem and channelId are
 * read again when the author row is clicked. A focus-cache listener is kept registered while the
 * view is attached.
 */
package com.tencent.news.subpage

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.VirtualParentParams
import com.tencent.news.extension.isNotTrue
import com.tencent.news.focus.behavior.config.AltBehaviorConfigFour
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.component.ViewIds
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.view.focus.GuestFocusController
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar
import com.tencent.news.ui.view.titlebar.controller.TitleBarButtons
import com.tencent.news.user.api.UserMediaHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class RelateArticleTitleBar : BaseTitleBar {

    /**
     * Delegates with no attribute set.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * 关闭按钮
     */
    private var rightCloseButton: View? = null

    /**
     * Created lazily on the first updateCpLayout call and reused afterwards, so the hasShowCp
     * value of that first call decides its layout.
     */
    private var omTitleLayout: View? = null
    /**
     * Also created once, in updateFocusBtn. The view tags set there come from hasShowCp at that
     * first call.
     */
    private var focusBtn: CustomFocusBtn? = null

    /**
     * Non-null while registered with MyFocusCache; null tells regOnSyncSubCount to register a new
     * one.
     */
    private var mOnFocusChangeListener: MyFocusCache.SubSyncListener? = null

    /**
     * 当前传入的item
     */
    private var paramItem: Item? = null

    private var channelId: String? = null

    /**
     * Current mode. Because it starts false, a first showCp(false) returns at once.
     */
    private var hasShowCp = false

    /**
     * Assigned only in initHandler, when the follow button is first built. Until then every safe
     * call on it does nothing.
     */
    private var cpHandler: GuestFocusController? = null

    private var showCpAnimator: ValueAnimator? = null

    /**
     * Reset on each updateCpLayout and set true only after canFollow passes. setTitleBarVisible
     * uses it to decide whether the button may appear.
     */
    private var enableShowFocusBtn = false

    override fun addContentView() {
        mTitleText = mCreateViewHelper.inflateMainTextItem()

        rightCloseButton = mCreateViewHelper.addIconRow(AppUtil.getString(R.string.close), "")
    }

    override fun initView() {
        super.initView()
        setClickToTopEnable(false)

        initTitleView()

        // Also called from onAttachedToWindow. The null check inside makes the second call a no-op
        // unless a detach has cleared the listener.
        regOnSyncSubCount()
    }

    private fun initTitleView() {
        // The back button is hidden, so the close icon is the only exit control here.
        mBackBtn.visibility = View.GONE

        mTitleText.let {
            ViewUtils.setLeftMarginFromDimen(it, R.dimen.D16)
            ViewUtils.setTextSizePx(it, DimenUtils.getDimens(R.dimen.T15))
        }

        setTitleText(DEFAULT_TITLE)
        showTitleText()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        regOnSyncSubCount()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The listener is cleared to null here, so a later reattach registers a fresh one.
        unRegSubChange()
    }

    override fun isSupportTitleBarImmersive() = false

    private fun updateCpLayout(
            paramItem: Item?,
            info: GuestInfo?,
            channelId: String?,
            hasShowCp: Boolean
    ) {
        // Cleared first so a previous author's follow state cannot keep the button visible.
        enableShowFocusBtn = false
        if (omTitleLayout == null) {
            omTitleLayout = TitleBarButtons.getExtraView(mCreateViewHelper, hasShowCp)
            ViewUtils.setLeftMarginFromDimen(omTitleLayout, R.dimen.D16)
            ViewUtils.setOnClickListener(omTitleLayout, omOmClickListener)
        }
        // With no item, no guest info or an empty nickname, both views are hidden. paramItem and
        // channelId then keep their earlier values.
        if (paramItem == null || info == null || TextUtils.isEmpty(info.nick)) {
            if (omTitleLayout?.visibility != View.GONE)
                omTitleLayout?.visibility = View.GONE
            if (focusBtn?.visibility != View.GONE)
                focusBtn?.visibility = View.GONE
            return
        }
        PageReport.traversePage(omTitleLayout)
        report(this, paramItem)


        this.paramItem = paramItem
        this.channelId = channelId

        omTitleLayout.let { layout ->
            info.debuggingPortrait()
            // findViewById searches the whole title bar, not only omTitleLayout.
            findViewById<PortraitView>(R.id.portrait).setData(VipPortraitBuilder.create4()
                    .setTag(info.head_url)
                    .setText(info.nick)
                    .setVipResource(info.vipTypeNew)
                    .setVipFlag(info.vip_place)
                    .setSizeConfig(PortraitSize.SMALL2)
                    .setClickable(true)
                    .build()
            )
            val omTitleName = findViewById<TextView>(R.id.title)
            omTitleName.run {
                ViewUtils.setTextSizePx(this, DimenUtils.getDimens(R.dimen.T14))
                ViewUtils.setFontBold(omTitleName, false)
                ViewUtils.setTextValue(omTitleName, info.nick)
                // Reapplies the title colour resource when one is set.
                applyOmTitleLayoutTheme(this@RelateArticleTitleBar.context)
                ViewUtils.setVisibleOrGone(this, true)
            }

            ElementReporter.ElementReporterBuilder()
                    .setElementWithId(layout, "em_user_head")
                    .report()
        }

        // The follow button is handled only after the author row is filled with a valid nickname.
        updateFocusBtn(info, paramItem, hasShowCp)
    }

    private fun applyOmTitleLayoutTheme(context: Context?) {
        omTitleLayout?.let { layout ->
            if (mTitleTextColor > 0) {
                val titleView = layout.findViewById<TextView>(R.id.title)
                SkinHelper.setTextColorRes(titleView, mTitleTextColor)
            }
        }
    }

    private fun updateFocusBtn(info: GuestInfo, item: Item?, hasShowCp: Boolean) {
        if (focusBtn == null) {
            focusBtn = TitleBarButtons.getFocusButton(mCreateViewHelper, hasShowCp)
            focusBtn?.let {
                it.setFocusBtnConfigBehavior(AltBehaviorConfigFour())
                it.setTag(ViewIds.VIEW_05, true)
                it.setTag(ViewIds.VIEW_08, !hasShowCp)
                initHandler(info)
            }
            PageReport.traversePage(focusBtn)
        }
        // If no button could be created, this stops here and enableShowFocusBtn stays false.
        focusBtn ?: return
        // When canFollow is not true, including the case where there is no handler, the button is
        // hidden and not enabled.
        if (cpHandler?.canFollow(info).isNotTrue()) {
            if (focusBtn?.visibility != View.GONE)
                focusBtn?.visibility = View.GONE
            return
        }
        adjustOmTitleLayout(hasShowCp)
        cpHandler?.setDataProvider(info)
        cpHandler?.setFocusItem(item)
        // The only place this is set true. The button becomes visible only when setTitleBarVisible
        // runs with cp mode on.
        enableShowFocusBtn = true
    }

    private fun adjustOmTitleLayout(hasShowCp: Boolean) {
        if (null == omTitleLayout) {
            return
        }
        val layout = omTitleLayout ?: return
        // Without cp mode the row takes weight 1. In cp mode the name is cut to fit 26 through
        // truncateByWidthDefault.
        if (!hasShowCp) {
            ViewUtils.setLinearWeight(layout, 1)
        } else {
            val textTitle = layout.findViewById<TextView>(R.id.title)
            textTitle.text = StringUtil.truncateByWidthDefault(ViewUtils.getTextString(textTitle), 26)
        }
    }

    private fun initHandler(info: GuestInfo) {
        if (focusBtn == null) {
            return
        }
        focusBtn?.let {
            val context = it.context
            // The controller also serves as the button's click listener, and cpHandler points to
            // this same object.
            val listener = CpFocusClickListener(info, it, this, context)
            cpHandler = listener
            it.setOnClickListener(listener)
        }
    }

    private val omOmClickListener = View.OnClickListener { v ->
        startCpActivity()
    }


    private fun report(view: View?, item: Item) {
        val ElementReporterBuilder = ElementReporter.ElementReporterBuilder()
                .setElementWithId(view, ELEMENT_CP_CONTAINER)
                .setVirtualParent(VirtualParentParams(params = item.getAutoReportData()))
                .setEnableExposure(false)
                .setClickReportAll(false)
        ElementReporterBuilder.report()
    }

    class CpFocusClickListener(
            info: GuestInfo,
            btn: CustomFocusBtn,
            private val bar: RelateArticleTitleBar,
            context: Context
    ) : GuestFocusController(context, info, btn) {

        override fun onClick(v: View) {
            // Tags the page area as "titleBar" before the base follow logic runs.
            bar.cpHandler?.setPageArea("titleBar")
            super.onClick(v)
        }
    }

    /**
     * 显示cp
     */
    fun showCp(hasShowCp: Boolean) {
        // Repeated calls with the same value do nothing and do not restart the fade.
        if (this.hasShowCp == hasShowCp) {
            return
        }
        this.hasShowCp = hasShowCp

        setTitleBarVisible(hasShowCp)
        // Any running fade is cancelled so its later updates cannot override the new alpha.
        showCpAnimator?.cancel()

        if (hasShowCp) {
            // Fades both views from 0 to 1 over 250 ms using the animator's fraction.
            showCpAnimator = ValueAnimator.ofFloat(0f, 1f)
                    .setDuration(250)
            showCpAnimator?.addUpdateListener { animator ->
                setTitleBarAlpha(animator.animatedFraction)
            }
            showCpAnimator?.start()
        } else {
            // Leaving cp mode drops alpha to 0 at once, with no fade-out.
            setTitleBarAlpha(0f)
        }
    }

    private fun setTitleBarAlpha(f: Float) {
        omTitleLayout?.alpha = f
        focusBtn?.alpha = f
    }

    private fun setTitleBarVisible(visible: Boolean) {
        // The title text and the author row exclude each other. The follow button also needs
        // enableShowFocusBtn.
        ViewUtils.setVisibleOrGone(mTitleText, !visible)
        ViewUtils.setVisibleOrGone(omTitleLayout, visible)
        ViewUtils.setVisibleOrGone(focusBtn, visible && enableShowFocusBtn)
    }

    private fun startCpActivity() {
        // Reads the guest info again from the stored item. An empty nickname makes the click do
        // nothing.
        val info: GuestInfo = ItemHelper.Helper.getGuestInfo(paramItem)
        if (TextUtils.isEmpty(info.nick)) {
            return
        }
        val service = Services.get(UserMediaHelper::class.java)
        if (service != null) {
            // Opens the guest space with the stored channel and the item's jump URL. If the
            // service is missing, nothing happens.
            service.openGuestSpace(context, info, channelId, service.getItemJumpUrl(paramItem), null)
        }
    }

    fun setItemData(item: Item?, channelId: String, log: Item? = null) {
        // Resets to title mode first, so a later showCp(true) fades the author row in again.
        showCp(false)
        // Always passes true for hasShowCp, so views built here take the cp-mode layout and get
        // the truncated name.
        updateCpLayout(item, ItemHelper.Helper.getGuestInfo(item), channelId, true)
        val title = log?.matchInfo?.label
        // Uses log.matchInfo.label when it is non-empty. A null log or an empty label gives the
        // default title.
        setTitleText(if (title.isNullOrEmpty()) DEFAULT_TITLE else title)
    }

    private fun regOnSyncSubCount() {
        if (mOnFocusChangeListener == null) {
            mOnFocusChangeListener = object : MyFocusCache.SubSyncListener {
                override fun syncSubCount(subItems: List<SubSimpleItem>?) {
                    // Any subscription sync tells the follow controller to refresh through
                    // onActionClick.
                    cpHandler?.onActionClick()
                }

                override fun syncSubItem(subSimpleItem: SubSimpleItem) {
                    cpHandler?.onActionClick()
                }
            }
            MyFocusCache.getInstance().addSubListener(mOnFocusChangeListener)
        }
    }

    private fun unRegSubChange() {
        MyFocusCache.getInstance().removeSubListener(mOnFocusChangeListener)
        mOnFocusChangeListener = null
    }

    fun setCloseBtnClickListener(listener: View.OnClickListener?) {
        // Does nothing if the close icon row was not created.
        rightCloseButton?.setOnClickListener(listener)
    }

    companion object {
        private const val ELEMENT_CP_CONTAINER = "em_title_bar"
        private const val DEFAULT_TITLE = "相关文章"
    }
}
