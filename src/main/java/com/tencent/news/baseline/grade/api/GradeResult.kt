/*
 * Three fixed grade kinds share a score and the factors it came from; each subclass only sets its
 * tag.
 */
package com.tencent.news.baseline.grade.api

sealed class GradeResult(val tag: String, val score: Float, val factor: DeviceGradeFactor) {
    /**
     * Joins tag, score and factors with slashes, e.g. normal/5.5/DeviceGradeFactor(...).
     */
    override fun toString():String{
        return "$tag/$score/$factor"
    }

    class OutstandingGrade(score: Float, factor: DeviceGradeFactor) : GradeResult("outstanding", score, factor)

    class NormalGrade(score: Float, factor: DeviceGradeFactor) : GradeResult("normal", score, factor)

    class PoorGrade(score: Float, factor: DeviceGradeFactor) : GradeResult("poor", score, factor)
}
