/*
 * A full-screen bottom dialog that reads dislike options from remote config, shows them as
 * tappable rows with dividers between them, and submits the chosen option for the given item and
 * channel. initViews makes the backdrop views close the dialog and reports the panel element. It
 * then passes the result of loadDislikeOptions to showOptionList. Choosing a row records the
 * option on the item, submits it, posts a list write-back event, calls the caller's callback with
 * the tapped view and closes the dialog. onStart stretches the window to fill the screen, anchored
 * at the bottom.
 */
package com.tencent.news.ui.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.google.gson.reflect.TypeToken
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz.share.ShareIds
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.DislikeOption
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewDislikeOption
import com.tencent.news.newsdetail_l5.DetailLayoutIds
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.common.labels.dislike.DislikeFeedbackHelper
import com.tencent.news.ui.listitem.common.labels.dislike.OneItemNegativeFeedbackView
import com.tencent.news.ui.listitem.common.labels.dislike.utils.DislikeIconCache
import com.tencent.news.utils.other.AccessibilityFocusUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class NoInterestBottomPopDialog : BasePopDialogFragment {

    private lateinit var dislikeItem: Item
    val channel: String
    /**
     * Optional; when it is null, a selection still submits and closes the dialog, and only the
     * caller notification is skipped.
     */
    private var dislikeCallback: ((View) -> Unit)? = null

    constructor(item: Item, channel: String, dislikeCallback: ((View) -> Unit)?) : super() {
        dislikeItem = item
        this.channel = channel
        this.dislikeCallback = dislikeCallback
    }

    /**
     * These are resolved from mRootView on first access, so they must not be read before the
     * content view exists; initViews reads the first two and showOptionList reads mainContainer.
     */
    val dismissView: View by lazy { mRootView.findViewById<View>(ShareIds.dismissView) }
    val spaceView: View by lazy { mRootView.findViewById<View>(ResIds.space) }
    val mainContainer: ViewGroup by lazy { mRootView.findViewById<ViewGroup>(ResIds.mainContainer) }

    override fun getContentLayoutId(): Int = DetailLayoutIds.noInterestDialogLayout

    override fun initViews() {
        super.initViews()

        dismissView.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Tapping either the dismiss view or the spacer closes the dialog without submitting any
        // option.
        spaceView.setOnClickListener {
            dismissAllowingStateLoss()
        }

        ElementReporter.ElementReporterBuilder()
            .setElementWithId(mRootView, "em_dislike_panel")
            .setClickReportAll(false)
            .setEnableExposure(false)
            .report()
        // This runs after the click handlers are set; if the option list is empty, showOptionList
        // closes the dialog at once.
        showOptionList(dislikeItem, loadDislikeOptions())
    }

    override fun onStart() {
        super.onStart()

        // When there is no dialog or window yet, the size, gravity and animation changes are
        // skipped without error.
        val window = dialog?.window ?: return
        val wlp = window.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp
        window.setWindowAnimations(ResourceIdSubset.bottomDialogAnimation)
    }

    /**
     * A missing config becomes an empty string, which Gson parses to null, so the method returns
     * an empty list instead of throwing; malformed JSON or a failed cast is caught by runCatching
     * and logged.
     */
    fun loadDislikeOptions(): List<NewDislikeOption> {
        val rDeliveryData = RDConfig.getData("detail_page_no_interest_config")
        val result = runCatching {
            GsonProvider2.getGson()
                .fromJson<Any>(
                    rDeliveryData?.configValue ?: "",
                    object : TypeToken<ArrayList<NewDislikeOption>>() {}.type
                ) as List<NewDislikeOption>?
        }
        val new = result.getOrNull()
        if (result.isFailure) {
            LogFacade.error("NoInterestBottomPopDialog", "json数据解析错误")
        }
        // Parsed options go through DislikeIconCache.filterValidOptions; a null parse result gives
        // a new empty list.
        return new?.let { DislikeIconCache.filterValidOptions(it) } ?: arrayListOf<NewDislikeOption>()
    }

    fun showOptionList(
        news: Item,
        list: List<NewDislikeOption>
    ) {
        // With nothing to show, the dialog closes instead of presenting an empty panel.
        if (list.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // A detached fragment has no context, so no rows are built.
        val context = context ?: return
        val main = LinearLayout(context)
        main.orientation = LinearLayout.VERTICAL
        list.forEachIndexed { index, it ->
            val item = OneItemNegativeFeedbackView(context)
            // Each row gets the news item, its option and the cached icon; the lambda runs when
            // the row is chosen and receives the option and the tapped view.
            item.setData(news, it, DislikeIconCache.getIcon(it), DetailLayoutIds.noInterestOptionLayout) { dislikeOption, clickedView ->
                val selectedOptions = ArrayList<DislikeOption>().apply { add(dislikeOption) }
                // Only the tapped option is stored as the item's selection, replacing any earlier
                // list.
                news.selectedDislikeOption = selectedOptions
                DislikeFeedbackHelper.getInstance().submitDislike(
                    item.context,
                    it,
                    news,
                    channel,
                    true
                )
                // 52：列表回写删除该条目
                ListWriteBackEvent.create(52)
                    .putValue(news.id, it)
                    .post()
                // The callback fires after the submit and the write-back event, and the dialog
                // closes last.
                dislikeCallback?.invoke(clickedView)
                dismissAllowingStateLoss()
            }
            main.addView(item)
            // Dividers go only between rows: with three options, indices 0 and 1 each get one,
            // which makes two dividers.
            if (index < list.size - 1) {
                View(context).apply {
                    SkinHelper.setViewBackgroundRes(this, AttrRes2.dividerColor)
                }.also { itemDiff ->
                    main.addView(itemDiff, ViewGroup.LayoutParams(-1, DimenUtils.getDimens(ResourceIds.dividerHeight)))
                    // The divider is inset by the same margin on the left and right, with none at
                    // the top or bottom.
                    ViewUtils.setMarginsValues(
                        itemDiff,
                        DimenUtils.getDimens(ResourceIds.dividerMargin),
                        0,
                        DimenUtils.getDimens(ResourceIds.dividerMargin),
                        0
                    )
                }
            }
        }
        AccessibilityFocusUtils.prepareToFocus(main)
        // Clearing the container first keeps a repeated call from adding a second list beside the
        // first.
        mainContainer.removeAllViews()
        mainContainer.addView(main)
    }

    override fun enableRealShow(): Boolean = true
    override fun getNameTag(): String = "NoInterestBottomPopDialog"
}
