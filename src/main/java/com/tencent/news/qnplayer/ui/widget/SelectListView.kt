/*
 * Builds a row or column of selectable items from a list. Subclasses supply one holder per
 * position through createViewHolder, and updateData binds each holder, keeps it in its view's tag
 * and routes clicks to onItemClick with the data index. select and onTalkBackFocus later walk
 * those children to mark or focus one of them. The layout params are chosen from the mode at the
 * time views are added, so applyMode should run before updateData.
 */
package com.tencent.news.qnplayer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.other.AccessibilityFocusUtils

/**
 * 选择分辨率、速度等使用到的选择框, 需要实现 FloatWidget 以便支持亮屏暗屏
 *
 * 使用说明：
 *
 *   使用时需要设置点击事件和设置数据源：
 * ```
 *   selectListView.onItemClick = {
 *      // item点击处理
 *   }
 *
 *   // 设置dataSource
 *   selectListView.updateData(dataSource)
 * ```
 *
 *   添加到FloatWidget中便于自动化处理：
 * ```
 *   floatWidgetManager.add(selectListView)
 * ```
 *
 *   数据加载完成时需要高亮当前选中项：
 * ```
 *   selectListView.select(speedController.index)
 * ```
 *
 *   横屏时，将子view按父容器总宽度均分显示，竖屏时默认以某个数值宽度显示（见childWidth)
 * ```
 *   // 进入竖屏
 *   selectListView.applyMode()
 *
 *   // 进入横屏
 *   selectListView.applyMode(true)
 *
 *   默认为竖屏mode
 * ```
 *
 * */
abstract class SelectListView<D>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr), FloatWidget {

    private var tag = "SelectListView"

    /**
     * 是否为横屏mode
     * */
    private var _verticalMode = false

    /**
     * item 点击事件回调函数
     * */
    var onItemClick: ((Int) -> Unit)? = null

    /**
     * 子view高度(单位:px)
     * */
    var childHeight = getDimenPixels(ResourceIds.selectListItemHeight)

    /**
     * 子view宽度(单位:px)
     * */
    private val childWidth: Int
        get() = getDimenPixels(ResourceIds.selectListItemWidth)

    /**
     * 创建item对应的视图holder
     * */
    abstract fun createViewHolder(position: Int): BaseHolder<D>

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        gravity = Gravity.CENTER
    }

    override fun getWidgetId() = tag

    override fun getWidgetView(): View = this

    /**
     * @param verticalMode 是否为横屏mode
     * */
    fun applyMode(verticalMode: Boolean = false) {
        // Only updateData reads this flag, so children already added keep their previous width
        // rules until the data is set again.
        _verticalMode = verticalMode
        if (verticalMode) {
            val paddingH = getDimenPixels(ResourceIds.selectListPaddingHorizontal)
            val paddingV = getDimenPixels(ResourceIds.selectListPaddingVertical)
            setPadding(paddingH, paddingV, paddingH, paddingV)
            orientation = HORIZONTAL
        } else {
            orientation = VERTICAL
            setPadding(0, 0, 0, 0)
        }
    }

    /**
     * 更新数据源，自动添加子view
     * @param dataSource 数据源
     * @param addToFirst true:添加到首部,false:添加到末尾
     * */
    fun updateData(dataSource: List<D>, addToFirst: Boolean = false) {
        // Every call starts from an empty container. With addToFirst true each view is inserted at
        // position 0, so [a, b, c] shows as c, b, a while each view keeps its original data index.
        removeAllViews()

        dataSource.forEachIndexed { index, data ->
            val holder = createViewHolder(index)
            holder.bind(index, data)

            val view = holder.view
            // select reads this holder back later.
            view.tag = holder

            view.setOnClickListener {
                onItemClick?.invoke(index)
            }

            val layoutParams =
                if (_verticalMode) {
                    // Zero width with weight 1 shares the width left after padding equally among
                    // the children, so three items each get a third.
                    LayoutParams(0, childHeight).apply {
                        weight = 1f
                    }
                } else {
                    LayoutParams(childWidth, childHeight)
                }
            view.layoutParams = layoutParams

            if (addToFirst) {
                addView(view, 0)
            } else {
                addView(view)
            }
        }
    }

    /**
     * 设置选中态
     * @param selectedPos 选中位置
     * */
    fun select(selectedPos: Int) {
        // Matches on the holder's index rather than the child position, so the highlighted item
        // follows the data even when addToFirst has reversed the order. Views without a holder tag
        // are skipped.
        this.children.forEach { view ->
            val holder = view.tag as? BaseHolder<*> ?: return@forEach
            holder.setVisible(holder.index == selectedPos)
        }
    }

    fun onTalkBackFocus(selectedPos: Int) {
        // Unlike select, this compares the child position, so with addToFirst the focused view is
        // counted in the displayed order.
        this.children.forEachIndexed { index, view ->
            if (index == selectedPos) {
                AccessibilityFocusUtils.sendFocusEventDelayed(view)
            }
        }
    }
}
