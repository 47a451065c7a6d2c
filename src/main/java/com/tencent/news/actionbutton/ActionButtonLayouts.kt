/*
 * Builds and toggles the view tree for a bar of action buttons inside a RelativeLayout.
 * createButtonGroup picks a builder from the LayoutMode: a vertical list, right-aligned rows,
 * equal-gap rows split by weighted Space views, start and end containers inflated from a layout,
 * or a detail-style row whose sizes and margins come from each button's style config. Later,
 * bindLayoutMode and unbindLayoutMode take the same mode and show or hide one button. In the
 * equal-gap modes they also toggle the Space beside that button, so the gaps that remain stay
 * even. Helper functions add a top divider and a day/night background color or image, and the row
 * is placed below the divider.
 */
package com.tencent.news.actionbutton

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import com.tencent.news.LayoutMode
import com.tencent.news.LayoutModes
import com.tencent.news.action_button.ActionButtonIds
import com.tencent.news.action_button.ActionButtonIdsAlt
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.config.BlockStyle
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.adapt.floatToPx
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import kotlin.Pair

/**
 * Holds no fields, so every function works only on the views and configs passed in.
 */
object ActionButtonLayouts {

/**
 * 创建靠右对齐的水平按钮行
 *
 * @param buttonViews 按钮列表
 * @param gap         按钮间隔
 */
private fun <Data : ButtonData> createRightAlignedRow(
    context: Context,
    buttonViews: List<ButtonView<Data>>,
    gap: Int
): LinearLayout {
    // Gravity END packs the buttons against the right edge whenever the row is wider than its
    // content. The caller sets the row width: wrap_content in addWrapContentRow, match_parent in
    // addMatchParentRow.
    return LinearLayout(context).apply {
        gravity = Gravity.END
        orientation = LinearLayout.HORIZONTAL
        buttonViews.forEachIndexed { index, buttonView ->
            val view = buttonView.view
            // Each button wraps its width (-2) and fills the row height (-1).
            addView(view, LinearLayout.LayoutParams(-2, -1))
            if (index != 0) {
                // 除第一个外都需要左边距
                ViewUtils.setLeftMargin(view, AdaptStrategy.DensityUtils.dpToScaledPx(2f, gap))
            }
        }
    }
}

/**
 * 根据布局模式显示按钮
 *
 * @param buttonView 按钮
 */
internal fun <Data : ButtonData> bindLayoutMode(
    view: View,
    buttonView: ButtonView<Data>,
    layoutMode: LayoutMode?
) {
    // Equal-gap modes go through showSpacerNearView, which shows the presenter and also the
    // neighbouring Space. The wrap, right and split modes only call presenter.show(). A null mode
    // and HORIZONTAL_LIKE_DETAIL match no branch and do nothing.
    when (layoutMode) {
        // Passing false picks the child after the button, or the child before it when the button
        // is the last child. For the row B0 S1 B2 S3 B4, B0 maps to S1 and B4 maps to S3.
        LayoutMode.HORIZONTAL_SAME_GAP,
        LayoutMode.HORIZONTAL_SAME_GAP_CONSIDER_WIDTH -> showSpacerNearView(view, buttonView, false)

        // The centered row has a Space at both ends, so each button sits strictly inside and
        // always maps to the Space after it. In S0 B1 S2 B3 S4, B1 maps to S2.
        LayoutMode.HORIZONTAL_CENTER_SAME_GAP -> showSpacerNearView(view, buttonView, true)

        LayoutMode.VERTICAL_WRAP_CONTENT,
        LayoutMode.HORIZONTAL_WRAP_CONTENT,
        LayoutMode.HORIZONTAL_RIGHT,
        LayoutMode.HORIZONTAL_ALIGN_BOTH_ENDS,
        LayoutMode.HORIZONTAL_LAST_ALIGN_END -> buttonView.presenter?.show()
        else -> Unit
    }
}

/**
 * 根据布局模式隐藏按钮
 *
 * @param buttonView 按钮
 */
internal fun <Data : ButtonData> unbindLayoutMode(
    view: View,
    buttonView: ButtonView<Data>,
    layoutMode: LayoutMode?
) {
    // Mirrors bindLayoutMode. It must get the same row view and mode that were used to bind, so
    // that the same neighbouring Space is found and set to GONE.
    when (layoutMode) {
        LayoutMode.HORIZONTAL_SAME_GAP,
        LayoutMode.HORIZONTAL_SAME_GAP_CONSIDER_WIDTH -> hideSpacerNearView(view, buttonView, false)

        LayoutMode.HORIZONTAL_CENTER_SAME_GAP -> hideSpacerNearView(view, buttonView, true)

        LayoutMode.VERTICAL_WRAP_CONTENT,
        LayoutMode.HORIZONTAL_WRAP_CONTENT,
        LayoutMode.HORIZONTAL_RIGHT,
        LayoutMode.HORIZONTAL_ALIGN_BOTH_ENDS,
        LayoutMode.HORIZONTAL_LAST_ALIGN_END -> buttonView.presenter?.hide()
        else -> Unit
    }
}

/**
 * style.margin is the gap in dp for the row and split builders. The BtnConfig list is read only by
 * the equal-gap modes, where the entry at a button's index can fix its width. Most builders return
 * null for an empty list, and unknown modes return null too, so the caller gets no group.
 */
internal fun <Data : ButtonData> createButtonGroup(
    parent: RelativeLayout,
    layoutMode: LayoutMode,
    getButtonIsAndButtonConfigs: () -> Pair<List<ButtonView<Data>>, List<BtnConfig>>,
    style: BlockStyle
): ViewGroup? {
    val gap = style.margin
    val buttonViews = getButtonIsAndButtonConfigs().first
    val buttonConfigs = getButtonIsAndButtonConfigs().second
    // Turning off clipChildren and clipToPadding on the returned group lets buttons draw past its
    // edges and padding.
    return when (layoutMode) {
        LayoutMode.VERTICAL_WRAP_CONTENT -> addVerticalList(parent, buttonViews)

        LayoutMode.HORIZONTAL_SAME_GAP -> addSameGapRow(parent, buttonViews, buttonConfigs, hasSpacerAtStart = false, fixedWidth = false)

        LayoutMode.HORIZONTAL_SAME_GAP_CONSIDER_WIDTH -> addSameGapRow(parent, buttonViews, buttonConfigs, hasSpacerAtStart = false, fixedWidth = true)

        LayoutMode.HORIZONTAL_CENTER_SAME_GAP -> addSameGapRow(parent, buttonViews, buttonConfigs, hasSpacerAtStart = true, fixedWidth = false)

        LayoutMode.HORIZONTAL_WRAP_CONTENT -> addWrapContentRow(parent, buttonViews, gap)

        LayoutMode.HORIZONTAL_RIGHT -> addMatchParentRow(parent, buttonViews, gap)

        LayoutMode.HORIZONTAL_ALIGN_BOTH_ENDS -> addSplitButtons(parent, buttonViews, gap)

        LayoutMode.HORIZONTAL_LAST_ALIGN_END -> addSplitButtonsExceptLast(parent, buttonViews, gap)

        LayoutMode.HORIZONTAL_LIKE_DETAIL -> addHorizontalLikeDetail(parent, buttonViews, style)
        else -> null
    }?.also { viewGroup ->
        viewGroup.clipChildren = false
        viewGroup.clipToPadding = false
    }
}

/**
 * 为按钮增加间隔
 *
 * @param parent 父 View
 * @param row    水平 LinearLayout
 */
private fun addSpacer(parent: RelativeLayout, row: LinearLayout) {
    // The parent is used only for its Context. A zero width with weight 1 makes every Space split
    // the leftover row width equally. With 2 spacers, each takes half.
    val space = Space(parent.context)
    val params = LinearLayout.LayoutParams(0, -2)
    params.weight = 1f
    row.addView(space, params)
}

/**
 * 显示按钮左或右的 Space(弹簧)
 *
 * @param v            参考 View
 * @param buttonIndex  按钮
 * @param spaceOnRight true 表示只取右侧的 Space,
 * false 表示最后一个时取左侧,否则取右侧
 */
internal fun <Data : ButtonData> showSpacerNearView(
    v: View,
    buttonIndex: ButtonView<Data>,
    spaceOnRight: Boolean
) {
    // Only a LinearLayout row can hold spacers. The vertical list and split modes never reach here
    // through bindLayoutMode.
    if (v !is LinearLayout) {
        return
    }
    val linearLayout = v
    val childCount = linearLayout.childCount
    var i = 0
    // Linear scan that finds the button's child index by comparing each child with
    // buttonIndex.view.
    while (i < childCount) {
        if (linearLayout.getChildAt(i) == buttonIndex.view) {
            // The presenter is shown before the Space is looked up, so a button with no usable
            // neighbour still becomes visible.
            buttonIndex.presenter?.show()
            val spaceIndex = getNextChildIndex(linearLayout, spaceOnRight, i)
            // -1 means there is no neighbour index. A single-button row [B0] ends here because
            // index 0 is also the last index.
            if (spaceIndex == -1) return
            val space = ViewUtils.getChildAtIndex(v, spaceIndex)
            // Only a Space neighbour is made visible; any other kind of child is left as it is.
            if (space is Space) {
                space.visibility = View.VISIBLE
            }
            break
        }
        i++
    }
}

/**
 * 隐藏按钮左或右的 Space(弹簧)
 *
 * @param v           参考 View
 * @param buttonView   按钮
 * @param spaceOnRight true 表示只隐藏右侧的 Space,
 * false 表示最后一个时隐藏左侧,否则隐藏右侧
 */
internal fun <Data : ButtonData> hideSpacerNearView(
    v: View,
    buttonView: ButtonView<Data>,
    spaceOnRight: Boolean
) {
    // Same search as showSpacerNearView, but it hides the presenter and sets the found Space to
    // GONE. A gone Space takes no weight, and the other spacers share its width.
    if (v !is LinearLayout) {
        return
    }
    val linearLayout = v
    val childCount = linearLayout.childCount
    var i = 0
    while (i < childCount) {
        if (linearLayout.getChildAt(i) == buttonView.view) {
            buttonView.presenter?.hide()
            // 根据 this 的位置,取后面或是前面的 ChildAt,如果是 Space,则隐藏
            val spaceIndex = getNextChildIndex(linearLayout, spaceOnRight, i)
            // With no neighbour index, only the presenter is hidden.
            if (spaceIndex == -1) return
            val space = ViewUtils.getChildAtIndex(v, spaceIndex)
            if (space is Space) {
                space.visibility = View.GONE
            }
            break
        }
        i++
    }
}

/**
 * 根据 theIndex 获取 targetIndex
 *
 * @param linearLayout 容器 LinearLayout
 * @param nextOne      true 表示获取 theIndex 的下一个(首尾返回 -1),
 * 否则最后一个时获取上一个,其它获取下一个
 * @param theIndex     当前下标
 * @return -1 表示没有可取的下标
 */
internal fun getNextChildIndex(linearLayout: LinearLayout, nextOne: Boolean, theIndex: Int): Int {
    // The result is a child index in the same LinearLayout, or -1.
    var targetIndex: Int
    if (nextOne) {
        // In strict mode, the first and last children have no target. With childCount 5, index 0
        // and index 4 give -1 and index 1 gives 2.
        if (theIndex <= 0 || theIndex >= linearLayout.childCount - 1) {
            return -1
        }
        targetIndex = theIndex + 1
    } else {
        // In loose mode, the last child returns its previous index at once; for example,
        // childCount 3 and index 2 give 1. Every other child gets index + 1. A lone child
        // (childCount 1, index 0) gives -1.
        targetIndex = if (theIndex == linearLayout.childCount - 1) {
            return theIndex - 1
        } else {
            theIndex + 1
        }
    }
    return targetIndex
}

/**
 * 根据 dayColor 和 nightColor 设置 view 的日夜间背景色
 */
fun setDayNightBackground(view: View, dayColor: String, nightColor: String) {
    // Both color strings go through SkinHelper.getColorOrResource with the bar background theme
    // attribute. The two results are then applied as the view's day and night background colors.
    val themeRes = AttrRes2.barBackgroundColor
    val realDayColor = SkinHelper.getColorOrResource(dayColor, themeRes)
    val realNightColor = SkinHelper.getColorOrResource(nightColor, themeRes)
    SkinHelper.setViewBackgroundColors(view, realDayColor, realNightColor)
}

/**
 * A background image is used only when both the day and the night URL are non-empty. Otherwise the
 * style's day and night color strings are set on the parent itself.
 */
internal fun addBarBackground(context: Context, style: BlockStyle, parent: ViewGroup, hasDivider: Boolean, layoutMode: LayoutMode) {
    val dayBgImgUrl = style.dayBgImgUrl
    val nightBgImgUrl = style.nightBgImgUrl
    if (!dayBgImgUrl.isNullOrEmpty() && !nightBgImgUrl.isNullOrEmpty()) {
        val iv = AsyncImageView(context)
        iv.contentDescription = "bar背景图片"
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
        // A style height of 0 gives a wrap_content image height; any other value is converted from
        // dp. For example, 48 becomes dpToPx(48).
        val parms = RelativeLayout.LayoutParams(-1, if (style.height == 0) -2 else AdaptStrategy.DensityUtils.dpToPx(style.height))
        if (hasDivider) {
            // When a divider exists, the image sits below it so the divider stays in view.
            parms.addRule(RelativeLayout.BELOW, ResIds.dividerViewId)
        }
        // Non-horizontal modes get negative side margins equal to the style paddings in dp. These
        // stretch the image past its normal left and right bounds by those amounts.
        if (!LayoutModes.isHorizontalLayout(layoutMode)) {
            parms.leftMargin = -AdaptStrategy.DensityUtils.dpToPx(style.leftPadding)
            parms.rightMargin = -AdaptStrategy.DensityUtils.dpToPx(style.rightPadding)
        }
        ViewUtils.addViewWithParams(parent, iv, parms)
        SkinHelper.loadImageWithDefault(iv, dayBgImgUrl, nightBgImgUrl, 0)
    } else {
        setDayNightBackground(parent, style.dayBgColor, style.nightBgColor)
    }
}

/**
 * 为 Bar 创建分割线
 *
 * @param parent 容器 RelativeLayout
 * @param style  Bar 样式配置
 * @return true 表示已添加分割线，否则表示没有分割线配置
 */
private fun addDivider(parent: RelativeLayout, style: BlockStyle): Boolean {
    // The divider is full width, dividerHeight dp tall and pinned to the top of the parent.
    if (style.dividerConfig != null) {
        val dividerConfig = style.dividerConfig!!
        val divider = View(parent.context)
        var dayColor = StringUtil.parseColorOrZero(dividerConfig.dividerColor)
        var nightColor = StringUtil.parseColorOrZero(dividerConfig.dividerNightColor)
        // parseColorOrZero yields 0 (Color.TRANSPARENT) for a color it cannot use. If either color
        // is 0, the divider is still added but gets no background colors.
        if (dayColor != Color.TRANSPARENT && nightColor != Color.TRANSPARENT) {
            SkinHelper.setViewBackgroundColors(divider, dayColor, nightColor)
        }
        val height = AdaptStrategy.DensityUtils.dpToPx(dividerConfig.dividerHeight)
        val params = RelativeLayout.LayoutParams(-1, height)
        // This fixed id is what the BELOW rules on the button row and the background image refer
        // to.
        divider.id = ResIds.dividerViewId
        parent.addView(divider, params)
        // -1 is RelativeLayout.TRUE, so the divider aligns to the parent's top.
        ViewUtils.addRelativeRule(divider, RelativeLayout.ALIGN_PARENT_TOP, -1)
        return true
    }
    return false
}

/**
 * 创建类似详情页底栏的横向按钮布局,包含分割线和背景
 *
 * @param parent      容器 RelativeLayout
 * @param buttonViews 按钮列表
 * @param style       Bar 样式配置
 */
internal fun <Data : ButtonData> addHorizontalLikeDetail(parent: RelativeLayout, buttonViews: List<ButtonView<Data>>, style: BlockStyle): LinearLayout {
    // The wrapper is added to the parent before the divider and only afterwards gets its BELOW
    // rule, because the rule needs the divider's id to exist.
    val llWrapper = LinearLayout(parent.context).apply {
        clipChildren = false
        gravity = Gravity.CENTER_VERTICAL
    }
    // The row height is style.height converted from dp.
    val parms = RelativeLayout.LayoutParams(-1, AdaptStrategy.DensityUtils.dpToPx(style.height))
    parent.addView(llWrapper, parms)

    val hasDivider = addDivider(parent, style)
    if (hasDivider) {
        ViewUtils.addRelativeRule(llWrapper, RelativeLayout.BELOW, ResIds.dividerViewId)
    }

    // 设置并计算 button 布局
    layoutButtons(llWrapper, style, buttonViews)

    // The background is added after the buttons are laid out and receives the same hasDivider
    // flag, so an image background also starts below the divider.
    addBarBackground(parent.context, style, parent, hasDivider, LayoutMode.HORIZONTAL_LIKE_DETAIL)
    return llWrapper
}

/**
 * 设置 button 布局
 *
 * @param style       Bar 样式配置
 * @param buttonViews button 列表
 */
private fun <Data : ButtonData> layoutButtons(llWrapper: LinearLayout, style: BlockStyle, buttonViews: List<ButtonView<Data>>) {
    // An empty list leaves the wrapper with no children.
    if (CollectionUtils.isEmpty(buttonViews)) {
        return
    }
    llWrapper.clipChildren = false
    for ((index, buttonIndex) in buttonViews.withIndex()) {
        // A button without a buttonConfig is skipped and never added. Its neighbours still see it
        // as prev or next, because they are looked up by index in the full list.
        val buttonConfig = buttonIndex.buttonConfig ?: continue
        val view = buttonIndex.view
        val preButtonIndex = CollectionUtils.getOrNull(buttonViews, index - 1)
        val nextButtonIndex = CollectionUtils.getOrNull(buttonViews, index + 1)
        // Default params wrap the width and fill the height. The positive config values below
        // override them.
        var params = LinearLayout.LayoutParams(-2, -1)
        val width = buttonConfig.resWidth
        val height = buttonConfig.resHeight
        val weight = buttonConfig.weight
        val margin = style.margin
        val paddingRight = style.rightPadding
        val paddingLeft = style.leftPadding
        // A positive weight shares the wrapper's leftover width. A positive resWidth sets a dp
        // base width, which weight then adds to.
        if (weight > 0) {
            params.weight = weight.toFloat()
        }
        if (width > 0) {
            params.width = AdaptStrategy.DensityUtils.dpToPx(width)
        }
        if (height > 0) {
            params.height = AdaptStrategy.DensityUtils.dpToPx(height)
        }
        // A button shorter than the bar is centered vertically. An unset height of 0 also counts
        // as shorter when style.height is positive. A button at least as tall as the bar sits at
        // the bottom.
        if (height < style.height) {
            params.gravity = Gravity.CENTER_VERTICAL
        } else {
            params.gravity = Gravity.BOTTOM
        }
        // In the plus version, a square size from resources replaces every width and height set
        // above.
        if (AppEnv.isPlusVersion()) {
            val size = DimenUtils.resToPx(ResourceIds.plusButtonSize)
            params.width = size
            params.height = size
        }
        // Margins depend on the previous and next buttons in the list, so the order of buttonViews
        // changes the spacing.
        setButtonMargins(buttonConfig, preButtonIndex, nextButtonIndex, params, margin, paddingLeft, paddingRight)
        view.layoutParams = params
        llWrapper.addView(view)
    }
}

/**
 * 横向布局(alignBothEnds)
 * _____________________________________
 * |     |      |     |    |    |     |
 * |  1  |      |     |    |    |  n  |
 * |-----------------------------------|
 */
internal fun <Data : ButtonData> addSplitButtons(parent: RelativeLayout, buttonIds: List<ButtonView<Data>>, gap: Int): ViewGroup? {
    // The split layout is inflated straight into the parent. The root and both containers are then
    // found by id in the parent.
    if (buttonIds.isEmpty()) {
        return null
    }
    LayoutInflater.from(parent.context).inflate(ActionButtonIds.splitButtonsLayout, parent, true)
    val line = parent.findViewById<RelativeLayout>(ResIds.buttonBarRoot)
    val container1 = parent.findViewById<LinearLayout>(ActionButtonIdsAlt.startButtonsContainer)
    val container2 = parent.findViewById<LinearLayout>(ActionButtonIdsAlt.endButtonsContainer)
    // A single button goes to the start container. Otherwise the first size/2 buttons go to the
    // start: with 5 buttons, 2 go to the start and 3 to the end.
    val half = if (buttonIds.size == 1) 1 else buttonIds.size / 2
    for (i in 0 until half) {
        val lp = LinearLayout.LayoutParams(-2, -1)
        if (i != 0) {
            // Start-side buttons after the first get a left gap, so the group begins flush at the
            // left.
            lp.leftMargin = AdaptStrategy.DensityUtils.dpToPx(gap)
        }
        container1.addView(buttonIds[i].view, lp)
    }
    for (i in half until buttonIds.size) {
        val lp = LinearLayout.LayoutParams(-2, -1)
        // End-side buttons except the last get a right gap, so the group ends flush at the right.
        if (i != buttonIds.size - 1) {
            lp.rightMargin = AdaptStrategy.DensityUtils.dpToPx(gap)
        }
        container2.addView(buttonIds[i].view, lp)
    }
    return line
}

/**
 * 横向布局(lastAlignEnd)
 * 将最后一个按钮放在右侧
 * _____________________________________
 * |     |      |     |    |    |     |
 * |  1  |      |     |    |    |  n  |
 * |-----------------------------------|
 */
internal fun <Data : ButtonData> addSplitButtonsExceptLast(parent: RelativeLayout, buttonIds: List<ButtonView<Data>>, gap: Int): ViewGroup? {
    if (buttonIds.isEmpty()) {
        return null
    }
    LayoutInflater.from(parent.context).inflate(ActionButtonIds.splitButtonsLayout, parent, true)
    val line = parent.findViewById<RelativeLayout>(ResIds.buttonBarRoot)
    val container1 = parent.findViewById<LinearLayout>(ActionButtonIdsAlt.startButtonsContainer)
    val container2 = parent.findViewById<LinearLayout>(ActionButtonIdsAlt.endButtonsContainer)
    // All buttons but the last go to the start container. With 4 buttons, 3 go to the start and 1
    // to the end. A single button goes to the start and leaves the end container empty.
    val half = if (buttonIds.size == 1) 1 else buttonIds.size - 1
    for (i in 0 until half) {
        val lp = LinearLayout.LayoutParams(-2, -1)
        if (i != 0) {
            lp.leftMargin = AdaptStrategy.DensityUtils.dpToPx(gap)
        }
        container1.addView(buttonIds[i].view, lp)
    }
    for (i in half until buttonIds.size) {
        val lp = LinearLayout.LayoutParams(-2, -1)
        if (i != buttonIds.size - 1) {
            lp.rightMargin = AdaptStrategy.DensityUtils.dpToPx(gap)
        }
        container2.addView(buttonIds[i].view, lp)
    }
    return line
}

/**
 * 纵向布局
 * _____________________________________
 * |     |      |                      |
 * |  1  |      |                      |
 * |------------------------------------
 * |            |                      |
 * |            |                      |
 * |            |                      |
 * |------------------------------------
 */
internal fun <Data : ButtonData> addVerticalList(parent: RelativeLayout, buttonIds: List<ButtonView<Data>>): LinearLayout {
    // This builder never returns null, even for an empty list.
    val container = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
    }
    for (buttonId in buttonIds) {
        // Each button wraps both its width and height, stacked from top to bottom.
        container.addView(buttonId.view, -2, -2)
    }
    // Every existing child of the parent is removed first, so the list is its only child.
    parent.removeAllViews()
    parent.addView(container, RelativeLayout.LayoutParams(-2, -2))
    return container
}

/**
 * 添加 wrap_content 模式布局
 * gravity=end
 * _____________________________________
 * |     |      |     |    |    |     |
 * |  1  |      |     |    |    |  n  |
 * |-----------------------------------|
 */
internal fun <Data : ButtonData> addWrapContentRow(parent: RelativeLayout, buttonIds: List<ButtonView<Data>>, gap: Int): ViewGroup? {
    // The row wraps its own width, so its END gravity does not move the buttons.
    if (buttonIds.isEmpty()) {
        return null
    }
    val row = createRightAlignedRow(parent.context, buttonIds, gap)
    parent.addView(row, RelativeLayout.LayoutParams(-2, -2))
    return row
}

/**
 * 添加 matchParent 模式布局
 * _____________________________________
 * |     |      |     |    |    |     |
 * |  1  |      |     |    |    |  n  |
 * |-----------------------------------|
 */
internal fun <Data : ButtonData> addMatchParentRow(parent: RelativeLayout, buttonIds: List<ButtonView<Data>>, gap: Int): ViewGroup? {
    // The row fills the parent's width, so END gravity pushes the buttons to the right edge.
    if (buttonIds.isEmpty()) {
        return null
    }
    val row = createRightAlignedRow(parent.context, buttonIds, gap)
    parent.addView(row, RelativeLayout.LayoutParams(-1, -2))
    return row
}

/**
 * 添加等间距的横向布局,按钮之间加一个弹簧(Space),
 * 在 hasSpacerAtStart 为 true 时,第一个 button 前面和最后一个 button 后面也加弹簧
 *
 * @param parent           容器
 * @param buttonIds        按钮列表
 * @param buttonConfigs    按钮配置列表
 * @param hasSpacerAtStart 是否在第一个 button 前面加一个弹簧
 * @param fixedWidth       是否使用配置中的按钮宽度
 */
internal fun <Data : ButtonData> addSameGapRow(parent: RelativeLayout, buttonIds: List<ButtonView<Data>>, buttonConfigs: List<BtnConfig>, hasSpacerAtStart: Boolean, fixedWidth: Boolean): ViewGroup? {
    // Children alternate between buttons and spacers. That order is what getNextChildIndex relies
    // on when it toggles a spacer.
    if (buttonIds.isEmpty()) {
        return null
    }
    val row = LinearLayout(parent.context)
    row.gravity = Gravity.CENTER_VERTICAL
    row.orientation = LinearLayout.HORIZONTAL
    if (hasSpacerAtStart) {
        addSpacer(parent, row)
    }
    buttonIds.forEachIndexed { index, it ->
        val view = it.view
        // A missing config at this index, or a non-positive btnWidth, falls back to wrap_content.
        // A width is used only in fixedWidth mode and is converted with floatToPx.
        val width = CollectionUtils.getOrNull(buttonConfigs, index)?.btnWidth
        val layoutParams = LinearLayout.LayoutParams(if (fixedWidth && width != null && width > 0) width.floatToPx() else -2, -1)
        row.addView(view, layoutParams)
        // Without a start spacer, 3 buttons become B S B S B. With one, they become S B S B S B S,
        // so the outer gaps match the inner ones.
        if (index != buttonIds.size - 1 || hasSpacerAtStart) {
            addSpacer(parent, row)
        }
    }
    parent.addView(row, RelativeLayout.LayoutParams(-1, -2))
    return row
}

/**
 * 设置高度,如果 height 为 0,则高度强制为 wrap_content,否则设为 DensityUtils.dpToPx(height)
 * 最后 view 会调用 setLayoutParams(params) 设置一次
 *
 * @param view   View
 * @param height 高度
 */
internal fun setViewHeight(view: View?, height: Int) {
    // A height of 0 means wrap_content (-2). Any other value is converted from dp. The params are
    // set back on the view so the change takes effect.
    val layoutParams = view?.layoutParams
    if (height == 0) {
        layoutParams?.height = -2
    } else {
        layoutParams?.height = AdaptStrategy.DensityUtils.dpToPx(height)
    }
    view?.layoutParams = layoutParams
}

/**
 * The function takes start, end, top, bottom but passes the values to setPaddingRect in start,
 * top, end, bottom order. It converts them with dpToTargetPx rather than dpToPx.
 */
internal fun setPaddingDp(view: View, padStart:Int, padEnd: Int, padTop:Int, padBottom:Int) {
    ViewUtils.setPaddingRect(
        view,
        AdaptStrategy.DensityUtils.dpToTargetPx(padStart).toFloat(),
        AdaptStrategy.DensityUtils.dpToTargetPx(padTop).toFloat(),
        AdaptStrategy.DensityUtils.dpToTargetPx(padEnd).toFloat(),
        AdaptStrategy.DensityUtils.dpToTargetPx(padBottom).toFloat(),
    )
}

/**
 * 设置按钮外边距,根据类型,功能,返回不同的值
 *
 * @param buttonConfig 当前节点按钮配置
 * @param prev         上一个按钮
 * @param next         下一个按钮
 * @param params       按钮 LayoutParams
 * @param gap          预设的中间间隔
 * @param startGap     左侧间隔
 * @param endGap       右侧间隔
 */
private fun <Data : ButtonData> setButtonMargins(buttonConfig: ActionButtonStyle?,
                                            prev: ButtonView<Data>?,
                                            next: ButtonView<Data>?,
                                            params: LinearLayout.LayoutParams?,
                                            gap: Int,
                                            startGap: Int,
                                            endGap: Int) {
    // Margins not set below keep the LayoutParams defaults of 0.
    if (null == buttonConfig || null == params) return
    // The plus version sets at most one rightMargin, on the first or the last button, and then
    // returns. opType-based spacing is skipped entirely.
    if (AppEnv.isPlusVersion()) {
        if (null == prev) {
            if (null != next && next.buttonConfig?.opType == 1) {
                // 首个按钮,且下一个按钮 opType 为 1
                params.rightMargin = AdaptStrategy.DensityUtils.dpToPx(8)
            }
        }
        if (null == next) {
            if (null != prev && prev.buttonConfig?.opType == 11) {
                // 最后一个按钮,且上一个按钮 opType 为 11
                params.rightMargin = AdaptStrategy.DensityUtils.dpToPx(10)
            }
        }
        return
    }
    // opType 为 9、34、37 时特殊处理
    if (buttonConfig.opType == 9 || buttonConfig.opType == 34 || buttonConfig.opType == 37) {
        // 左边无 margin
        params.leftMargin = 0
        // 最后一个按钮加右边距
        if (null == next) {
            // Only the last of these buttons gets endGap on its right.
            params.rightMargin = AdaptStrategy.DensityUtils.dpToPx(endGap)
        }
    } else if (buttonConfig.resType != 2) {
        // 非 lottie 资源
        if (null != prev) {
            // After a button with opType 9, this button uses startGap instead of gap, just as if
            // it were first in the row.
            if (prev.buttonConfig?.opType == 9) {
                params.leftMargin = AdaptStrategy.DensityUtils.dpToPx(startGap)
            } else {
                params.leftMargin = AdaptStrategy.DensityUtils.dpToPx(gap)
            }
        } else {
            // 首个按钮使用 startGap
            params.leftMargin = AdaptStrategy.DensityUtils.dpToPx(startGap)
        }

        if (null == next) {
            // A last button with opType 1 or 33 ends with gap on its right. Other last buttons use
            // endGap. For example, with gap 12 and endGap 16, opType 1 gets dpToPx(12).
            if (buttonConfig.opType == 1 || buttonConfig.opType == 33) {
                params.rightMargin = AdaptStrategy.DensityUtils.dpToPx(gap)
            } else {
                params.rightMargin = AdaptStrategy.DensityUtils.dpToPx(endGap)
            }
        }
    } else {
        // lottie 特殊处理
        val lottieConfig = buttonConfig.lottieConfig ?: return
        // A lottie button needs a lottieConfig; without one, the return above leaves both margins
        // at 0. The lottie paddings are subtracted so the animation's built-in transparent padding
        // does not widen the gap.
        val lottiePaddingLeft = lottieConfig.lottiePaddingLeft
        val lottiePaddingRight = lottieConfig.lottiePaddingRight

        // 有上一个按钮
        if (null != prev) {
            if (prev.buttonConfig?.opType == 9) {
                // For example, lottiePaddingLeft 4 and startGap 10 give dpToPx(6).
                params.leftMargin = AdaptStrategy.DensityUtils.dpToPx(-lottiePaddingLeft + startGap)
            } else {
                params.leftMargin = AdaptStrategy.DensityUtils.dpToPx(gap - lottiePaddingLeft)
            }
        } else {
            // 首个按钮使用 startGap
            params.leftMargin = AdaptStrategy.DensityUtils.dpToPx(-lottiePaddingLeft + startGap)
        }

        // 还有下一个的，按钮和按钮之间需要紧凑
        if (null != next) {
            // A negative right margin pulls the next button left by the lottie's right padding.
            params.rightMargin = AdaptStrategy.DensityUtils.dpToPx(-lottiePaddingRight)
        } else {
            // The last lottie button gets no right margin; endGap is not applied.
            params.rightMargin = 0
        }
    }
}
}
