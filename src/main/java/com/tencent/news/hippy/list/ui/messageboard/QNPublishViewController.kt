/*
 * Registers QNPublishView with Hippy under the name "QNPublishView" and builds it from optional
 * creation parameters. It maps script props onto the view's holder, its page or the page's publish
 * bar, and routes script function calls to the view's methods. Most setters reach their target
 * through getPage() and further nullable calls, so the whole chain runs only when every link is
 * non-null. Otherwise the prop has no effect.
 */
package com.tencent.news.hippy.list.ui.messageboard

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewController
import com.tencent.news.hippy.framework.view.componentName
import com.tencent.news.hippy.list.getInt
import com.tencent.news.publish.PublishBar
import com.tencent.news.utils.adapt.AdaptStrategy

@HippyController(name = "QNPublishView")
class QNPublishViewController : HippyViewController<QNPublishView>() {
    /**
     * Without creation parameters, the view's defaults apply: 1200 words and focus requested on
     * first attach.
     */
    override fun createViewImpl(context: Context): View {
        return QNPublishView(context)
    }

    /**
     * When creation parameters are given, firstRequestFocus defaults to true only for the
     * "QNMemory" component, and maxWordNum falls back to 1200 when absent.
     */
    override fun createViewImpl(context: Context, iNeedExtraCreateParamsAdd: HippyMap): View {
        val componentName = context.componentName
        val isMemory = "QNMemory" == componentName
        val firstRequestFocus = if (iNeedExtraCreateParamsAdd.containsKey("firstRequestFocus")) {
            iNeedExtraCreateParamsAdd.getBoolean("firstRequestFocus")!!
        } else {
            isMemory
        }
        val maxWordNum = if (iNeedExtraCreateParamsAdd.containsKey("maxWordNum")) {
            iNeedExtraCreateParamsAdd.getInt("maxWordNum")!!
        } else {
            1200
        }
        return QNPublishView(context, maxWordNum, firstRequestFocus)
    }

    @HippyControllerProps(name = "placeholder", defaultType = HippyControllerProps.STRING)
    fun setPlaceholder(view: QNPublishView, placeholder: String) {
        view.publishViewHolder.setHintText(placeholder)
    }

    @HippyControllerProps(name = "picNum", defaultType = HippyControllerProps.NUMBER)
    fun setPicNum(view: QNPublishView, picNum: Int) {
        // picNum sets both the selection limit and the title text, so the two stay in step, for
        // example 3 gives "可添加3张图".
        view.publishViewHolder.getPage()?.imageSelectView()?.let { imageSelect ->
            imageSelect.setMaxSelectCount(picNum)
            imageSelect.setTitle("可添加${picNum}张图")
        }
    }

    @HippyControllerProps(name = "needLoc", defaultType = HippyControllerProps.BOOLEAN)
    fun setNeedLoc(view: QNPublishView, needLoc: Boolean) {
        val locationView = getPublishBar(view)?.getLocation()?.getView()
        if (null != locationView) {
            // GONE, not INVISIBLE, so a hidden location view takes no space in the bar.
            locationView.visibility = if (needLoc) View.VISIBLE else View.GONE
        }
    }

    @HippyControllerProps(name = "needBar", defaultType = HippyControllerProps.BOOLEAN)
    fun setNeedBar(view: QNPublishView, needBar: Boolean) {
        val publishBarView = getPublishBar(view)?.getPublishBarView()
        if (null != publishBarView) {
            // The same GONE or VISIBLE rule applies to the whole publish bar.
            publishBarView.visibility = if (needBar) View.VISIBLE else View.GONE
        }
    }

    @HippyControllerProps(name = "contentInSet", defaultType = HippyControllerProps.MAP)
    fun setContentInSet(view: QNPublishView, data: HippyMap?) {
        // Script sends the insets in dp, and each side is converted to pixels before it reaches
        // the holder.
        val left = dpToPx(data.getInt("left"))
        val top = dpToPx(data.getInt("top"))
        val right = dpToPx(data.getInt("right"))
        val bottom = dpToPx(data.getInt("bottom"))
        view.publishViewHolder.setContentInsets(left, top, right, bottom)
    }

    @HippyControllerProps(name = "avoidKeyboard", defaultType = HippyControllerProps.BOOLEAN)
    fun setAvoidKeyboard(view: QNPublishView, avoidKeyboard: Boolean) {
        view.publishViewHolder.getPage()?.setAvoidKeyboard(avoidKeyboard)
    }

    fun dpToPx(i: Int): Int {
        return AdaptStrategy.DensityUtils.dpToPx(i)
    }

    fun getPublishBar(view: QNPublishView): PublishBar? {
        return view.publishViewHolder.getPage()?.publishBar()
    }

    override fun dispatchFunction(view: QNPublishView?, functionName: String?, functionParams: HippyArray?) {
        view?.apply {
            // Each known name maps to one view method, and functionParams is not read. Any other
            // name, or a null view, does nothing.
            when(functionName) {
                "becomeFirstResponder" -> attainFocus()
                "clearContent" -> clearContent()
                "onPublishClick" -> publish()
            }
        }
    }
}
