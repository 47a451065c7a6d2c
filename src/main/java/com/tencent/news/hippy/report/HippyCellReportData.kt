/*
 * Holds the moments at which a Hippy cell starts creation, starts an update, gets its
 * batch-complete callback and has its view added, plus a free-form extras map. Each instance
 * builds its own CellLoadTimeoutReporter from itself. Equality and hashing cover the five
 * constructor fields but not the reporter, so two records with equal timings compare equal even
 * though each holds a separate reporter.
 */
package com.tencent.news.hippy.report

/**
 *
 * hippy cell上报bean类
 */
class HippyCellReportData(
    /**
     * 开始创建cell时间点
     */
    var startCreateCell: Long = 0,
    /**
     * 开始更新cell时间点
     */
    var startUpdateCell: Long = 0,
    /**
     * 获取cell step消息回调时间点
     */
    var onBatchComplete: Long = 0,
    /**
     * 额外信息, 放到map中统一管理
     */
    var extras: Map<String, Any>? = null,

    var onViewAddedWhenCreateCell: Long = 0
) {

    /**
     * Built during construction, after the constructor properties have been assigned, so the
     * reporter is handed an object whose fields already hold their initial values.
     */
    val reporter = CellLoadTimeoutReporter(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HippyCellReportData) return false

        if (this.startCreateCell != other.startCreateCell) return false
        if (this.startUpdateCell != other.startUpdateCell) return false
        if (this.onBatchComplete != other.onBatchComplete) return false
        if (this.extras != other.extras) return false
        if (this.onViewAddedWhenCreateCell != other.onViewAddedWhenCreateCell) return false

        return true
    }

    /**
     * Folds the same five fields that equals compares with the usual multiplier of 31, so equal
     * records hash alike; a null extras map contributes 0.
     */
    override fun hashCode(): Int {
        var result = startCreateCell.hashCode()
        result = 31 * result + startUpdateCell.hashCode()
        result = 31 * result + onBatchComplete.hashCode()
        result = 31 * result + (extras?.hashCode() ?: 0)
        result = 31 * result + (onViewAddedWhenCreateCell.hashCode())
        return result
    }

    override fun toString(): String {
        return "QNHippyCellReportData(startCreateCell=$startCreateCell, " +
            "startUpdateCell=$startUpdateCell, " +
            "onBatchComplete=$onBatchComplete, " +
            "extras=$extras, " +
            "onViewAddedWhenCreateCell=$onViewAddedWhenCreateCell)"
    }

}
