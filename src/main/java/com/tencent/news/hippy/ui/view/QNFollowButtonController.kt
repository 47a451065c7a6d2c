package com.tencent.news.hippy.ui.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewController

/**
 * [QNFollowButtonController] 是 [HippyViewController] 的子类，用于管理 [QNFollowButton] 的创建和属性设置。
 * 它允许在 Hippy 模板中定义和操作 [QNFollowButton] 组件。
 *
 * @see HippyViewController
 * @see Hippy
 * @see QNFollowButton
 */
@HippyController(name = "QNFollowButton")
class QNFollowButtonController : HippyViewController<QNFollowButton>() {

    /**
     * 创建 [QNFollowButton] 实例。
     *
     * @param context: [Context]实例，用于创建视图。
     * @return [View] 创建好的 [QNFollowButton] 实例。
     */
    override fun createViewImpl(context: Context): View {
        // Creation goes through createFollowButton, so a change there applies to every button this
        // controller makes.
        return createFollowButton(context)
    }

    /**
     * 设置 [QNFollowButton] 的属性。
     *
     * @param button 要设置属性的 [QNFollowButton] 实例。
     * @param param 用于设置属性的 [HippyMap] 数据。
     */
    @HippyControllerProps(name = "followButtonInfo", defaultType = HippyControllerProps.MAP)
    fun setFollowButtonInfo(button: QNFollowButton, param: HippyMap?) {
        // A null map leaves the button's current data in place rather than clearing it.
        if (param == null) {
            return
        }
        // "type" is passed on its own, and the full map, still holding "type", is passed with it.
        button.setData(param.getString("type"), param)
    }

    /**
     * Each update, whether true or false, is forwarded straight to the button. Nothing is cached
     * here.
     */
    @HippyControllerProps(name = "showCancelDlg", defaultType = HippyControllerProps.BOOLEAN)
    fun setShowCancelDlg(button: QNFollowButton, showCancelDlg: Boolean) {
        button.showCancelDlg = showCancelDlg
    }

    /**
     * 创建新的 [QNFollowButton] 实例。
     *
     * @param context 应用的上下文。
     * @return 创建的 [QNFollowButton] 实例。
     */
    fun createFollowButton(context: Context): QNFollowButton {
        return QNFollowButton(context)
    }

    /**
     * 分发方法调用到 [QNFollowButton]。
     *
     * @param button 要调用方法的 [QNFollowButton] 实例。
     * @param dispatchName 方法的名称，例如 "isFollow", ...。
     * @param params 方法的参数，与 JS 接口相同的 [HippyArray]。
     */
    override fun dispatchFunction(
        button: QNFollowButton,
        dispatchName: String?,
        params: HippyArray?
    ) {
        // super runs first. "isFollow" only triggers a follow-state notification, and its params
        // are not read here.
        super.dispatchFunction(button, dispatchName, params)
        // Hippy端调用时通知关注状态变化
        if ("isFollow" == dispatchName) button.notifyFollowStateChange()
    }
}
