/*
 * Builds a vertical list of selectable rows from the notification-guide texts held by
 * NotifyGuideController, with at most one row marked selected. initView clears the old rows and
 * adds one ListItemView per text, up to a cap taken from the TextStyle. It then restores the
 * choice stored in NotifyGuidePrefs or falls back to a default row. Both row clicks and outside
 * callers go through selectIndex, which records the index and updates each row's selection state.
 */
package com.tencent.news.usergrowth.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.log.LogFacade
import com.tencent.news.usergrowth.controller.NotifyGuideController
import com.tencent.news.usergrowth.controller.NotifyGuidePrefs
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class PushConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Index of the selected row, or -1 when none is selected; initView resets it and selectIndex
     * writes it.
     */
    var selectIndex: Int = -1

    private var uiConfig: TextStyle = DefaultRetainStyle

    init {
        val redirector = PatchRedirectCenter.getRedirector(12468, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs)
        } else {
            // 1 is LinearLayout.VERTICAL, so the rows stack top to bottom.
            setOrientation(1)
        }
    }

    fun initView(uiConfig: TextStyle = DefaultRetainStyle) {
        val redirector = PatchRedirectCenter.getRedirector(12468, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, uiConfig)
            return
        }
        // Clearing the rows and the selection first lets initView be called again to rebuild the
        // list.
        this.uiConfig = uiConfig
        removeAllViews()
        this.selectIndex = -1
        val guideData = NotifyGuideController.instance.getGuideData()
        // With no guide data or no texts, the view stays empty and nothing is selected.
        if (guideData == null || CollectionUtils.isEmpty(guideData.androidText)) {
            return
        }
        val minWidth = uiConfig.minWidth
        val size = guideData.androidText.size
        // The row count is the smaller of uiConfig.minWidth and the number of texts: for example,
        // minWidth 3 with 5 texts gives 3 rows.
        val itemCount = if (minWidth < size) {
            minWidth
        } else {
            size
        }
        var listItemView: ListItemView? = null
        for (i in 0 until itemCount) {
            listItemView = ListItemView(rootView.context)
            listItemView.bindData(uiConfig)
            listItemView.setTitle(guideData.androidText[i], i)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            addView(listItemView, LinearLayout.LayoutParams(-1, -2))
            ViewUtils.setClickListenerSafe(listItemView) { v: View ->
                val clickRedirector = PatchRedirectCenter.getRedirector(12468, 9.toShort())
                if (clickRedirector != null) {
                    clickRedirector.redirect(9.toShort(), this, v)
                    return@setClickListenerSafe
                }
                EventCollector.getInstance().onViewClickedBefore(v)
                if (v is ListItemView) {
                    selectIndex(v.position)
                }
                EventCollector.getInstance().onViewClicked(v)
            }
        }
        // listItemView ends up as the last row added, so only that row's badge is hidden.
        listItemView?.hideBadge()
        val savedIndex = NotifyGuidePrefs.instance.getSelectIndex()
        // A stored index is used only if it points at an existing row.
        if (savedIndex != -1 && savedIndex >= 0 && savedIndex < childCount) {
            LogFacade.error("NotifyGuideDialog", "\u521d\u59cb\u9009\u62e9 hasSelectIndex" + savedIndex)
            selectIndex(savedIndex)
        } else {
            // No stored choice: pick the item counted back from the end
            val defaultIndex = childCount - uiConfig.maxLines
            // Example: 4 rows and maxLines 2 select row 2. If maxLines is larger than the row
            // count, the result is negative and no row is selected.
            if (defaultIndex >= 0) {
                selectIndex(defaultIndex)
            }
        }
    }

    fun selectIndex(index: Int) {
        val redirector = PatchRedirectCenter.getRedirector(12468, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, index)
            return
        }
        // Negative indexes are stored as -1. Each row is then marked selected only if its position
        // equals index and index is not -1, so -1 clears every row.
        this.selectIndex = if (index >= 0) index else -1
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is ListItemView) {
                childAt.updateSelection(childAt.position == index && index != -1)
            }
        }
    }
}
