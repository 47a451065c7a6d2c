/*
 * Shows a screen where the user picks a text size level and, when the font feature is on, a font,
 * and previews the choice on sample news rows before anything is saved. Font tiles come from
 * FontService and sit in a horizontal constraint chain; every tile shares one change callback that
 * refreshes all tiles, the optimisation switch row and the preview. The slider and the
 * optimisation switch both lead to changePreviewSizeLevel, which pushes a scale into each attached
 * preview row. Leaving with a changed scale opens a restart dialog, and only its confirm button
 * writes the level and switch state to TextSizeHelper, then opens a process-kill page.
 */
package com.tencent.news.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.api.ReportParamsProvider
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.button.api.ButtonDimens
import com.tencent.news.biz.setting.SettingLayoutIds
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isTrue
import com.tencent.news.font.api.FontService
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.model.FontEntity
import com.tencent.news.model.getFontEntityState
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.DrawableRes2
import com.tencent.news.res.ResIds
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.skin.SkinHelper
import com.tencent.news.textsize.FontSizePreviewListener
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.listitem.ListItemHelper2
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.mainchannel.MainChannelTitleFilter
import com.tencent.news.ui.view.FontItemView
import com.tencent.news.ui.view.FontSizeView
import com.tencent.news.ui.view.FontOptTipView
import com.tencent.news.ui.view.switchbutton.SwitchButton
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.ColorUtils
import com.tencent.news.utils.view.DialogBuilder
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.view.controllerview.ViewVisibilityHelper
import com.tencent.news.TipViewHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(candidateType = 2, path = ["/settings/fontsize"])
class FontSizeSettingFragment : BaseDetailFragment() {

    /**
     * All view lookups are lazy, so they resolve against rootView on first use and must not be
     * read before the layout has been inflated.
     */
    private val listView by lazy { rootView.findViewById<BaseRecyclerFrameLayout>(ResIds.recycler_frame).recyclerView }
    private val fontContainer by lazy { rootView.findViewById<ConstraintLayout>(com.tencent.news.biz.setting.R.id.container) }
    private val fontSizeView by lazy { rootView.findViewById<FontSizeView>(com.tencent.news.biz.setting.R.id.font_size) }
    private val titleBar by lazy { rootView.findViewById<TextView>(ResIds.title_text) }
    private val fontTips by lazy { rootView.findViewById<View>(com.tencent.news.biz.setting.R.id.font_tips) }
    private val fontTipsDivider by lazy { rootView.findViewById<View>(com.tencent.news.biz.setting.R.id.font_tips_divider) }
    private val back by lazy { rootView.findViewById<View>(ResIds.back_btn) }
    private val bottomSpace by lazy { rootView.findViewById<View>(com.tencent.news.biz.setting.R.id.bottom_space) }
    private val bottomArea by lazy { rootView.findViewById<ViewGroup>(ResIds.bottom_area) }
    private val fontOptContainer by lazy { rootView.findViewById<ViewGroup>(com.tencent.news.biz.setting.R.id.font_opt_container) }
    private val fontOptSwitchButton by lazy { rootView.findViewById<SwitchButton>(com.tencent.news.biz.setting.R.id.font_opt_switch_button) }
    /**
     * First font tile whose entity needs the font fix and is in state 2; non-null is what
     * isNeedOptViewShown and the preview scale treat as a fixable font in use.
     */
    var needOptView: View? = null
    /**
     * tipView is cached and reused across shows, while tipShown tracks whether it is currently
     * attached to container_top, so removal happens only when it is attached.
     */
    private var tipView: FontOptTipView? = null
    private var tipShown: Boolean = false
    private var dialog: Dialog? = null
    /**
     * Set once the activity has been finished, so the dialog's dismiss listener does not finish it
     * a second time.
     */
    private var activityFinished = false
    private val fontViewList = ArrayList<FontItemView>()

    /**
     * Shared by every font tile: each tile gets a copy of its entity with a freshly read state,
     * then the switch row and the preview are recomputed at the slider's current level, so a font
     * change that alters needOptView also changes the preview scale.
     */
    private val fontChangeCallBack: () -> Unit = {
        fontViewList.forEach {
            val fontEntity = it.fontEntity
            if (fontEntity != null) it.setData(fontEntity.copy(state = getFontEntityState(fontEntity.id)))
        }
        changeOptVisibility()
        changePreviewSizeLevel(fontSizeView.currentProgress)
    }

    /**
     * 更新对于字体优化选项的显示或隐藏
     */
    private fun changeOptVisibility() {
        // Which tile counts depends on the state value from getFontEntityState; with no such tile
        // needOptView becomes null.
        needOptView = fontViewList.firstOrNull { it.fontEntity?.let { entity -> entity.needFixFont && entity.state == 2 } == true }
        // The global flag follows the tile states right away, not only when the restart dialog is
        // confirmed.
        TextSizeHelper.isUsingOptFixableFont = isNeedOptViewShown()
        if (needOptView == null) {
            dismissTipsView()
        } else if (!PrefsHelper.getBooleanByKey("is_font_opt_tips_shown", false)) {
            SchedulerDispatch.postDelayed({ showTipsViewDelayed() }, 500L)
        }
        // The switch row needs both a fixable font and the remote switch; the tip is not dismissed
        // when only the remote switch is off, but showTipsView checks that same switch.
        ViewVisibilityHelper.setVisibleOrInvisible(fontOptContainer, needOptView != null && isFontOptFixEnabled())
    }

    private fun changePreviewSizeLevel(level: Int) {
        // Only children currently attached to the RecyclerView are updated; rows bound later are
        // not touched here.
        val count = listView.childCount
        for (i in 0 until count) {
            val viewHolder = listView.getChildViewHolder(listView.getChildAt(i))
            val useOptlyh = fontOptSwitchButton.isChecked && isNeedOptViewShown()
            val scale = TextSizeHelper.getFontScale(level, useOptlyh)
            // The preview listener is looked up on the view holder first, then on its item view,
            // then on the item view's tag; rows with none of these keep their old size.
            if (viewHolder is FontSizePreviewListener) {
                viewHolder.refreshFontSizePreview(scale, TextSizeHelper.getMaxLevelScale(level))
            } else if (viewHolder.itemView is FontSizePreviewListener) {
                (viewHolder.itemView as FontSizePreviewListener).refreshFontSizePreview(scale, TextSizeHelper.getMaxLevelScale(level))
            } else {
                if (viewHolder.itemView.tag is FontSizePreviewListener) {
                    (viewHolder.itemView.tag as FontSizePreviewListener).refreshFontSizePreview(scale, TextSizeHelper.getMaxLevelScale(level))
                }
            }
        }
    }

    /**
     * Removes the tip and drops the cached view, so the next showTipsView builds a new one.
     */
    private fun dismissTipsView() {
        if (tipShown) {
            rootView.findViewById<ViewGroup>(com.tencent.news.biz.setting.R.id.container_top).removeView(tipView)
            tipView = null
            tipShown = false
        }
    }

    override fun onInterceptActivityQuit(): Boolean {
        // True only when the slider and switch would give a scale different from the one in use,
        // so quitting with no effective change skips the dialog.
        if (hasFontSizeChanged()) return true
        return false
    }

    override fun onActivityQuit(notifyBack: Boolean) {
        // notifyBack is passed through so the dialog buttons can pick the exit transition.
        showRestartDialog(notifyBack)
    }

    private fun isFontOptFixEnabled() = RDConfig.getSwitch("enable_font_opt_fix", true)

    override fun getLayoutResId() = SettingLayoutIds.fragmentFontSizeSetting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the recycler and font tiles must exist before bindListeners and
        // setupFontSizeView, whose callbacks read listView and fontViewList.
        setupTitleBar()
        setupRecyclerView()
        TextSizeHelper.applyTextSizeToGroup(bottomArea)
        // Posted so bottomArea has been laid out; before layout its height is zero and the spacer
        // would get no height.
        bottomArea.post { adjustBottomPadding() }
        setupFontList()
        bindListeners()
        setupFontSizeView()
    }

    private fun finishWithTransition(notifyBack: Boolean) {
        // Dismissing here triggers the dismiss listener, which Android delivers through a message
        // after dismiss, by which time activityFinished is already true.
        dialog?.dismiss()
        dialog = null
        requireActivity().finish()
        if (notifyBack) {
            // The custom exit animation is used only when the quit came with notifyBack.
            requireActivity().overridePendingTransition(DrawableRes2.drawableId9, DrawableRes2.drawableId8)
        }
        activityFinished = true
    }

    /**
     * 创建预览列表，使用模拟数据和当前时间戳。
     */
    private fun createPreviewItems(): List<Item> {
        // One label object and one timestamp are shared by all five sample items.
        val tag = ListItemLeftBottomLabel().apply {
            word = "示例资讯"
            type = 1
        }
        val labels = arrayOf(tag)
        // Timestamp is the current time in whole seconds, as a string.
        val time = (System.currentTimeMillis() / 1000).toString()
        val list = mutableListOf<Item>()
        Item("preview_id_1").apply {
            title = "示例资讯现已支持多种字体选择，丰富您的阅读体验"
            articletype = "0"
            picShowType = 0
            labelList = labels
            setThumbnails_qqnews(arrayOf("https://img.example/newsapp_bt/0/0528112401562_5234/0"))
            timestamp = time
            ItemClassifier.markSkinBg(this)
            list.add(this)
        }
        Item("preview_id_2").apply {
            title = "手机与眼睛距离保持30厘米以上，能有效保护视力，是适宜的新闻阅读距离"
            articletype = "0"
            picShowType = 0
            labelList = labels
            setThumbnails_qqnews(arrayOf("https://img.example/newsapp_bt/0/0528112400852_4524/0"))
            timestamp = time
            ItemClassifier.markSkinBg(this)
            list.add(this)
        }
        Item("preview_id_3").apply {
            title = "示例资讯积极推动适老化，最大字号提升至30pt，家中老人使用无障碍"
            articletype = "0"
            picShowType = 0
            labelList = labels
            setThumbnails_qqnews(arrayOf("https://img.example/newsapp_bt/0/0528112400867_4539/0"))
            timestamp = time
            ItemClassifier.markSkinBg(this)
            list.add(this)
        }
        Item("preview_id_4").apply {
            title = "示例资讯是示例公司为用户打造的一款7x24小时全方位新闻报道资讯产品"
            articletype = "0"
            picShowType = 0
            labelList = labels
            setThumbnails_qqnews(arrayOf("https://img.example/newsapp_bt/0/0528112400157_3829/0"))
            timestamp = time
            ItemClassifier.markSkinBg(this)
            list.add(this)
        }
        Item("preview_id_5").apply {
            title = "独家内容：众多独家优质栏目，持续输出深度精品内容"
            articletype = "0"
            picShowType = 0
            labelList = labels
            setThumbnails_qqnews(arrayOf("https://img.example/newsapp_bt/0/0528112400152_3824/0"))
            timestamp = time
            ItemClassifier.markSkinBg(this)
            list.add(this)
        }
        val newList = ArrayList(list)
        // Without the font feature the first sample item, whose title is about font choice, is
        // dropped, leaving four items.
        if (!isFontFeatureEnabled()) {
            newList.removeAt(0)
        }
        // Titles are computed on the final list under the same channel key the adapter and report
        // use.
        ListItemUtils.calcListTitles(newList, MainChannelTitleFilter(), "news_setting_font_size")
        return newList
    }

    /**
     * A missing FontService gives a null that isTrue turns into disabled.
     */
    private fun isFontFeatureEnabled() = Services.get(FontService::class.java)?.isFontEnabled().isTrue()

    private fun setupFontList() {
        // Without the font feature the tips, divider and tile container are hidden, fontViewList
        // stays empty and needOptView stays null.
        if (!isFontFeatureEnabled()) {
            fontTips.isVisible = false
            fontTipsDivider.isVisible = false
            fontContainer.isVisible = false
            return
        }
        val list = ArrayList<FontEntity>()
        Services.get(FontService::class.java)
                ?.getFontList()
                ?.forEach {
                    // Each entity gets the current state from getFontEntityState instead of
                    // whatever state the service entry carries.
                    list.add(FontEntity(it.id, it.fontName, it.fontPicDay, it.fontPicNight, getFontEntityState(it.id), it.needFixFont))
                }
        list.forEach {
            val fontItem = FontItemView(requireContext())
            fontItem.changeCallBack = fontChangeCallBack
            fontItem.setData(it)
            // A generated id is needed because ConstraintSet connects views by id.
            fontItem.id = View.generateViewId()
            fontViewList.add(fontItem)
            fontContainer.addView(fontItem)
        }
        // With one tile no chain is built and the tile keeps only its default placement; with none
        // the container stays empty.
        if (fontViewList.size > 1) {
            with(ConstraintSet()) {
                clone(fontContainer)
                fontViewList.forEachIndexed { index: Int, fontItemView: FontItemView ->
                    when (index) {
                        0 -> {
                            connect(fontItemView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                            connect(fontItemView.id, ConstraintSet.END, fontViewList[1].id, ConstraintSet.START)
                        }
                        fontViewList.size - 1 -> {
                            connect(fontItemView.id, ConstraintSet.START, fontViewList[fontViewList.size - 2].id, ConstraintSet.END)
                            connect(fontItemView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        }
                        else -> {
                            connect(fontItemView.id, ConstraintSet.START, fontViewList[index - 1].id, ConstraintSet.END)
                            connect(fontItemView.id, ConstraintSet.END, fontViewList[index + 1].id, ConstraintSet.START)
                        }
                    }
                    // Spread-inside pins the first and last tiles to the edges and spaces the rest
                    // evenly between them.
                    setHorizontalChainStyle(fontItemView.id, ConstraintSet.CHAIN_SPREAD_INSIDE)
                    setHorizontalBias(fontItemView.id, 0.5f)
                }
                applyTo(fontContainer)
            }
        }
    }

    private fun bindListeners() {
        // Runs first so needOptView is known before the switch is restored and anything reads
        // isNeedOptViewShown.
        changeOptVisibility()
        fontOptSwitchButton.setOnCheckedChangeListener { buttonView, isChecked -> onFontOptSwitchChanged(buttonView, isChecked) }
        fontOptContainer.setOnClickListener { v -> onFontOptContainerClick(v) }
        // The switch starts from the value saved when a restart was last confirmed.
        fontOptSwitchButton.setChecked(TextSizeHelper.isFontOptLastUsed)
    }

    private fun setupFontSizeView() {
        // The slider starts at the stored level; the callback fires with changed set only for real
        // user changes, which gates the report.
        fontSizeView.setDefaultPosition(TextSizeHelper.getTextSizeLevel())
        fontSizeView.setChangeCallbackListener { currentLevel: Int, changed: Boolean ->
            onFontSizeChanged(currentLevel, changed)
        }
    }

    private fun setupRecyclerView() {
        with(listView) {
            adapter = NewsListView("news_setting_font_size").apply {
                setHandler(FontSizePreviewAdapter(context))
                setItems2(createPreviewItems())
                notifyDataChanged()
            }
            // The click listener on the list only forwards to EventCollector.
            setOnClickListener { v -> onRecyclerClick(v) }
        }
    }

    private fun setupTitleBar() {
        ImmersiveHelper.applyPaddingOnce(rootView.findViewById<RelativeLayout>(ResIds.title_bar_layout), requireContext(), 3)
        // The title names fonts only when the font feature is enabled.
        titleBar.text = if (isFontFeatureEnabled()) "字体字号设置" else "字号设置"
        back.setOnClickListener { v -> onBackClick(v) }
        SkinHelper.setViewBackgroundColors(rootView, ColorUtils.parseColorSafe("#7a7b7c"), ColorUtils.parseColorSafe("#121212"))
    }

    override fun disableReplace(): Boolean {
        // The result reflects whether immersive mode is allowed for this fragment.
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    /**
     * 返回是否存在需要字体优化的字体
     */
    private fun isNeedOptViewShown() = needOptView != null

    /**
     * 当前用户的字体缩放比例是否发生了变更
     */
    private fun hasFontSizeChanged(): Boolean {
        val selectedLevel = fontSizeView.currentProgress
        // Scales are compared, not levels: toggling the optimisation switch at the same level
        // counts as a change whenever it alters the scale for that level.
        val selectedCurrentFontScale = TextSizeHelper.getFontScale(selectedLevel, fontOptSwitchButton.isChecked && isNeedOptViewShown())
        return selectedCurrentFontScale != TextSizeHelper.getCurrentTextScale()
    }

    /**
     * 显示字体字号发生了变化之后的引导对话框
     *
     * @param notifyBack 是否需要触发系统的关闭 Activity 过渡动画
     */
    private fun showRestartDialog(notifyBack: Boolean) {
        // Avoids stacking a second dialog when quitting is intercepted again while one is visible.
        if (dialog?.isShowing.isTrue()) return
        dialog = DialogBuilder.createDialogBuilder(activity)
                .setMessage("新的字号大小需要重启示例资讯才能生效")
                .setNegativeButton("放弃") { di: DialogInterface?, which: Int -> onNegativeClick(notifyBack, di, which) }
                .setPositiveButton("确定") { di: DialogInterface?, which: Int -> onPositiveClick(notifyBack, di, which) }
                .setOnDismissListener { di: DialogInterface? -> onDialogDismiss(notifyBack, di) }
                .create()
        dialog?.show()
    }

    /**
     * Declining just finishes; the chosen level and switch state are discarded.
     */
    private fun onNegativeClick(notifyBack: Boolean, dialog: DialogInterface?, which: Int) {
        finishWithTransition(notifyBack)
    }

    private fun onPositiveClick(notifyBack: Boolean, dialog: DialogInterface?, which: Int) {
        // Finishing first is fine because the activity object stays usable; the settings are
        // stored before forceRestart so the process-kill page starts only after they are saved.
        finishWithTransition(notifyBack)
        TextSizeHelper.isFontOptLastUsed = fontOptSwitchButton.isChecked
        TextSizeHelper.isUsingOptFixableFont = isNeedOptViewShown()
        TextSizeHelper.setTextSizeLevel(fontSizeView.currentProgress)
        forceRestart()
    }

    private fun onDialogDismiss(notifyBack: Boolean, dialog: DialogInterface?) {
        // Dismissing the dialog in other ways still closes a page quit with notifyBack, discarding
        // the choice, while a quit without it leaves the page open.
        if (notifyBack && !activityFinished) {
            finishWithTransition(notifyBack = true)
        }
    }

    /**
     * 打开结束进程的页面，使新设置在重启后生效。
     */
    private fun forceRestart() {
        // The route opens a page that ends the process, so the saved size takes effect at next
        // launch.
        RouterFacade.requestFromString(requireActivity(), "/settings/kill_process").start()
    }

    /**
     * 显示字体优化的 tips
     */
    private fun showTipsView(container: ViewGroup) {
        if (!isFontOptFixEnabled()) {
            return
        }
        // The fragment can detach during the 500 ms delay before this runs, so a null context
        // skips the tip.
        if (context == null) return
        val tipView = tipView ?: FontOptTipView(requireContext()).also {
            it.setOnCancelClick {
                fontOptSwitchButton.setChecked(false)
                dismissTipsView()
            }
            it.setOnConfirmClick {
                dismissTipsView()
            }
            // RelativeLayout params require container_top to be a RelativeLayout; the negative
            // bottom margin shifts the tip down by the extra-large button height, overlapping the
            // bottom area it sits above.
            val tipViewLayoutParam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            tipViewLayoutParam.addRule(RelativeLayout.ABOVE, ResIds.bottom_area)
            tipViewLayoutParam.bottomMargin = -ButtonDimens.heightXxl
            it.layoutParams = tipViewLayoutParam
            this.tipView = it
        }
        // First attach saves the shown flag and turns the switch on; the tip's cancel button turns
        // it off again.
        if (!tipShown) {
            container.addView(tipView)
            TipViewHelper.hideTipView(tipView)
            tipShown = true
            PrefsHelper.saveBoolean("is_font_opt_tips_shown", true)
            fontOptSwitchButton.setChecked(true)
        }
    }

    private fun showTipsViewDelayed() {
        showTipsView(rootView.findViewById(com.tencent.news.biz.setting.R.id.container_top))
    }

    private fun onFontSizeChanged(currentLevel: Int, changed: Boolean) {
        changePreviewSizeLevel(currentLevel)
        // Reported only for real user changes, not when the callback runs without a change.
        if (changed) ElementReporter.reportVirtualElement(fontSizeView, "em_font_size_btn", null)
    }

    private fun onFontOptSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The before and after EventCollector calls bracket the handler so reporting sees the
        // state change around the preview refresh.
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked)
        changePreviewSizeLevel(fontSizeView.currentProgress)
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isChecked)
    }

    private fun onFontOptContainerClick(v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        // Tapping anywhere on the row toggles the switch, which then refreshes the preview through
        // onFontOptSwitchChanged.
        fontOptSwitchButton.setChecked(!fontOptSwitchButton.isChecked)
        EventCollector.getInstance().onViewClicked(v)
    }

    private fun onRecyclerClick(v: View?) {
        EventCollector.getInstance().onViewClickedBefore(v)
        EventCollector.getInstance().onViewClicked(v)
    }

    private fun onBackClick(v: View?) {
        EventCollector.getInstance().onViewClickedBefore(v)
        // Quitting goes through quitFragment, so the restart dialog can still appear before the
        // page closes.
        quitFragment()
        EventCollector.getInstance().onViewClicked(v)
    }

    private fun adjustBottomPadding() {
        // Gives bottomSpace the measured height of bottomArea.
        ViewUtils.setHeightValueLp(bottomSpace, bottomArea.height)
    }

    override fun setPageInfo() {
        PageReport.PageReportBuilder()
                .setPage(getHostContext(), "pg_setting_font_size")
                .dynamicParams(FontSizeReportParams(this))
                .addParam("chl_id", "news_setting_font_size")
                .reportNow()
    }

    /**
     * Reports the level as one-based: progress 2 is sent as 3, and a fragment that is gone sends 1
     * + 1 = 2.
     */
    class FontSizeReportParams(fragment: FontSizeSettingFragment) : ReportParamsProvider<FontSizeSettingFragment>(fragment) {
        override fun getReportParams(): Map<String, Any?> {
            return mapOf("font_size" to (get()?.fontSizeView?.currentProgress ?: 1) + 1)
        }
    }

    override fun isStatusBarLightMode() = false

    /**
     * The preview list never loads more items.
     */
    class FontSizePreviewAdapter(context: Context) : ListItemHelper2(context, "news_setting_font_size") {
        override fun isLoadingMore(): Boolean = false
    }
}
