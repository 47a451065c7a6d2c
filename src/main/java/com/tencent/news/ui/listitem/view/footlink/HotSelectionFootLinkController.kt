/*
 * Shows or hides a footer inside a list item based on the item's module link, and fills that
 * footer with one of two marquee views chosen by the link type. bindData decides visibility, then
 * chooseLinkView and showLinkView create or reuse the child view, and finally data is pushed into
 * it. The current linkView is kept across binds and is replaced only when the link type asks for a
 * different class. The container must be assigned before binding, and a nonzero bgColor only
 * reaches views created after it is set.
 */
package com.tencent.news.ui.listitem.view.footlink

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ModuleLink
import com.tencent.news.ui.listitem.ListModuleHelper
import com.tencent.news.utils.view.ViewUtils

/**
 * 链接尾部区域控制，按链接类型显示对应的marquee链接区域
 */
class HotSelectionFootLinkController {

    /**
     * Each assignment clears the container's click listener, so a listener set elsewhere does not
     * survive being handed to this controller.
     */
    var container: ViewGroup? = null
        set(value) {
            field = value
            // 设置container之后清除它的OnClickListener
            value?.setOnClickListener(null)
        }

    @ColorRes
    var bgColor: Int = 0

    var linkView: IHotSelectionFootLink? = null

    /**
     * Returns true only when the footer is shown. The item and its module link are
     * force-unwrapped, so shouldShowFootLink must guarantee that both are non-null. A null chlid
     * is passed on as an empty string.
     */
    fun bindData(item: Item?, chlid: String?): Boolean {
        val showFootLink = shouldShowFootLink(item)
        if (showFootLink && container != null) {
            ViewUtils.setVisibleOrGone(container!!, true)
            val moduleLink = ListModuleHelper.getModuleLink(item!!)!!
            chooseLinkView(moduleLink)
            linkView?.setData(item, chlid ?: "")

            return true
        } else if (container?.visibility != View.GONE) {
            // 未满足显示条件，隐藏host
            container?.visibility = View.GONE
        }

        return false
    }

    /**
     * A type other than 0 or 1 leaves linkView unchanged, so the view from an earlier bind, if
     * any, still receives setData.
     */
    fun chooseLinkView(link: ModuleLink) {
        when (link.type) {
            0 -> {
                showLinkView(HotSelectionFootLinkV1::class.java)
            }
            1 -> {
                showLinkView(HotSelectionFootLinkV2::class.java)
            }
        }
    }

    fun showLinkView(c: Class<out View>) {
        if (!c.isInstance(linkView)) {
            // 删除旧view
            ViewUtils.removeViewSafely(linkView?.getView())

            // 创建新的FootLink
            linkView = c.getConstructor(Context::class.java)
                .newInstance(container?.context!!) as IHotSelectionFootLink

            // 背景色设置
            if (bgColor != 0) {
                // The lambda reads bgColor each time it is called, so later changes to bgColor are
                // seen by the view.
                linkView!!.setBgProvider { bgColor }
            }
        }

        // 显示link view
        ViewUtils.addViewReparent(container, linkView!!.getView(), false)
        // This runs even when the view is reused, which puts it back into the current container.
        ViewUtils.setVisibleOrGone(linkView!!.getView(), true)
    }

    fun onListHide() {
        linkView?.onListHide()
    }

    fun onListShow() {
        linkView?.onListShow()
    }
}
