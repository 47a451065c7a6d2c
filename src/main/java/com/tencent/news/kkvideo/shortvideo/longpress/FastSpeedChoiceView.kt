/*
 * Builds a speed picker: a layout with six StateButtons and a cancel button, inflated in init. The
 * buttons are handed to SpeedViewHelper, which manages their selection. One shared state callback
 * recolours a button's text when its state changes. Only a click-driven change reads the speed
 * stored in the button's tag, selects it through the helper and passes it to speedChangeAction.
 * Cancel runs dismissAction. Callers set both actions and call setInitialSpeed to mark the current
 * speed.
 */
package com.tencent.news.kkvideo.shortvideo.longpress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.widget.nb.view.State
import com.tencent.news.widget.nb.view.StateButton
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class FastSpeedChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init only after inflation, because the buttons it wraps exist only once the
     * layout is in place.
     */
    private val speedViewHelper: SpeedViewHelper
    private var dismissAction: (() -> Unit)? = null
    private var speedChangeAction: ((Float, Boolean) -> Unit)? = null

    /**
     * Lazy so the lookup runs after init has inflated the layout; initListener reads it first.
     */
    private val cancelBtn by lazy {
        findViewById<View>(ResIds.cancelBtn)
    }

    init {
        // Must come first: every findViewById below, and the lazy cancelBtn, depend on this
        // inflation.
        inflateFromGroup(VideoResIds.fastSpeedChoiceLayout, this, true)

        val speedBtn5 = findViewById<StateButton>(VideoResourceIds.firstSpeedBtn)
        val speedBtn4 = findViewById<StateButton>(VideoResourceIds.secondSpeedBtn)
        val speedBtn3 = findViewById<StateButton>(VideoResourceIds.thirdSpeedBtn)
        val speedBtn2 = findViewById<StateButton>(VideoResourceIds.fourthSpeedBtn)
        val speedBtn1 = findViewById<StateButton>(VideoResourceIds.fifthSpeedBtn)
        val speedBtn0 = findViewById<StateButton>(VideoResourceIds.sixthSpeedBtn)
        // The buttons reach the helper in layout order: speedBtn5 is the first button and
        // speedBtn0 the sixth.
        speedViewHelper = SpeedViewHelper(speedBtn5, speedBtn4, speedBtn3, speedBtn2, speedBtn1, speedBtn0)

        initListener()
    }

    /**
     * Returns one lambda that every button shares, so the recolouring and the click handling stay
     * identical across all six.
     */
    private fun btnStateChangeCallback(): (StateButton, State, Boolean) -> Unit = { btn, state, changeByClick ->
        if (state == State.SELECT) {
            SkinHelper.setTextColorRes(btn, AttrRes2.selectedTextColor)
        } else {
            SkinHelper.setTextColorRes(btn, AttrRes2.normalTextColor)
        }
        if (changeByClick) {
            // 手动点击修改时才更新倍速并回调
            (btn.tag as? Float)?.let {
                speedViewHelper.selectBoxedSpeed(it)
                speedChangeAction?.invoke(it, changeByClick)
            }
        }
    }

    private fun initListener() {
        // 按钮监听
        speedViewHelper.setStateCallbacks(btnStateChangeCallback())
        // 点击取消
        cancelBtn.apply {
            // The collector's before and after hooks surround the dismiss call; with no
            // dismissAction set, only the hooks run.
            setOnClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                dismissAction?.invoke()
                EventCollector.getInstance().onViewClicked(view)
            }
            // Reports exposure of the cancel button with window_btn_type set to "no".
            reportExposure("em_window_btn") {
                it.putParam("window_btn_type", "no")
            }
        }
    }

    /**
     * 获取消失回调
     */
    fun getDismissAction(): (() -> Unit)? {
        return dismissAction
    }

    /**
     * 设置消失回调
     */
    fun setDismissAction(dismissAction: (() -> Unit)?) {
        this.dismissAction = dismissAction
    }

    /**
     * 获取倍速控制回调
     */
    fun getSpeedChangeAction(): ((Float, Boolean) -> Unit)? {
        return speedChangeAction
    }

    /**
     * 设置倍速控制回调
     */
    fun setSpeedChangeAction(speedChangeAction: ((Float, Boolean) -> Unit)?) {
        this.speedChangeAction = speedChangeAction
    }

    /**
     * Selects the given speed through the same helper path that a click uses, so the matching
     * button shows as selected.
     */
    fun setInitialSpeed(currentSpeed: Float) {
        speedViewHelper.selectBoxedSpeed(currentSpeed)
    }
}
