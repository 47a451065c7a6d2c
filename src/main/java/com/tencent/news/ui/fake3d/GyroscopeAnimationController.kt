/*
 * Builds a layered parallax effect from gyroscope readings over three bound views. bindViews
 * stores the views and, once all are measured, enlargeViews grows the middle and front views and
 * sets offsetLimitX/Y from the middle view's growth. registerSensor then feeds gyroscope events to
 * onSensorChanged. Each event goes through applyTilt, clampAngle and scrollViews, which
 * accumulates a clamped tiltOffsets pair in updateOffsets and scrolls each view to a weighted
 * position derived from it. Until enlargement has run the limits are zero, so the offsets stay at
 * zero.
 */
package com.tencent.news.ui.fake3d

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.Scroller
import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import com.tencent.news.extension.postAction
import com.tencent.qmethod.pandoraex.monitor.SensorMonitor
import kotlin.math.abs

/**
 * 陀螺仪效果，可用于任意拥有三个View的界面
 */
open class GyroscopeAnimationController(private var context: Context) : SensorEventListener {

    private val scroller: Scroller = Scroller(context)

    // 坐标位移量，索引0为横向，1为纵向，正负由滑动初始角度决定
    private var tiltOffsets: FloatArray = floatArrayOf(0f, 0f)

    /**
     * 横向偏移的上限，由底图放大后的尺寸计算得出
     */
    @VisibleForTesting
    var offsetLimitX: Int = 0

    /**
     * 纵向偏移的上限，原理同offsetLimitX
     */
    @VisibleForTesting
    var offsetLimitY: Int = 0

    /**
     * Background layer, enlarged by 1.1; its size growth alone sets offsetLimitX and offsetLimitY.
     */
    private var middleView: View? = null

    private var frontView: View? = null

    /**
     * Top layer, never resized; it is scrolled by 0.2 times the accumulated offset, with no limit
     * term.
     */
    private var backView: View? = null

    /**
     * Set once enlargement has run and cleared nowhere in this class, so each instance enlarges
     * its views at most once, even when several layout listeners and bindViews all reach
     * enlargeViews.
     */
    @VisibleForTesting
    @Volatile
    private var isAnimating: Boolean = false

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    /**
     * Gates the values[1] rate, which updateOffsets turns into the horizontal offset
     * tiltOffsets[0].
     */
    var yEnabled: Boolean = true // 默认Y是开启的
    /**
     * Gates the values[0] rate, which updateOffsets turns into the vertical offset tiltOffsets[1].
     */
    var xEnabled: Boolean = true // 默认X是开启的

    /**
     * 处理陀螺仪数据，进而改变视图
     */
    override fun onSensorChanged(event: SensorEvent?) {
        var values = FloatArray(3)
        // An event that is null or not from the gyroscope leaves both rates at zero, so applyTilt
        // still runs and rescrolls the views to their current offsets without moving them.
        val isSensorReady = event != null && event.sensor != null && event.sensor.type == Sensor.TYPE_GYROSCOPE
        if (isSensorReady) {
            values = event?.values ?: FloatArray(3)
        }
        // 反转角度，这样才是正确的角度
        // 表示横向的角速度
        val angleX = -values[0]
        // 表示纵向的角速度
        val angleY = -values[1]
        applyTilt(angleX, angleY)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    open fun registerSensor() {
        // The manager is kept so unregisterSensor can remove this listener later.
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = SensorMonitor.getDefaultSensor(sensorManager!!, Sensor.TYPE_GYROSCOPE)
        sensorManager?.let { SensorMonitor.registerListener(it, this, sensor, SensorManager.SENSOR_DELAY_GAME) }
    }

    open fun unregisterSensor() {
        // Calling this before registerSensor does nothing.
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(this)
        }
    }

    /**
     * 用来判断对应的view的尺寸是否已经计算出来了
     */
    open fun hasUnmeasuredView(): Boolean {
        // A null view does not compare equal to 0 and so counts as measured; only widths are
        // checked.
        return middleView?.measuredWidth == 0 || frontView?.measuredWidth == 0 || backView?.measuredWidth == 0
    }

    /**
     * 需要在UI主线程才能执行的方法
     */
    @UiThread
    @VisibleForTesting
    protected fun enlargeViews() {
        postAction {

            // Returning here leaves the retry to the OnceLayoutListener instances that bindViews
            // attached.
            if (hasUnmeasuredView()) return@postAction

            if (isAnimating) return@postAction
            isAnimating = true
            // 底图放大为1.1倍
            middleView?.let { view ->
                val oWidth = view.measuredWidth
                val oHeight = view.measuredHeight
                val zoomRatio = 1.1f
                val width = view.measuredWidth * zoomRatio
                view.layoutParams.width = width.toInt()
                val height = view.measuredHeight * zoomRatio
                view.layoutParams.height = height.toInt()
                view.requestLayout()
                // 重新计算对应放大后对应的视野及偏移值
                offsetLimitX = (view.layoutParams.width - oWidth) / 2
                offsetLimitY = (view.layoutParams.height - oHeight) / 2
                // Example: a 1000x600 middle view becomes 1100x660, giving limits of 50 and 30;
                // scrolling by them centres the enlarged content so it can move that far either
                // way.
                view.scrollBy(offsetLimitX, offsetLimitY)
            }

            // 图标放大为1.3倍
            frontView?.let { view ->
                val zoomRatio = 1.3f
                val width = view.measuredWidth * zoomRatio
                view.layoutParams.width = width.toInt()
                val height = view.measuredHeight * zoomRatio
                view.layoutParams.height = height.toInt()
                view.requestLayout()
                // The front view reuses the middle view's limits rather than limits from its own
                // growth.
                view.scrollBy(offsetLimitX, offsetLimitY)
            }
        }
    }

    /**
     * 把弧度转换为角度
     */
    protected fun toDegrees(angle: Float): Float {
        // Scales the rate by 0.02 and converts radians to degrees, so 1 rad/s gives about 1.146.
        return (0.02 * angle * 180.0 / Math.PI).toFloat()
    }

    /**
     * 用来控制view的平移
     * 由于这个效果将view放大了，所以需要加一个偏移量
     */
    private fun scrollViews(angleX: Float, angleY: Float) {
        /**
         * 即便X是关闭的，该方法仍然需要被调用到，因为需要改变tiltOffsets值
         * 之后yEnabled改变的时候才使用最新的tiltOffsets值
         * 故在这里使用X关闭，只需要将被传入的angleX变成0即可
         */
        val xxx = if (xEnabled) angleX else 0f
        val yyy = if (yEnabled) angleY else 0f

        // 首先处理中间的底图，平移的方向受加速度的正负控制
        val speedX = xxx
        val speedY = yyy
        // The horizontal rate is weighted by 0.9 and the vertical rate by 1.2 before they are
        // accumulated.
        updateOffsets(tiltOffsets, speedX * 0.9f, speedY * 1.2f)
        val baseX = computeScroll(offsetLimitX, tiltOffsets[0], 1f)
        val baseY = computeScroll(offsetLimitY, tiltOffsets[1], 1f)
        // Limit 50 and offset 10 scroll to 60, so an offset of 0 keeps the centred position set in
        // enlargeViews.
        middleView?.scrollTo(baseX, baseY)

        // 处理前面的图标
        val iconX = computeScroll(offsetLimitX, -tiltOffsets[0], 3f)
        val iconY = computeScroll(offsetLimitY, -tiltOffsets[1], 3f)
        frontView?.scrollTo(iconX, iconY)

        // 处理摄像头，这个图的方向和底图是一致的
        val cameraX = computeScroll(0, tiltOffsets[0], 0.2f)
        val cameraY = computeScroll(0, tiltOffsets[1], 0.2f)
        backView?.scrollTo(cameraX, cameraY)
    }

    /**
     * 计算横纵偏差的距离
     */
    fun computeOffset(angle: Float, maxAngle: Float, range: Int): Float {
        // Maps an angle to a share of range: 45 against 90 with range 50 gives 25; the sign of
        // angle is kept and the sign of maxAngle is dropped.
        return angle / abs(maxAngle) * range
    }

    /**
     * 调用此方法，开始倾斜改变View
     * 三个view布局中，最下面的底图1倍移动量，中间的图标3倍移动量，最上面的摄像头0.2倍移动量
     */
    @VisibleForTesting
    protected fun applyTilt(angleX: Float, angleY: Float) {
        val radiansX = toDegrees(angleX)
        val radiansY = toDegrees(angleY)
        val maxAngleX = 90f
        val maxAngleY = 90f

        // 判断一下最大的范围是不是超过了真个图的范围
        // 如果超过了那么就需要吧对应的值缩小到合理范围
        val rX = clampAngle(radiansX, maxAngleX)
        val rY = clampAngle(radiansY, maxAngleY)
        scrollViews(rX, rY)
    }

    /**
     * 绑定对应的前中后景view
     */
    open fun bindViews(middleView: View, frontView: View, backView: View) {
        // 在某些情况下，这三个view可能在获取长宽的时候是0，那么此时的scale计算都是错的，会导致陀螺仪没法
        // 正常运作，所以要保证每个view都是有大小的
        middleView.let { if (it.measuredHeight == 0 || it.measuredWidth == 0) waitForLayout(it) }
        // Views are stored even while unmeasured; each unmeasured one gets a one-shot listener
        // that retries enlargeViews after its layout, and the direct call below succeeds only if
        // all three are already measured.
        this.middleView = middleView

        frontView.let { if (it.measuredHeight == 0 || it.measuredWidth == 0) waitForLayout(it) }
        this.frontView = frontView

        backView.let { if (it.measuredHeight == 0 || it.measuredWidth == 0) waitForLayout(it) }
        this.backView = backView

        // enlarge will calculate all offset value
        // 此方法是为了先将底图放大一定的倍率，然后就保持不变了
        enlargeViews()
    }

    /**
     * 等待某个view布局完成，然后在执行后面的逻辑
     */
    private fun waitForLayout(view: View?) {
        if (view == null) return
        // The same view both owns the listener and is the one whose size is checked.
        val listener = OnceLayoutListener(view, view, this)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * 把角度限制在[-maxAngle, maxAngle]范围内
     */
    protected fun clampAngle(angle: Float, maxAngle: Float): Float {
        return when {
            angle < -maxAngle -> -maxAngle
            angle > maxAngle -> maxAngle
            else -> angle
        }
    }

    /**
     * 计算scroll的距离
     */
    protected fun computeScroll(offsetLimit: Int, angle: Float, weight: Float): Int {
        // The result is truncated toward zero by toInt.
        return ((offsetLimit + angle) * weight).toInt()
    }

    /**
     * 计算出来的offset不能超过offsetLimit，超过之后就设置为对应的上限值
     */
    protected fun clampOffset(offsetLimit: Int, originOffset: Float, addOffset: Float): Float {
        // Both bounds are inclusive, so a sum equal to a limit returns that limit.
        val newOffset = originOffset + addOffset
        return when {
            newOffset >= offsetLimit -> offsetLimit.toFloat()
            newOffset <= -offsetLimit -> -offsetLimit.toFloat()
            else -> newOffset
        }
    }

    /**
     * 更新新的偏移值，能够防止超过范围
     */
    private fun updateOffsets(tiltOffsets: FloatArray, speedX: Float, speedY: Float) {
        if (tiltOffsets.size < 2) return
        // The horizontal offset is driven by the second rate and the vertical offset by the first;
        // for example, speedY 1.375 with offsetLimitX 50 adds about 0.76 px.
        val addOffsetX = computeOffset(speedY, 90f, offsetLimitX)
        val addOffsetY = computeOffset(speedX, 90f, offsetLimitY)
        tiltOffsets[0] = clampOffset(offsetLimitX, tiltOffsets[0], addOffsetX)
        tiltOffsets[1] = clampOffset(offsetLimitY, tiltOffsets[1], addOffsetY)
    }

    /**
     * 只有当view的布局完成了，那么才执行对应的逻辑
     */
    class OnceLayoutListener(private val view: View?, private val checkView: View?, private val controller: GyroscopeAnimationController) :
        OnGlobalLayoutListener {
        /**
         * The listener is removed before the size check, so if the view is still zero-sized this
         * listener gives no further retry.
         */
        override fun onGlobalLayout() {
            // 如果执行了，那么这个回调就要取消，不然每次布局完成都会回调这里
            view!!.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // 判断一下长宽不为0，这个时候对应长宽才是准确的
            if (checkView!!.measuredWidth == 0 || checkView.measuredHeight == 0) return

            // enlarge will calculate all offset value
            controller.enlargeViews()
        }
    }

    companion object
}
