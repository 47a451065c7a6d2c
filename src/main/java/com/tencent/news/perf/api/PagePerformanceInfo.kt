/*
 * Holds page-open timing taken from SystemClock.elapsedRealtime (start, page creation, first
 * frame) together with id, source, response and scene, and derives durations as differences from
 * startTime. Call recordStartTime first: with startTime still -1, a first frame at 5000 gives a
 * duration of 5001. Parceling carries only id, from, startTime and firstFrameTime, so a copy
 * rebuilt from a Parcel has pageCreateTime -1 and a null tnResponse and bizScene.
 */
package com.tencent.news.perf.api

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import com.tencent.renews.network.base.command.CommandResult

/**
 * 页面性能耗时信息
 */
class PagePerformanceInfo(
    id: String? = null,
    from: String? = null,
) : Parcelable {

    var id: String? = id

    /**
     * 来源
     */
    var from: String? = from

    /**
     * 启动时间戳
     */
    var startTime = -1L

    /**
     * -1 means the first frame is not yet recorded; isHadRecordFirstFrameTime tests for a value
     * above zero.
     */
    private var firstFrameTime = -1L

    /**
     * 页面创建时的时间戳
     */
    var pageCreateTime = -1L
        /**
         * Only recordPageCreateTime can change it, so it always holds either -1 or an
         * elapsedRealtime reading.
         */
        private set

    /**
     * TN 请求的回包对象
     */
    var tnResponse: CommandResult<*>? = null

    var bizScene: BizScene? = null

    /**
     * 启动时的时间戳，用于计算页面展示各个阶段的耗时
     */
    fun recordStartTime() = apply {
        startTime = SystemClock.elapsedRealtime()
    }

    /**
     * 页面创建时的时间戳
     */
    fun recordPageCreateTime() = apply {
        pageCreateTime = SystemClock.elapsedRealtime()
    }

    /**
     * 首帧渲染时的时间戳
     */
    fun recordFirstFrameTime() {
        firstFrameTime = SystemClock.elapsedRealtime()
    }

    val isHadRecordFirstFrameTime: Boolean
        get() = firstFrameTime > 0

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * without the other swaps values.
     */
    constructor(parcel: Parcel) : this(null, null) {
        id = parcel.readString()
        from = parcel.readString()
        startTime = parcel.readLong()
        firstFrameTime = parcel.readLong()
    }

    /**
     * 首帧耗时
     */
    fun getFirstFrameDuration(): Long = firstFrameTime - startTime

    /**
     * 页面创建前花费的时间
     */
    fun getBeforePageCreateCost(): Long = pageCreateTime - startTime

    /**
     * 获取打印耗时的字符串
     */
    fun getDebugInfo(): String {
        // Example: start 1000, page created 1300, first frame 1800 gives "总耗时：800,
        // BeforePageCreate: 300".
        return "总耗时：${getFirstFrameDuration()}, BeforePageCreate: ${getBeforePageCreateCost()}"
    }

    fun isFromPush(): Boolean {
        return (from == "push")
    }

    fun isFromWx(): Boolean {
        return (from == "weixin")
    }

    fun isFromQq(): Boolean {
        return (from == "mobileQQPush")
    }

    /**
     * pageCreateTime, tnResponse and bizScene are not written and are lost across the Parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(from)
        parcel.writeLong(startTime)
        parcel.writeLong(firstFrameTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PagePerformanceInfo> {
        override fun createFromParcel(parcel: Parcel): PagePerformanceInfo {
            return PagePerformanceInfo(parcel)
        }

        override fun newArray(size: Int): Array<PagePerformanceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
