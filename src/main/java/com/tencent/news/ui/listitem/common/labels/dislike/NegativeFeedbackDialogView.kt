/*
 * Builds and places a full-screen dislike panel for a list item, with an arrow pointing at the
 * item it was opened from. setItem turns the item into a DislikeEntity, filters its V2 options and
 * lays them out as a vertical list of rows with dividers inside the root_layout container.
 * handlePositionOnScreen puts the panel below the anchor if there is room, otherwise above it,
 * otherwise centred, and lines the arrow up with the anchor's horizontal middle. A row click runs
 * the unfollow flow, calls the complain listener, or records the option, shows a toast, posts a
 * list write-back event and notifies the dislike listener.
 */
package com.tencent.news.ui.listitem.common.labels.dislike

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.DislikeOption
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.NewDislikeOption
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.R
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.ui.listitem.common.BaseFullScreenDislikeView
import com.tencent.news.ui.listitem.common.labels.dislike.utils.DislikeIconCache
import com.tencent.news.utils.other.sendFocusEventDelayed
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SplashRootViewUtils
import com.tencent.news.widget.dislike.domain.model.DislikeEntity
import com.tencent.news.widget.dislike.mapper.toDislikeEntity

/**
 * 单个负反馈view
 * 使用FrameLayout布局，方便调整箭头位置
 */
class NegativeFeedbackDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseFullScreenDislikeView(context, attrs) {
    private lateinit var dislikeArrow: ImageView

    /**
     * Free space, beyond the panel's own height, that a side of the anchor must have before the
     * panel is placed there.
     */
    private var spaceHeight = DimenUtils.getDimenPixel(R.dimen.dislike_space_height)

    /**
     * How far the arrow overlaps the panel edge, so the arrow touches the panel with no gap.
     */
    private var arrowVerticalOffset = DimenUtils.getDimenPixel(R.dimen.dislike_arrow_offset)
    /**
     * Rotation applied to the arrow when the panel sits below the anchor; placing it above resets
     * the rotation to 0.
     */
    private var rotatingAngel = 180f
    /**
     * Null channel ids are stored as an empty string and passed to the toast helper.
     */
    private var channelId = ""

    override fun getDislikeViewLayout(): Int {
        return com.tencent.news.news.list.R.layout.negative_feedback
    }

    /**
     * 选项列表容器
     */
    private var rootView: ViewGroup? = null
    override fun getRoot(): ViewGroup {
        return SplashRootViewUtils.getDecorRootView(mContext)
    }

    /**
     * 判断显示的位置
     */
    override fun handlePositionOnScreen(targetView: View) {
        // Example: screen 2000, panel 600, anchor bottom 900. 2000-900-600=500, so if spaceHeight
        // is under 500 the panel goes below with its top at 900. If neither side fits, the panel
        // top is (2000-600)/2=700, the arrow top is 1000, and the arrow keeps its previous
        // rotation.
        val screenHeight = ScreenUtils2.getScreenHeight()
        val dialogHeight = mDislikeView.getHeight()
        //view在屏幕中的位置
        val topLocation = getAnchorTop(targetView)
        val bottomLocation = getAnchorBottom(targetView)

        //默认在屏幕中间显示
        var iconTopY = screenHeight / 2
        var textTopY = (screenHeight - dialogHeight) / 2

        //优先出现在targetView下方
        if (screenHeight - bottomLocation - dialogHeight > spaceHeight) {
            textTopY = bottomLocation
            // The arrow is lifted by its own height so it sits just above the panel's top edge,
            // then pushed down by the overlap.
            iconTopY = textTopY - dislikeArrow.height + arrowVerticalOffset
            dislikeArrow.setRotation(rotatingAngel)
        } else if (topLocation - dialogHeight > spaceHeight) {
            textTopY = topLocation - dialogHeight
            iconTopY = topLocation - arrowVerticalOffset
            dislikeArrow.setRotation(0f)
        }
        setDislikeViewLocation(0, textTopY, true)
        // Centres the arrow on the anchor: an anchor midpoint of 540 and an arrow width of 40 give
        // a left margin of 520.
        val leftMargin = getAnchorMidX(targetView) - dislikeArrow.getWidth() / 2
        setArrowLocation(leftMargin, iconTopY)
    }

    override fun init(context: Context?) {
        super.init(context)
        dislikeArrow = ImageView(context)
        dislikeArrow.id = com.tencent.news.news.list.R.id.dislikeArrow
        addView(dislikeArrow, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The arrow was added last and would be drawn on top, so the panel is raised to cover the
        // overlapping part of the arrow.
        mDislikeView.bringToFront()
        rootView = findViewById(com.tencent.news.news.list.R.id.root_layout)
        // Registers the panel as a reporting element with click reporting and exposure both turned
        // off.
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(this, "em_dislike_panel")
            .setClickReportAll(false)
            .setEnableExposure(false)
            .report()
    }

    /**
     * 重载以设置icon列表
     *
     * @param item
     * @param channelId
     */
    override fun setItem(item: Item, channelId: String?) {
        super.setItem(item, channelId)
        this.channelId = channelId ?: ""
        // The entity is kept so onTagClick can add the chosen option to it. If the entity has no
        // V2 options, no list is built and the container keeps its old rows.
        dislikeEntity = item.toDislikeEntity()
        dislikeEntity?.dislikeOptionsV2?.let { optionList ->
            val filterValidOptions = DislikeIconCache.filterValidOptions(optionList)
            showList(item, filterValidOptions)
        }
    }

    /**
     * 显示panel
     * @param parentView
     */
    override fun show(parentView: View) {
        val parent = parentView.parent
        if (parent is View) {
            // The logical parent for reporting is the anchor's parent, not the anchor. It is not
            // set when that parent is not a View.
            ElementReporter.setLogicParent(this, parent)
        }
        super.show(parentView)
    }

    private var dislikeEntity: DislikeEntity? = null

    //根据给出的 tag list 绘制 tag
    private fun showList(item: Item, tagList: List<NewDislikeOption>) {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        for ((position, tag) in tagList.withIndex()) {
            //tag view
            val oneItemNegativeFeedbackView = OneItemNegativeFeedbackView(context)

            // Option "50011" goes through the unfollow flow. "60011" goes to the complain listener
            // only when one is set; otherwise it falls through to the ordinary tag click like
            // every other option.
            oneItemNegativeFeedbackView.setData(item, tag, DislikeIconCache.getIcon(tag)) { feedback, view ->
                if ("50011" == feedback.id) {
                    // 取消关注
                    onUnFocusClick(item, feedback, tag, view)
                } else if ("60011" == feedback.id && mComplainListener != null) {
                    // 投诉
                    mComplainListener!!.onComplain()
                } else {
                    onTagClick(feedback, item, tag, view)
                }
            }
            layout.addView(oneItemNegativeFeedbackView)

            //添加分割线
            if (position < tagList.size - 1) {
                val divide = View(context)
                SkinHelper.setViewBackgroundRes(divide, AttrRes2.attrGroup2Sub8)
                // The width of -1 is MATCH_PARENT, and the line is D1 high with D14 margins on
                // both sides.
                layout.addView(divide, ViewGroup.LayoutParams(-1, DimenUtils.getDimenPixel(R.dimen.D1)))
                ViewUtils.setMarginsValues(
                    divide, DimenUtils.getDimenPixel(R.dimen.D14),
                    0, DimenUtils.getDimenPixel(R.dimen.D14), 0
                )
            }
        }

        sendFocusEventDelayed(layout)
        // Clearing first means calling setItem again replaces the rows instead of adding to them.
        rootView?.removeAllViews()
        rootView?.addView(layout)

        val advert = item as? IStreamItem
        if (advert != null) {
            // For ad items with these loid values the container gets D85 side margins. This only
            // happens when its layout params support margins.
            if (advert.loid == 5 || advert.loid == 48) {
                val layoutParams = rootView?.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.let {
                        it.leftMargin = DimenUtils.getDimenPixel(R.dimen.D85)
                        it.rightMargin = DimenUtils.getDimenPixel(R.dimen.D85)
                        rootView?.layoutParams = it
                    }
                }
            }
        }
    }

    private fun onUnFocusClick(clickItem: Item, option: DislikeOption, item: NewDislikeOption, view: View) {
        val userInfo = ItemHelper.Helper.getGuestInfo(clickItem)

        val unFollowActionWrapper = GuestFocusController(context, userInfo, null)

        // Once the login-success action has recorded the option, this flag stops the focus
        // callback from recording it a second time. Without login, the option is recorded when the
        // callback reports false.
        var showDialog = false
        unFollowActionWrapper.setFocusCallback {
            if (!it && !showDialog) {
                onTagClick(option, clickItem, item, view)
            }
        }

        unFollowActionWrapper.setLoginSuccessAction {
            showDialog = true
            onTagClick(option, clickItem, item, view)
        }
        unFollowActionWrapper.triggerFocusAction()
    }

    /**
     * 点击某个tag
     */
    private fun onTagClick(option: DislikeOption, clickItem: Item, item: NewDislikeOption, view: View) {
        // The item's selected options are replaced by this single option. The entity's list is
        // only added to when it is an ArrayList; otherwise it stays as it is.
        val ops = ArrayList<DislikeOption>()
        ops.add(option)

        clickItem.setSelectedDislikeOption(ops)
        dislikeEntity?.selectedDislikeOptions?.let { currentList ->
            if (currentList is ArrayList) {
                currentList.addAll(ops)
            }
        }
        DislikeFeedbackHelper.getInstance().showDislikeToast(context, item, channelId, clickItem)
        // Posts write-back event 52, keyed by the item id and carrying the clicked option. The
        // dislike listener is then given the clicked row view.
        ListWriteBackEvent.create(52).putValue(clickItem.id, item).post()
        mDislikeListener.onDislike(view)
    }

    /**
     * 设置箭头位置
     */
    private fun setArrowLocation(left: Int, top: Int) {
        // The cast depends on init having added the arrow with FrameLayout.LayoutParams.
        val layoutParams = (dislikeArrow.layoutParams as FrameLayout.LayoutParams)
        layoutParams.leftMargin = left
        layoutParams.topMargin = top
        dislikeArrow.setLayoutParams(layoutParams)
    }

//===============================================  主题相关、布局相关 ===============================================

    override fun applyTheme() {
        super.applyTheme()
        // 背景
        SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup3Sub4)
        // The panel itself and the full-screen backdrop get separate skinned backgrounds. The
        // arrow image is taken from a skin resource.
        SkinHelper.setViewBackgroundRes(mDislikeView, R.drawable.negative_feedback_bg)
        SkinHelper.setImageViewRes(dislikeArrow, NewsListLayouts.LAYOUT_70)
    }
}
