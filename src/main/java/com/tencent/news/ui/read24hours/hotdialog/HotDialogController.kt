package com.tencent.news.ui.read24hours.hotdialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.extension.findActivity
import com.tencent.news.hot.model.ViewAnchor
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListModuleHelper
import com.tencent.news.ui.read24hours.hotdialog.logic.DialogLogicResolver
import com.tencent.news.ui.read24hours.hotdialog.view.HotDialogViewFactory
import com.tencent.news.utils.sp.SpUtils

/**
 * 每日一图微弹窗：列表数据到达时预加载弹窗资源，热点卡片曝光时展示一次弹窗（每个条目只展示一次）。
 */
object HotDialogController {

    private const val TAG = "HotDialogController"

    // 最近一次处理曝光的条目 id，同一条目重复曝光不再处理
    private var lastItemId: String? = null

    // 当前展示中的弹窗
    private var showing: HotDialogHolder? = null

    @JvmStatic
    fun log(msg: String) {
        LogFacade.i(TAG, msg)
    }

    @JvmStatic
    fun resetLastItemId() {
        lastItemId = null
    }

    /**
     * 为列表中热点模块里带微弹窗的条目预加载资源
     */
    @JvmStatic
    fun processItems(items: List<Item>?) {
        items ?: return
        for (module in items) {
            if (!isHotPopupModule(module)) {
                continue
            }
            val children = ListModuleHelper.getModuleItemList(module) ?: continue
            for (child in children) {
                if (child == null || getHotPopupType(child).isEmpty() || SpUtils.getFlag(getShownKey(child))) {
                    continue
                }
                DialogLogicResolver.resolveLogic(child)?.preload(child)
            }
        }
    }

    /**
     * 热点条目曝光：条目带微弹窗且未展示过时，准备好资源后在页面上展示弹窗
     */
    @JvmStatic
    fun showHotDialog(context: Context, item: Item, view: View) {
        if (item.id == lastItemId) {
            return
        }
        lastItemId = item.id
        val type = getHotPopupType(item)
        if (type.isEmpty() || showing != null || SpUtils.getFlag(getShownKey(item))) {
            return
        }
        val logic = DialogLogicResolver.resolveLogic(item) ?: return
        log("每日一图弹窗条目曝光，类型：$type")
        logic.showDialog(item, view) { bundle ->
            if (bundle != null) {
                attach(context, item, type, view, bundle)
            }
        }
    }

    private fun attach(context: Context, item: Item, type: String, anchor: View, arguments: android.os.Bundle) {
        val activity = context.findActivity() ?: return
        if (activity.isFinishing || showing != null) {
            return
        }
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val dialog = HotDialogViewFactory.createView(activity, type) ?: return
        val contentView = dialog as View
        arguments.putInt("stay_time", getStayTime(item))
        arguments.putString("scheme", getScheme(item))
        val holder = object : HotDialogHolder {
            override val dialogView: HotDialogView = ViewAnchor(anchor)

            override fun release() {
                if (showing !== this) {
                    return
                }
                showing = null
                dialog.onDialogDismiss()
                (contentView.parent as? ViewGroup)?.removeView(contentView)
                log("每日一图弹窗关闭")
            }
        }
        showing = holder
        root.addView(
            contentView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        SpUtils.setFlag(getShownKey(item))
        dialog.setData(arguments, holder)
        log("每日一图弹窗展示")
    }
}
