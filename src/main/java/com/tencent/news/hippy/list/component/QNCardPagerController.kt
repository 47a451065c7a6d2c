/*
 * Builds a QNCardPager for Hippy and keeps its children in its own list instead of attaching them.
 * Once Hippy finishes managing children, it hands that list to the pager. It also turns the JS
 * function calls "switchIndex", "setCurrentIndex", "getCurrentIndex" and "playGuideAnimation" into
 * pager calls.
 */
package com.tencent.news.hippy.list.component

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.mtt.hippy.uimanager.HippyViewController
import com.tencent.news.hippy.list.getBoolean
import com.tencent.news.hippy.list.getInt

@HippyController(name = "QNCardPager")
open class QNCardPagerController : HippyViewController<QNCardPager>() {
    @JvmField
    val viewList = mutableListOf<View>()

    // 子视图按倒序收集，交给 QNCardPager 统一管理
    override fun addView(parent: ViewGroup?, child: View?, index: Int) {
        // The given index is ignored and each child goes to the front, so children arriving as A,
        // B, C end up as [C, B, A]; a null child throws.
        viewList.add(0, child!!)
    }
    override fun deleteChild(parent: ViewGroup?, child: View?) {
        viewList.remove(child)
    }

    override fun createViewImpl(context: Context?): View {
        return createPager(context!!)
    }

    open fun createPager(context: Context) : QNCardPager {
        return QNCardPager(context)
    }

    @HippyControllerProps(name = "size", defaultType = HippyControllerProps.NUMBER)
    fun setSize(view: QNCardPager, size: Int) {
        view.size = size
    }

    fun readIndex(params: HippyArray?, defValue: Int): Int {
        // Reads "index" from the first map in params, passing defValue as the fallback for a
        // missing key or missing params.
        return params?.getMap(0).getInt("index", defValue)
    }
    fun readSmoothScroll(params: HippyArray?): Boolean {
        // Smooth scrolling is the default unless JS sends smoothScroll false.
        return params?.getMap(0).getBoolean("smoothScroll", true)
    }

    override fun onManageChildComplete(view: QNCardPager?) {
        super.onManageChildComplete(view)
        view?.setRealViewList(viewList)
    }

    fun applySetCurrentIndex(view: QNCardPager?, params: HippyArray?) {
        // A default of -1 means a missing index is dropped, and any negative index never reaches
        // the pager.
        val index = readIndex(params, -1)
        if (index < 0) {
            return
        }
        view?.setCurrentIndex(index, readSmoothScroll(params))
    }
    fun applySwitchIndex(view: QNCardPager?, params: HippyArray?) {
        // The value is an offset, not a position: with currentIndex 2 and index -1 the pager is
        // asked for 1. An offset of 0 does nothing, and no bounds check happens here.
        val index = readIndex(params, 0)
        if (index == 0) {
            return
        }
        view?.setCurrentIndex(view.currentIndex + index, readSmoothScroll(params))
    }

    override fun dispatchFunction(view: QNCardPager?, functionName: String?, params: HippyArray?) {
        // The base dispatch runs before the custom names. "getCurrentIndex" returns nothing
        // directly; the pager reports its index through its change notification.
        super.dispatchFunction(view, functionName, params)
        when (functionName) {
            "switchIndex" -> applySwitchIndex(view, params)
            "setCurrentIndex" -> applySetCurrentIndex(view, params)
            "getCurrentIndex" -> view?.notifyOnCurrentIndexChange()
            "playGuideAnimation" -> view?.playGuideAnimation()
        }
    }
}
